/*
 * Gson model of one news page: code and desc, then totalPage and the rows. Its row class is the
 * parent of CartoonList's row, so id, title, image and time parse the same way for news and
 * cartoon episodes.
 */
package cat.house.entity;

import java.util.List;

/**
 * One page of news.
 */
public class NewsList {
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
        private int totalPage;
        /**
         * Null when the key is missing.
         */
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * 0 when the key is missing.
             */
            private int id;
            private String title;
            /** image name */
            private String image;
            /** publication time in ms */
            private long time;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public long getTime() {
                return time;
            }
        }
    }
}
