package cat.house.entity;

/**
 * Register reply: the same shape as Login.
 */
public class Register extends Login {
}
