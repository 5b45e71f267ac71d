// Stand-in for AMap's Marker: one marker on the stand-in map; remove() takes it off the map's list.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> mMap;
    private final String mId;
    private final BitmapDescriptor mIcon;
    private final boolean mDraggable;
    private LatLng mPosition;
    private Object mObject;
    private float mZIndex;
    private int[] mPixels;

    // Made by AMap.addMarker, which passes its marker list.
    public Marker(List<Marker> map, String id, MarkerOptions options) {
        mMap = map;
        mId = id;
        mIcon = options.mIcon;
        mDraggable = options.mDraggable;
        mPosition = options.mPosition;
    }

    public String getId() {
        return mId;
    }

    public void remove() {
        mMap.remove(this);
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mPixels = null;
    }

    // Pins the marker to a screen point; with no map drawn it keeps its last geographic position.
    public void setPositionByPixels(int x, int y) {
        mPixels = new int[]{x, y};
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public boolean isDraggable() {
        return mDraggable;
    }
}
