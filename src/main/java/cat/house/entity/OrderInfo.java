package cat.house.entity;

/**
 * Order reply: data is the order as JSON text.
 */
public class OrderInfo {
    private int code;
    private String desc;
    private String data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getData() {
        return data;
    }
}
