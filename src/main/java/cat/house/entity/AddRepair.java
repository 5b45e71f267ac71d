package cat.house.entity;

/**
 * Plain reply of the server's actions (code 200 = done, desc = message).
 */
public class AddRepair {
    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
