/*
 * Gson model of the banner reply: code and desc with a flat list of banners, each an id, a title
 * and an image name. Unlike the paged replies it has no totalPage.
 */
package cat.house.entity;

import java.util.List;

/**
 * Home banners.
 */
public class BannerList {
    private int code;
    private String desc;
    /**
     * Null when the key is absent.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        /** image name */
        private String image;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
