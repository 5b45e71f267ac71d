package cat.house.entity;

/**
 * Reply of getCode (SMS code sent): code 200 = sent, desc = message.
 */
public class Code extends AddRepair {
}
