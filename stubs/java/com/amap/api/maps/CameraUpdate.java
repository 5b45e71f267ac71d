// Stand-in for AMap's CameraUpdate: a new centre and/or zoom for the camera (made by CameraUpdateFactory).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    private final LatLng mTarget;
    private final Float mZoom;

    CameraUpdate(LatLng target, Float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition apply(CameraPosition camera) {
        return new CameraPosition(mTarget != null ? mTarget : camera.target, mZoom != null ? mZoom : camera.zoom);
    }
}
