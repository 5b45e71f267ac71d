/*
 * Gson model of one activity page: code and desc, then data with the page count and the activities
 * on that page. Each row holds an id, a title, image names, a fee, a time and an address.
 */
package cat.house.entity;

import java.util.List;

/**
 * One page of community activities.
 */
public class ActivityList {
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
         * The page count for the pageSize the request used; 0 if the server leaves the key out.
         */
        private int totalPage;
        /**
         * Null rather than empty when the key is missing, since Gson builds a list only when the
         * JSON contains one.
         */
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String title;
            /** image name(s) separated by ',' */
            private String image;
            /** fee in yuan, 0 = free */
            private int money;
            /** start time in ms */
            private long time;
            private String address;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public int getMoney() {
                return money;
            }

            public long getTime() {
                return time;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
