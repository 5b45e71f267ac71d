/*
 * Gson model of the house detail reply for one user: data holds the collect and appointment flags,
 * the house itself and a list of other houses of the same shape. Every nested class implements
 * Serializable, so the whole reply can be put into an Intent as one extra. Java serialization then
 * walks every field, including the list, which Gson fills with an ArrayList.
 */
package cat.house.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One house for a user; Serializable because it travels to AppointmentActivity in an Intent.
 */
public class HouseDetail implements Serializable {
    private int code;
    private String desc;
    /**
     * Null when the reply has no data key; check code and this value before reading further.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
        /**
         * Gson sets this from the isCollect key. A missing key leaves false, which reads the same
         * as not collected.
         */
        private boolean isCollect;
        /** true while the user may still book a viewing of this house */
        private boolean isAppointment;
        /**
         * The house being shown; it has the same DataBean type as each entry of list.
         */
        private DataBean data;
        /** other houses, shown in the "more houses" row */
        private List<DataBean> list;

        public boolean isIsCollect() {
            return isCollect;
        }

        public boolean isIsAppointment() {
            return isAppointment;
        }

        public DataBean getData() {
            return data;
        }

        public List<DataBean> getList() {
            return list;
        }

        /**
         * Any field added to this class must have a Serializable type, or writing the reply into
         * an Intent throws NotSerializableException.
         */
        public static class DataBean implements Serializable {
            private int id;
            private String community;
            private String street;
            private String rentType;
            private String houseType;
            private int price;
            /** photo names separated by ',' */
            private String pic;
            private int area;
            private int roomArea;
            private String payWay;
            /**
             * Gson matches this field name letter for letter against the JSON key, so it must stay
             * exactly as spelled.
             */
            private String orietation;
            private int floor;
            /**
             * floor and totalFloor are separate ints, so showing a house as on floor 3 of 18 needs
             * both.
             */
            private int totalFloor;
            private String config;
            private String publicFacility;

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

            public int getPrice() {
                return price;
            }

            public String getPic() {
                return pic;
            }

            public int getArea() {
                return area;
            }

            public int getRoomArea() {
                return roomArea;
            }

            public String getPayWay() {
                return payWay;
            }

            public String getOrietation() {
                return orietation;
            }

            public int getFloor() {
                return floor;
            }

            public int getTotalFloor() {
                return totalFloor;
            }

            public String getConfig() {
                return config;
            }

            public String getPublicFacility() {
                return publicFacility;
            }
        }
    }
}
