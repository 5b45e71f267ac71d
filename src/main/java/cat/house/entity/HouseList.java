/*
 * Gson model of the house filter reply: a code, then a page with totalPage and its house rows. The
 * row class is also the parent of CollectList's row, so both lists parse the same eight fields.
 */
package cat.house.entity;

import java.util.List;

/**
 * One page of the filtered house list.
 */
public class HouseList {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalPage;
        /**
         * Null when the key is absent; an empty page shows up as an empty list only if the server
         * sends one.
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
            private String community;
            private String street;
            private String rentType;
            private String houseType;
            /**
             * area and price are ints, so a fractional value for either in the JSON fails the
             * parse.
             */
            private int area;
            private int price;
            /** photo names separated by ',' */
            private String pic;

            public int getId() {
                return id;
            }

            public String getCommunity() {
                return community;
            }

            public String getStreet() {
                return street;
            }

            public String getRentType() {
                return rentType;
            }

            public String getHouseType() {
                return houseType;
            }

            public int getArea() {
                return area;
            }

            public int getPrice() {
                return price;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
