// Stand-in for AMap's BitmapDescriptorFactory.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId, null);
    }

    public static BitmapDescriptor fromView(View view) {
        // Keeps the view itself and a resource id of 0, unlike AMap, which draws the view into a
        // bitmap.
        return new BitmapDescriptor(0, view);
    }
}
