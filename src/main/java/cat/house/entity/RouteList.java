/*
 * Gson model of a user's viewing-trip page: code and desc, then totalCnt, totalPage and one row
 * per trip. Each row pairs the trip time with the house's community, street, types, room area,
 * price, first photo and coordinates. A row can therefore be shown without a second call for the
 * house.
 */
package cat.house.entity;

import java.util.List;

/**
 * One page of a user's viewing trips, each with the house it is for.
 */
public class RouteList {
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
        /**
         * Null when the key is missing.
         */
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

        public static class ListBean {
            /** viewing time in ms */
            private long seeTime;
            private String community;
            private String street;
            private String rentType;
            private String houseType;
            /**
             * Only roomArea is carried here, not the area field that HouseList rows have.
             */
            private int roomArea;
            private int price;
            /** full URL of the house's first photo */
            private String image;
            /**
             * lat and lng are doubles. They stay 0 when the JSON has no position, and 0,0 is a
             * real point on the map, not a sign that the position is absent.
             */
            private double lat;
            private double lng;

            public long getSeeTime() {
                return seeTime;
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

            public int getRoomArea() {
                return roomArea;
            }

            public int getPrice() {
                return price;
            }

            public String getImage() {
                return image;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
