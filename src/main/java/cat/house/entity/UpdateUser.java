package cat.house.entity;

/**
 * Reply of updateUser: code 200 = done, desc = message.
 */
public class UpdateUser extends AddRepair {
}
