// Stand-in for AMap search's PoiItem: one point of interest (read by PoiSearch from stubs/poi.json; keys = field names).
package com.amap.api.services.core;

public class PoiItem {
    private String title;
    private String snippet;
    private String typeDes;
    private String provinceName;
    private String cityName;
    private String cityCode;
    private String adName;

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdName() {
        return adName;
    }
}
