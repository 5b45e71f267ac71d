/*
 * Gson model of a user's repair page: code and desc, then totalPage and one row per repair with
 * its parts, description, address, time and photos. The row order is the server's; nothing here
 * sorts the rows.
 */
package cat.house.entity;

import java.util.List;

/**
 * One page of a user's repairs, newest first.
 */
public class RepairList {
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
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The repair's own id; 0 when the key is absent.
             */
            private int id;
            /** repaired parts, one per line */
            private String type;
            private String detail;
            private String address;
            /** service time in ms */
            private long date;
            /** photo names separated by ',' */
            private String pic;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getDetail() {
                return detail;
            }

            public String getAddress() {
                return address;
            }

            /**
             * Returned as the raw long, so formatting the date is left to the caller.
             */
            public long getDate() {
                return date;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
