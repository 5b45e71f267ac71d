/*
 * Gson model of the getCartoon reply: a single series object, not a list, with an id, a title, an
 * image name and a synopsis. Code and desc sit beside it as in the other replies.
 */
package cat.house.entity;

/**
 * The cartoon series.
 */
public class Cartoon {
    private int code;
    private String desc;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any field missing from the JSON stays 0 or null.
         */
        private int id;
        private String title;
        /** image name */
        private String image;
        /** synopsis */
        private String detail;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getDetail() {
            return detail;
        }
    }
}
