/*
 * Gson model of the log-in reply, and also the parent of Register, so sign-up replies parse the
 * same way. The outer data carries the two company numbers and the order switch, and its own data
 * is the user record.
 */
package cat.house.entity;

/**
 * Log-in reply: data holds the company phones, the order switch and the user (data.data).
 */
public class Login {
    private int code;
    private String desc;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String mobile;
        /**
         * The underscored names match the JSON keys exactly, because Gson uses the field name when
         * no rename is given.
         */
        private String sublet_mobile;
        /**
         * false when the key is missing.
         */
        private boolean order_visibility;
        private DataBean data;

        public String getMobile() {
            return mobile;
        }

        public String getSublet_mobile() {
            return sublet_mobile;
        }

        public boolean isOrder_visibility() {
            return order_visibility;
        }

        public DataBean getData() {
            return data;
        }
    }

    public static class DataBean {
        /**
         * The user's id. It is 0 when the key is absent, and nothing here tells that apart from a
         * real id of 0.
         */
        private int id;
        private String mobile;
        private String nickname;
        private String pic;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPic() {
            return pic;
        }
    }
}
