// Stand-in for AMap's MapView (the app only names the type): same stand-in map as TextureMapView.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends TextureMapView {

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
