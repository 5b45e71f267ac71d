/*
 * Gson model of one episode: data pairs the episode itself (id, title and HTML text) with its
 * comment list. The comments reuse ActivityDetail's comment fields through inheritance, because
 * Gson also fills fields declared in superclasses.
 */
package cat.house.entity;

import java.util.List;

/**
 * One cartoon episode with its comments.
 */
public class CartoonDetail {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailBean detail;
        /**
         * Null when the reply has no comment key.
         */
        private List<CommentBean> comment;

        public DetailBean getDetail() {
            return detail;
        }

        public List<CommentBean> getComment() {
            return comment;
        }
    }

    public static class DetailBean {
        private int id;
        private String title;
        /** HTML */
        private String detail;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }
    }

    /** nickname, pic, content, time as in ActivityDetail */
    public static class CommentBean extends ActivityDetail.CommentBean {
    }
}
