/*
 * Gson model of one page of episodes, laid out like the activity and news pages with a totalPage
 * and a list.
 */
package cat.house.entity;

import java.util.List;

/**
 * One page of the cartoon's episodes.
 */
public class CartoonList {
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

        /**
         * An empty subclass of the news row, so Gson reads id, title, image and time from its
         * superclass. News rows and episode rows therefore always share the same fields.
         */
        public static class ListBean extends NewsList.DataBean.ListBean {
        }
    }
}
