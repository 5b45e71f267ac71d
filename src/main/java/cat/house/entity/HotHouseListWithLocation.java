/*
 * Gson model of the nearby-houses reply: a code plus a flat list in which each house carries its
 * coordinates, price, photo names and type labels. There is no paging, so every house in the reply
 * arrives in the one list.
 */
package cat.house.entity;

import java.util.List;

/**
 * Houses within a distance of a point (map search).
 */
public class HotHouseListWithLocation {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * lat and lng arrive as doubles, the same form in which getHotHouseListWithLocation sends
         * them.
         */
        private double lat;
        private double lng;
        /**
         * A whole number; a fractional price in the JSON does not fit this int and makes Gson's
         * parse fail.
         */
        private int price;
        /** photo names separated by ',' */
        private String pic;
        private String community;
        private String rentType;
        private String houseType;

        public int getId() {
            return id;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public int getPrice() {
            return price;
        }

        public String getPic() {
            return pic;
        }

        public String getCommunity() {
            return community;
        }

        public String getRentType() {
            return rentType;
        }

        public String getHouseType() {
            return houseType;
        }
    }
}
