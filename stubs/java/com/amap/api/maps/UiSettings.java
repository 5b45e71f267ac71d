// Stand-in for AMap's UiSettings: the map controls' switches (nothing is drawn, the values are kept).
package com.amap.api.maps;

public class UiSettings {
    private boolean mZoomControlsEnabled = true;
    private boolean mMyLocationButtonEnabled;
    private int mLogoPosition;

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public void setLogoPosition(int position) {
        mLogoPosition = position;
    }
}
