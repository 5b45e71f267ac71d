// Stand-in for AMap location's AMapLocationClientOption.
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    private boolean mOnceLocation;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
        return this;
    }

    /**
     * Ignored here: the stub client gives one fix per startLocation() whatever this is set to,
     * unlike AMap, where false keeps locating.
     */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        mOnceLocation = onceLocation;
        return this;
    }
}
