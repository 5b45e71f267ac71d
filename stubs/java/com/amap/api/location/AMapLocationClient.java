// Stand-in for AMap location's AMapLocationClient. No GPS here: each startLocation() posts one fix at the point
// in system property stubs.location ("lat,lng", default 30.2741,120.1551), in 杭州市 西湖区 (city code 0571).
// A value that is not "lat,lng" gives a failed fix (error code 12).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private final Runnable mFix = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) mListener.onLocationChanged(locate());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mHandler.post(mFix);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mFix);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private static AMapLocation locate() {
        String value = System.getProperty("stubs.location", "30.2741,120.1551");
        AMapLocation location = new AMapLocation("gps");
        String[] parts = value.split(",");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.mErrorCode = 12;
            location.mErrorInfo = "no location: stubs.location=" + value;
            return location;
        }
        location.setTime(System.currentTimeMillis());
        location.mCity = "杭州市";
        location.mDistrict = "西湖区";
        location.mCityCode = "0571";
        return location;
    }
}
