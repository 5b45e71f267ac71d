/*
 * Opens map search from the home tab as a fresh logged-in user with both location permissions
 * granted, and checks the houses found around the located point. These checks cover the price
 * markers on the map, the dialog a marker opens, the house detail it leads to, and the house list
 * that receives the search point. openMap returns the ActivityController, not just the activity,
 * so a test can pause and resume the screen. The failure test sets the system property
 * stubs.location before opening and clears it in finally, so later tests in the same run locate
 * normally.
 */
package cat.house;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cat.house.entity.DotInfo;
import cat.house.ui.activity.HouseDetailActivity;
import cat.house.ui.activity.HouseListActivity;
import cat.house.ui.activity.MainActivity;
import cat.house.ui.activity.MapSearchHouseActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Map search from the home tab: the houses around the located point. */
public class MapTest extends JobTest {

    /** Opens map search from the home tab with the location permission granted; kept in a controller to pause it. */
    private static ActivityController<MapSearchHouseActivity> openMap() {
        MainActivity main = login();
        // Granted before the tap, so the map screen is allowed to locate as soon as it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        click(main, R.id.main_home_map);
        // The intent is taken by hand instead of through next(), because next() returns only the
        // activity and this test needs the controller.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MapSearchHouseActivity.class, intent).setup();
    }

    /**
     * Only markers carrying a DotInfo count as house price markers; any other marker on the map is
     * left out.
     */
    private static List<Marker> priceMarkers(MapSearchHouseActivity map) {
        AMap aMap = ((TextureMapView) map.findViewById(R.id.mapview)).getMap();
        List<Marker> markers = new ArrayList<>();
        for (Marker m : aMap.getMapScreenMarkers()) {
            if (m.getObject() instanceof DotInfo) markers.add(m);
        }
        return markers;
    }

    private static String label(Marker m) {
        // The price text is read from the view the marker's icon was built from.
        return ((TextView) m.getIcon().getView().findViewById(R.id.tv_marker_number)).getText().toString();
    }

    @Test
    public void nearbyHousesShowAsPriceMarkersThatOpenTheHouseAndTheList() {
        ActivityController<MapSearchHouseActivity> controller = openMap();
        MapSearchHouseActivity map = controller.get();
        waitFor("houses near the fix", () -> text(map, R.id.tv_all_house).equals("当前共4套房源"));
        List<String> labels = new ArrayList<>();
        for (Marker m : priceMarkers(map)) labels.add(label(m));
        // The four labels are compared in the order the map lists its screen markers.
        assertEquals(Arrays.asList("4800元", "1900元", "2600元", "3500元"), labels);

        AMap aMap = ((TextureMapView) map.findViewById(R.id.mapview)).getMap();
        // The second marker is the 1900元 house, so the dialog shows 天水公寓 and leads to houseId 2.
        aMap.clickMarker(priceMarkers(map).get(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("天水公寓", ((TextView) dialog.findViewById(R.id.tv_commity_name)).getText().toString());
        assertEquals("1900元/月", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(tap(dialog.findViewById(R.id.ll_house)));
        HouseDetailActivity detail = next(map, HouseDetailActivity.class);
        assertEquals(2, detail.getIntent().getExtras().getInt("houseId"));
        waitFor("house detail", () -> "天水公寓".equals(text(detail, R.id.tv_village)));

        // Back on the map, its markers are the same four.
        controller.pause().resume();
        // Pause and resume must not add the markers again, so there are still four, not eight.
        assertEquals(4, priceMarkers(map).size());
        click(map, R.id.ll_all_house);
        HouseListActivity list = next(map, HouseListActivity.class);
        Bundle extras = list.getIntent().getExtras();
        // The list gets the search point and a radius of 1000 as extras; doubles are compared
        // within 1e-6.
        assertEquals(30.2741, extras.getDouble("lat"), 1e-6);
        assertEquals(120.1551, extras.getDouble("lng"), 1e-6);
        assertEquals(1000, extras.getInt("nearby"));
        RecyclerView recy = (RecyclerView) list.findViewById(R.id.recy_house);
        // The count of 4 is waited on; the names are then checked only as members of a set, so
        // their order doesn't matter.
        waitFor("houses around", () -> recy.getAdapter().getItemCount() == 4);
        Set<String> near = new HashSet<>(Arrays.asList("武林苑", "天水公寓", "凤起苑", "湖滨雅居"));
        for (View row : rows(recy, R.id.adapter_tv_title)) {
            assertTrue(near.contains(MainTest.text(row, R.id.adapter_tv_title)));
        }
    }

    @Test
    public void failedFixSaysSoAndFindsNothingAtTheMapsStart() {
        // Set before the screen is built, so it is in place when the screen locates on start.
        System.setProperty("stubs.location", "none");
        try {
            MapSearchHouseActivity map = openMap().get();
            waitFor("fix failure", () -> "定位失败，请检查定位是否开启或前往权限管理中开启权限".equals(toast()));
            // After the failed fix, the count text reads zero and no price markers are on the map.
            assertEquals("当前共0套房源", text(map, R.id.tv_all_house));
            assertEquals(0, priceMarkers(map).size());
        } finally {
            System.clearProperty("stubs.location");
        }
    }
}
