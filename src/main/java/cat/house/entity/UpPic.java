package cat.house.entity;

/**
 * Upload reply: data is the stored file name (appended to Imageheader.image).
 */
public class UpPic {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
