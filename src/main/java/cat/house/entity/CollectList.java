/*
 * Gson model of a user's collection page. Unlike HouseList, it also carries totalCnt beside
 * totalPage.
 */
package cat.house.entity;

import java.util.List;

/**
 * One page of a user's collected houses (ListBean id = house id).
 */
public class CollectList {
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
        private int totalCnt;
        private int totalPage;
        private List<ListBean> list;

        public int getTotalCnt() {
            return totalCnt;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Inherits every field of HouseList's row, so a field added there is parsed for collected
         * houses as well.
         */
        public static class ListBean extends HouseList.DataBean.ListBean {
        }
    }
}
