/*
 * Groups house markers by a square grid whose cell size follows the camera zoom, and replaces
 * every cell holding two or more markers with one count marker at their average position. Each
 * call first removes the count markers left by the previous call, which are kept in
 * mClusterMarkers, so a call is expected after each camera change. Cells with a single marker are
 * left untouched. A single instance is shared per map.
 */
package cat.house.manager;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Marker clustering (聚合): house markers close together at the current zoom are taken off the map
 * and shown as one marker with their count.
 */
public class MapTogetherManager {

    /**
     * Shared instance; getInstance replaces it when called with a different map.
     */
    private static MapTogetherManager sInstance;
    private final Context mContext;
    private final AMap mAMap;
    private final List<Marker> mClusterMarkers = new ArrayList<>();

    private MapTogetherManager(Context context, AMap aMap) {
        // The application context is kept so the shared instance does not hold on to an activity.
        mContext = context.getApplicationContext();
        mAMap = aMap;
    }

    public static synchronized MapTogetherManager getInstance(Context context, AMap aMap) {
        // A new map object makes a fresh manager, so cluster markers never point at an old map.
        if (sInstance == null || sInstance.mAMap != aMap) {
            sInstance = new MapTogetherManager(context, aMap);
        }
        return sInstance;
    }

    public void onMapLoadedUpdateMarker(Map<String, Marker> markers) {
        // Count markers from the previous call go first, or they would pile up with each zoom
        // change.
        for (Marker marker : mClusterMarkers) {
            marker.remove();
        }
        mClusterMarkers.clear();
        // Grid cell of about 1 km at zoom 15, doubling with each zoom level out.
        double cell = 0.01 * Math.pow(2, 15 - mAMap.getCameraPosition().zoom);
        Map<String, List<Marker>> cells = new HashMap<>();
        for (Marker marker : markers.values()) {
            LatLng p = marker.getPosition();
            // Cell key from floored row and column, e.g. latitude 39.905 and longitude 116.397
            // with a cell of 0.01 give "3990,11639".
            String key = (long) Math.floor(p.latitude / cell) + "," + (long) Math.floor(p.longitude / cell);
            List<Marker> group = cells.get(key);
            if (group == null) {
                group = new ArrayList<>();
                cells.put(key, group);
            }
            group.add(marker);
        }
        for (List<Marker> group : cells.values()) {
            if (group.size() < 2) {
                continue;
            }
            // Plain average of the members' coordinates becomes the count marker's position; the
            // members themselves are taken off the map.
            double lat = 0, lng = 0;
            for (Marker marker : group) {
                lat += marker.getPosition().latitude;
                lng += marker.getPosition().longitude;
                marker.remove();
            }
            TextView label = new TextView(mContext);
            label.setText(group.size() + "套");
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(0xff5fa4ce);
            // Padding is in pixels.
            label.setPadding(16, 8, 16, 8);
            mClusterMarkers.add(mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat / group.size(), lng / group.size()))
                    .icon(BitmapDescriptorFactory.fromView(label))));
        }
    }
}
