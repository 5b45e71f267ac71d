/*
 * Gson model of the activity detail reply: a code, then data holding the user's join flag, the
 * activity itself and its comments. Gson fills the fields by reflection, and they are only read
 * through getters. Each field's name is therefore its JSON key, and a missing key leaves 0, false
 * or null.
 */
package cat.house.entity;

import java.util.List;

/**
 * One activity for a user: joined or not, the activity and its comments.
 */
public class ActivityDetail {
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Gson matches the key isJoin; the getter isIsJoin keeps that full name.
         */
        private boolean isJoin;
        private DataBean data;
        /**
         * Null when the reply has no comment key, so check it before iterating.
         */
        private List<CommentBean> comment;

        public boolean isIsJoin() {
            return isJoin;
        }

        public DataBean getData() {
            return data;
        }

        public List<CommentBean> getComment() {
            return comment;
        }
    }

    public static class DataBean {
        private String title;
        /** HTML */
        private String detail;
        /** start time in ms */
        private long time;
        private String address;
        /** fee in yuan, 0 = free */
        private int money;
        private String must;
        /** image name */
        private String image;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public long getTime() {
            return time;
        }

        public String getAddress() {
            return address;
        }

        public int getMoney() {
            return money;
        }

        public String getMust() {
            return must;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * CartoonDetail.CommentBean extends this class, so Gson fills these same four fields for
     * cartoon comments too. Renaming one here changes both replies.
     */
    public static class CommentBean {
        private String nickname;
        /** avatar name */
        private String pic;
        private String content;
        /** ms */
        private long time;

        public String getNickname() {
            return nickname;
        }

        public String getPic() {
            return pic;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }
    }
}
