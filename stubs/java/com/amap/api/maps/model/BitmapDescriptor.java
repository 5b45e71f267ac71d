// Stand-in for AMap's BitmapDescriptor: a marker icon, from a drawable resource or from a view.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    private final int mResId;
    private final View mView;

    BitmapDescriptor(int resId, View view) {
        mResId = resId;
        mView = view;
    }

    public int getResId() {
        return mResId;
    }

    // The view the icon was made from (e.g. the price label), for tests.
    public View getView() {
        return mView;
    }
}
