// Stand-in for AMap's map controller. Nothing is drawn: it keeps the markers, the camera and "my location", and
// reports camera moves and map load on the main looper like a settled map does. Test hooks: getMapScreenMarkers(),
// clickMarker(Marker) stands for a user's tap on a marker.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mMarkers = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    // A new map opens on Beijing at zoom 10.
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private int mMarkerCount;
    private boolean mLoadPosted;
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private int mMyLocationType;
    private MyLocationStyle mMyLocationStyle;
    private OnMapLoadedListener mOnMapLoadedListener;
    private OnCameraChangeListener mOnCameraChangeListener;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMarkerDragListener mOnMarkerDragListener;
    private OnMapClickListener mOnMapClickListener;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    AMap() {
    }

    // The map loads once, after the current main-looper work.
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mOnMapLoadedListener = listener;
        if (!mLoadPosted) {
            mLoadPosted = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnMapLoadedListener != null) mOnMapLoadedListener.onMapLoaded();
                }
            });
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        mOnMarkerDragListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    // Turning it on asks the location source for fixes; they become the "my location" dot.
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == mMyLocationEnabled || mLocationSource == null) return;
        mMyLocationEnabled = enabled;
        if (enabled) {
            mLocationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // the position is drawn by the real map only
                }
            });
        } else {
            mLocationSource.deactivate();
        }
    }

    public void setMyLocationType(int type) {
        mMyLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mMarkers, "Marker" + (++mMarkerCount), options);
        mMarkers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    // The camera jumps at once; the listener hears of it once the move has "settled" (posted).
    public void moveCamera(CameraUpdate update) {
        final CameraPosition camera = update.apply(mCamera);
        mCamera = camera;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnCameraChangeListener != null) {
                    mOnCameraChangeListener.onCameraChange(camera);
                    mOnCameraChangeListener.onCameraChangeFinish(camera);
                }
            }
        });
    }

    // Test hook: a tap on the marker.
    public boolean clickMarker(Marker marker) {
        return mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker);
    }

    void setCamera(CameraPosition camera) {
        mCamera = camera;
    }

    // The map view is gone: pending reports are dropped, location stops and the markers go.
    void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        setMyLocationEnabled(false);
        mMarkers.clear();
    }
}
