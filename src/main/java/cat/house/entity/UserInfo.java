/*
 * Holds the user reply in two layers: the outer code, then a wrapper whose own data is the user
 * record, so readers go through getData().getData(). MainActivity reads the record only when code
 * is 200.
 */
package cat.house.entity;

/**
 * User reply: data.data is the user.
 */
public class UserInfo {
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * Wrapper level whose only content is the user record.
     */
    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }

    /**
     * User record: pic is a file name that MainActivity appends to Imageheader.image to form the
     * avatar address.
     */
    public static class DataBean {
        private String mobile;
        private String nickname;
        private String pic;
        /** 0 unset, 1 male, 2 female */
        private int sex;
        private String position;

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPic() {
            return pic;
        }

        public int getSex() {
            return sex;
        }

        public String getPosition() {
            return position;
        }
    }
}
