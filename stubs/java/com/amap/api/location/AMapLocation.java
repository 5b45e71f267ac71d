// Stand-in for AMap location's AMapLocation: a fix with AMap's error code and address parts.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int mErrorCode;
    String mErrorInfo = "success";
    String mCity;
    String mDistrict;
    String mCityCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getCityCode() {
        return mCityCode;
    }
}
