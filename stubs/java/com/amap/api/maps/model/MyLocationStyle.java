// Stand-in for AMap's MyLocationStyle: how the "my location" dot is drawn (kept, not drawn).
package com.amap.api.maps.model;

public class MyLocationStyle {
    private BitmapDescriptor mIcon;
    private int mRadiusFillColor;
    private float mStrokeWidth;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        mRadiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }
}
