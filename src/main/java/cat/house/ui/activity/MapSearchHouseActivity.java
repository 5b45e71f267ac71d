/*
 * Shows a map for finding houses around a point. Each time the camera comes to rest, a marker is
 * pinned at the screen centre and the presenter is asked for houses within a radius of 1000 of the
 * camera target. Its answer arrives in onSuccess, which swaps the previous house markers for new
 * price-labelled ones in dotList and markerMap; tapping one of those markers opens a bottom dialog
 * that can lead to the house detail screen. Location follows a required order: the map calls
 * activate() to create the one-shot location client, and the permission grant, the locate button
 * and onLocationChanged all rely on that client.
 */
package cat.house.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.DotInfo;
import cat.house.entity.HotHouseListWithLocation;
import cat.house.manager.MapTogetherManager;
import cat.house.ui.presenter.MapSearchHousePresenter;
import cat.house.ui.view.SearchHouseMapView;
import cat.house.utils.ClickUtils;
import cat.house.utils.DefaultRationale;
import cat.house.utils.PermissionSetting;
import cat.house.widget.RxDialogHouse;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.weight.XTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The listener interfaces are registered on the map in onCreate; the AMap.OnCameraChangeListener
 * is a separate field, not implemented by this class.
 */
public class MapSearchHouseActivity extends BaseActivity<MapSearchHousePresenter> implements SearchHouseMapView, AMapLocationListener, AMap.OnMapLoadedListener, LocationSource, AMap.OnMarkerDragListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.tv_right)
    XTextView mTvRight;
    @BindView(R.id.title)
    TintRelativeLayout mTitle;
    @BindView(R.id.tv_all_house)
    TextView mTvAllHouse;
    @BindView(R.id.ll_all_house)
    LinearLayout mLlAllHouse;
    @BindView(R.id.btn_location)
    Button mBtnLocation;
    @BindView(R.id.mapview)
    TextureMapView mMapview;
    private AMapLocation mLocation = null;
    private boolean isFirstLoc = true; //是否第一次定位  
    private OnLocationChangedListener mListener = null; //定位监听器
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    private AMap aMap;
    /**
     * dotList and markerMap are kept in step: each DotInfo's id is the key of its marker, and
     * onSuccess finds the old markers to remove by walking dotList.
     */
    private List<DotInfo> dotList = new ArrayList<>();
    public Map<String, Marker> markerMap = new ConcurrentHashMap<String, Marker>();
    private String TAG = "mapSearch";
    public static float ORGZOON = 10;
    public static final int MARKER_NORMA = 1;
    public static final int MARKER_TOGE = 2;
    public static int markerStatus = MARKER_NORMA;
    private Rationale mRationale;
    private PermissionSetting mSetting;
    private static final int PERMISSON_REQUESTCODE = 0;
    private static final int LOCATION_RESULT_CODE = 12;
    private Marker mGPSMarker;     //当前gps位置的marker
    private Circle mGpsCircle;    //当前gps位置的半径圆
    private MarkerOptions markOptions;
    /**
     * Last camera target, or the position of a marker being dragged; it stays null until the first
     * camera change finishes or a drag starts, and the all-houses button reads it.
     */
    LatLng latLng;
    private GeocodeSearch geocoderSearch;
    /**
     * Last response with code 200; onMarkerClick looks up the tapped house in it.
     */
    private HotHouseListWithLocation mListWithLocation;

    @Override
    protected void configViews() {
        setTitle(mTitle);
        mTvCenter.setText("地图找房");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before any use of the annotated fields below, such as mMapview,
        // which are null until then.
        ButterKnife.bind(this);
        mPresenter = new MapSearchHousePresenter(this);
        mPresenter.attachView(this);
        mRationale = new DefaultRationale();
        mSetting = new PermissionSetting(this);
        // The map view gets the saved state here, and each later lifecycle callback of the
        // activity passes its event on to it as well.
        mMapview.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapview.getMap();
        }
        dotList.clear();
        // With this class as location source and my-location enabled, the map calls activate(),
        // which creates mLocationClient.
        aMap.setLocationSource(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerDragListener(this);// 设置marker拖拽事件监听器
        aMap.setOnCameraChangeListener(onCameraChangeListener);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationEnabled(true);
        UiSettings settings = aMap.getUiSettings();
        //设置控件是否显示
        settings.setZoomControlsEnabled(false);//缩放
        settings.setLogoPosition(2);//Logo位置
        settings.setMyLocationButtonEnabled(false);
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));
        // The accuracy circle is made invisible with a transparent fill and zero stroke. The
        // screen-centre marker from setMarker() marks the position instead.
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        // Started last, after the location source has been set, because the grant callback calls
        // startLocation on the client that activate() creates.
        requestPermission();
    }


    /**
     * 地图移动后marker回调
     */
    private AMap.OnCameraChangeListener onCameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // Stored in the field, not a local, so the all-houses button and the drag handlers
            // work with this same point.
            latLng = cameraPosition.target;
            double lat = latLng.latitude;
            double lon = latLng.longitude;
            Log.e("移动地图latitude", lat + "");
            Log.e("移动地图longitude", lon + "");
            setMarker(latLng);
            // The radius 1000 is the same value sent as "nearby" when the house list screen is
            // opened, so both views use the same area.
            mPresenter.getHouseList(latLng.latitude, latLng.longitude, 1000);
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapview.onSaveInstanceState(outState);
    }

    /**
     * 添加图标到地图
     *
     * @param latLng
     */
    private void setMarker(LatLng latLng) {

        // Removes the previous centre marker so that only one exists after each camera stop.
        if (mGPSMarker != null) {
            mGPSMarker.remove();
        }
        if (mGpsCircle != null) {
            mGpsCircle.remove();
        }
        WindowManager windowManager = this.getWindowManager();
        int minScreenWidth = windowManager.getDefaultDisplay().getWidth();
        int minScreenHeight = windowManager.getDefaultDisplay().getHeight();
        // Halving the display size gives the screen centre in pixels; for example, a 1080 x 1920
        // display gives 540, 960.
        minScreenWidth = minScreenWidth / 2;
        minScreenHeight = minScreenHeight / 2;
        markOptions = new MarkerOptions();
        markOptions.draggable(true);
        View view = LayoutInflater.from(this).inflate(
                R.layout.map_marker_center_layout, null);
        // With anchor x 0.5 the icon is centred on the point; with y 1.5 its bottom sits half an
        // icon height above the point, so a 40 px tall icon ends 20 px above it.
        markOptions.icon(BitmapDescriptorFactory.fromView(view)).anchor(0.5f, 1.5f);
        mGPSMarker = aMap.addMarker(markOptions);
        mGPSMarker.setPosition(latLng);
        // Pinning by pixels keeps the marker at the screen centre while the map pans beneath it;
        // the geographic position set just before is replaced by this.
        mGPSMarker.setPositionByPixels(minScreenWidth, minScreenHeight);
        mMapview.invalidate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mMapview.onSaveInstanceState(outState);
    }

    /**
     * Each action runs only when ClickUtils.isClickAllowed() returns true.
     */
    @OnClick({R.id.iv_back, R.id.ll_all_house, R.id.btn_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (ClickUtils.isClickAllowed())
                    finish();
                break;
            case R.id.ll_all_house:
                if (ClickUtils.isClickAllowed()) {
                    // latLng is read here without a null check; it holds the camera target from
                    // the last finished camera change, or the position of a dragged marker.
                    Log.i(TAG, "onViewClicked: " + latLng.latitude + "==" + latLng.longitude);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("lat", latLng.latitude);
                    bundle.putDouble("lng", latLng.longitude);
                    bundle.putInt("nearby", 1000);
                    RxActivityTool.skipActivity(this, HouseListActivity.class, bundle);
                }
                break;
            case R.id.btn_location:
                if (ClickUtils.isClickAllowed())
                    if (mLocationClient != null)
                        mLocationClient.startLocation();
                break;
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 is the success case; any other code goes to the toast branch below.
            if (aMapLocation.getErrorCode() == 0) {
                Log.i("", "onLocationChanged: " + aMapLocation.getDistrict().toString());
                // Stopping the client ends this request after one fix.
                mLocationClient.stopLocation();
                mLocation = aMapLocation;
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                setMarker(latLng);
                // Centring the camera here makes the camera-change callback run when the move
                // finishes, and that callback fetches houses for this point.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                // 显示系统小蓝点
                mListener.onLocationChanged(aMapLocation);
                if (isFirstLoc) {
                    isFirstLoc = false;

                }
            } else {
                RxToast.error("定位失败，请检查定位是否开启或前往权限管理中开启权限");
                Log.i("", "onLocationChanged: " + "定位失败" + aMapLocation.getErrorCode() + "==" + aMapLocation.getErrorInfo());
            }
        }

    }
    /**
     * 权限请求
     */
    private void requestPermission(String[]... permissons) {
        // Asks for the location permission group, showing mRationale when needed; a grant starts
        // locating at once.
        AndPermission.with(this)
                .permission(Permission.Group.LOCATION)
                .rationale(mRationale)
                // 准许的回调。
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 准许，开始定位。
                        Log.i(TAG, "onAction: 授权成功");
                        mLocationClient.startLocation();
                    }
                })
                // 拒绝的回调。
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // Only when the user has denied for good does it offer the settings
                        // screen; other denials are ignored.
                        if (AndPermission.hasAlwaysDeniedPermission(MapSearchHouseActivity.this, permissions)) {
                            mSetting.showSetting(permissions);
                        }
                    }
                }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapview.onResume();
        // The markers stay on the map while paused, so none are added again here.
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the field stays null if binding never happened.
        if (mMapview != null) {
            mMapview.onDestroy();
        }
    }

    /**
     * 监听amap地图加载成功事件回调
     */
    @Override
    public void onMapLoaded() {
        // Zooms to level 15 once the map has loaded; the camera move that this causes also ends in
        // onCameraChangeFinish.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The client is built only once, on the first activate(); later calls just replace the
        // listener, unless deactivate() has cleared the client in between.
        mListener = onLocationChangedListener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听  
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //只是定位一次
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client, then drops it; a later activate() builds a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {
        // Copies the marker position on each drag step so that onMarkerDragEnd and the all-houses
        // button use the dragged point.
        latLng = marker.getPosition();

    }

    /**
     * 当拖拽结束后会回调此方法。
     *
     * @param marker
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        Log.e("marker", "marker拖拽完成");
        if (latLng != null) {
            // setMarker() pins the new marker back to the screen centre by pixels, so a dragged
            // centre marker snaps back.
            setMarker(latLng);
        }

    }

    /**
     * 点击地图标记回调
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Finds which house marker was tapped by comparing it with the marker stored under each
        // DotInfo id. It then finds the house in mListWithLocation with the same id, as text, and
        // shows it in a dialog. Every path returns true, so the map's default click handling is
        // consumed, including taps on the centre marker, which match no entry.
        Log.i(TAG, "onMarkerClick: " + marker.getId());
        for (int i = 0; i < dotList.size(); i++) {
            if (marker.equals(markerMap.get(dotList.get(i).getDotId()))) {
                String dotId = dotList.get(i).getDotId();
                for (int j = 0; j < mListWithLocation.getData().size(); j++) {
                    if (dotId.equals("" + mListWithLocation.getData().get(j).getId())) {
                        RxDialogHouse rxDialogHouse = new RxDialogHouse(this, mListWithLocation.getData().get(j));
                        rxDialogHouse.setCanceledOnTouchOutside(false);
                        Window w = rxDialogHouse.getWindow();
                        w.setGravity(Gravity.BOTTOM);
                        w.setWindowAnimations(R.style.mypopwindow_anim_style);
                        rxDialogHouse.show();
                        rxDialogHouse.setRxDialogCallListener(new RxDialogHouse.HouseClickListener() {
                            @Override
                            public void onClickListener() {
                                if (ClickUtils.isClickAllowed()) {
                                    Bundle bundle = new Bundle();
                                    // parseInt accepts dotId because onSuccess built it by turning
                                    // the integer id of the house into text.
                                    bundle.putInt("houseId", Integer.parseInt(dotId));
                                    RxActivityTool.skipActivity(MapSearchHouseActivity.this, HouseDetailActivity.class, bundle);
                                    // The dialog is cancelled only after the detail screen has
                                    // been opened, and only when ClickUtils allows the click.
                                    rxDialogHouse.cancel();
                                }
                            }
                        });
                        return true;
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * 点击地图事件回调
     *
     * @param latLng
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onSuccess(HotHouseListWithLocation listWithLocation) {
        // Only code 200 replaces the data: the old markers are found through the old dotList, then
        // one DotInfo is built for each house, with its id and price turned into text.
        if (listWithLocation.getCode() == 200) {
            mListWithLocation = listWithLocation;
            if (dotList != null) {
                for (int i = 0; i < dotList.size(); i++) {
                    Marker marker = markerMap.get(dotList.get(i).getDotId());
                    if (marker != null)
                        marker.remove();
                }
            }
            dotList.clear();
            for (int i = 0; i < listWithLocation.getData().size(); i++) {
                DotInfo dotInfo = new DotInfo();
                dotInfo.setDotLat(listWithLocation.getData().get(i).getLat());
                dotInfo.setDotLon(listWithLocation.getData().get(i).getLng());
                dotInfo.setDotId("" + listWithLocation.getData().get(i).getId());
                dotInfo.setPrice("" + listWithLocation.getData().get(i).getPrice());
                dotList.add(dotInfo);
            }
            Log.i(TAG, "onSuccess: " + dotList.size());
            mTvAllHouse.setText("当前共" + dotList.size() + "套房源");
            updateMapMarkers();
        } else {
            // Any other code shows a count of zero and removes the markers from the map, in the
            // same way as the success path.
            mTvAllHouse.setText("当前共0套房源");
            if (dotList != null) {
                for (int i = 0; i < dotList.size(); i++) {
                    Marker marker = markerMap.get(dotList.get(i).getDotId());
                    if (marker != null)
                        marker.remove();
                }
            }
            dotList.clear();
        }
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * 更新地图图钉展示
     *
     */
    private synchronized void updateMapMarkers() {
        // Returns early only when the list is null; an empty list goes on, and loadMarker returns
        // for it.
        if (dotList == null || dotList.size() < 0) {
            return;
        }
        Log.i("", "地图级别:" + aMap.getCameraPosition().zoom);
        updateNormalMarkers();
        System.gc();
    }

    /**
     * 初始化加载非聚合点
     */
    private void updateNormalMarkers() {
        Log.i(TAG, "updateNormalMarkers: " + dotList.size());
        loadMarker(dotList);
    }

    /**
     * Passes markerMap to MapTogetherManager and replaces the marker click listener with one that
     * only logs the id, which drops the dialog behaviour of onMarkerClick.
     */
    private void updateTogMarkers() {
        Log.i(TAG, "开始显示聚合网点,清空地图normal marker...");
        MapTogetherManager.getInstance(this, aMap).onMapLoadedUpdateMarker(markerMap);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                String id = marker.getId();
                Log.i(TAG, "onMarkerClick: " + id);
                return true;
            }
        });
    }


    /**
     * 加载点数据，创建marker
     *
     * @param list 点信息集合
     */
    private void loadMarker(List<DotInfo> list) {
        // An empty or null list adds nothing.
        if (list == null || list.size() == 0)
            return;
        Log.i(TAG, "loadMarker: " + list.size());
        for (int i = 0; i < list.size(); i++) {
            DotInfo dotInfo = list.get(i);
            MarkerOptions markerOptions = new MarkerOptions();
            // Anchored bottom-centre, so the tip of the price label stands on the house
            // coordinate.
            markerOptions.anchor(0.5f, 1.0f);
            markerOptions.position(new LatLng(dotInfo.getDotLat(), dotInfo
                    .getDotLon()));
            setIconToOptions(markerOptions, list.get(i).getPrice(), "" + list.get(i).getDotId());
            Marker marker = aMap.addMarker(markerOptions);
            // The DotInfo is attached to the marker, and a z-index of -1 draws these markers below
            // others with a higher z-index.
            marker.setObject(dotInfo);
            marker.setZIndex(-1);
            // A repeated dot id replaces the earlier entry in the map, although both markers stay
            // on the map.
            markerMap.put(dotInfo.getDotId(), marker);
        }
    }


    private void setIconToOptions(MarkerOptions markerOptions, String price,
                                  String dotId) {

        // A new view is inflated on each call because fromView turns it into a bitmap for this
        // marker only.
        View view = LayoutInflater.from(this).inflate(
                R.layout.map_marker_layout, null);

        TextView tv_marker_number = (TextView) view
                .findViewById(R.id.tv_marker_number);
        // The label is the price passed in, followed by the yuan unit.
        tv_marker_number.setText(price+"元");
        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
    }


}
