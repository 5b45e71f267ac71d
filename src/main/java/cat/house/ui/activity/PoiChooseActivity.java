/*
 * Lets the user pick a POI in the current city and returns it to the calling screen. On each
 * resume it asks for location permission; once granted, the location manager starts and
 * onLocationChanged receives a fix, stops updates, stores the fix, shows the city and runs an
 * empty-keyword search. Each edit to the text field reruns the search with the new text, and
 * onPoiSearched replaces both poiItems and the adapter data. Tapping a row returns its title and
 * an assembled address with result code 99. Searches do nothing until a fix is stored, because the
 * query needs its city code.
 */
package cat.house.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.ui.adapter.PoiRecyViewAdapter;
import cat.house.utils.ClickUtils;
import cat.house.utils.DefaultRationale;
import cat.house.utils.MyLocationManager;
import cat.house.utils.PermissionSetting;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.weight.ContainsEmojiEditText;
import house.cat.library_base.weight.XTextView;

import java.util.ArrayList;
import java.util.List;

public class PoiChooseActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.tv_right)
    XTextView mTvRight;
    @BindView(R.id.title)
    TintRelativeLayout mTitle;
    @BindView(R.id.et_commity)
    ContainsEmojiEditText mEtCommity;
    @BindView(R.id.recy_poi)
    RecyclerView mRecyPoi;
    @BindView(R.id.tv_cityname)
    TextView mTvCityName;
    private PoiRecyViewAdapter mAdapter;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * POI type passed as the second argument of every query built in doSearchQuery.
     */
    private String deepType = "商务住宅";
    MyLocationManager myLocationManager;
    /**
     * Set only by a successful location fix; while it is null, doSearchQuery returns without
     * searching.
     */
    private AMapLocation mMapLocation;
    /**
     * Holds the list from the latest accepted search; row clicks index into it, so it must match
     * what the adapter shows.
     */
    private List<PoiItem> poiItems = new ArrayList<>();

    private PermissionSetting mSetting;
    private Rationale mRationale;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_poi_choose;
    }

    @Override
    protected void configViews() {
        setTitle(mTitle);
        mTvCenter.setText("选择地址");

        mEtCommity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new asynchronous search; clearing the field searches with an
                // empty keyword, the same one used after the first fix.
                if (s.length() != 0) {
                    //有数据的时候才发送请求
                    doSearchQuery((s.toString()));
                } else {
                    //无数据的时候发送请求为全部
                    doSearchQuery((""));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mAdapter = new PoiRecyViewAdapter(this);
        myLocationManager = MyLocationManager.get();
        mRationale = new DefaultRationale();
        mSetting = new PermissionSetting(this);
        // The client is set up here, before onResume's permission grant calls startLocation.
        myLocationManager.initLocation(this,this);
        mRecyPoi.setLayoutManager(new LinearLayoutManager(this));
        mRecyPoi.setAdapter(mAdapter);
        mAdapter.setItemClickedListener(new PoiRecyViewAdapter.ItemClickedListener() {
            @Override
            public void ClickedListener(int position) {
                // The click proceeds only when ClickUtils.isClickAllowed() returns true.
                if (ClickUtils.isClickAllowed()) {
                    Intent intent = new Intent();
                    intent.putExtra("commityname", poiItems.get(position).getTitle());
                    // The four parts are joined with no separator, so province, city, district and
                    // snippet run together in one string.
                    intent.putExtra("address", poiItems.get(position).getProvinceName() + poiItems.get(position).getCityName() + poiItems.get(position).getAdName() + poiItems.get(position).getSnippet());
                    // The caller receives result code 99 with the extras "commityname" and
                    // "address"; finish then closes this screen.
                    setResult(99, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen can start location again.
        requestPermission();
    }

    /**
     * Requests the location permission group, using mRationale when one must be shown; on grant
     * location starts, and on denial the settings prompt appears only when a permission has been
     * permanently denied.
     */
    private void requestPermission(final String[]... permissions) {
        AndPermission.with(this)
                .permission(Permission.Group.LOCATION)
                .rationale(mRationale)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        myLocationManager.startLocation();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(PoiChooseActivity.this, permissions)) {
                            mSetting.showSetting(permissions);
                        }
                    }
                })
                .start();
    }
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        if (ClickUtils.isClickAllowed()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client that onCreate initialised.
        myLocationManager.destroyLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if(location!=null){
            // Error code 0 means success; any other code shows a toast and logs the code and info,
            // leaving the stored fix and list unchanged.
            if(location.getErrorCode()==0){
                Log.i("", "onLocationChanged: "+location.getCity().toString());
                // Stopping after the first good fix gives one fix per start; a later resume can
                // start location again through requestPermission.
                myLocationManager.stopLocation();
                mMapLocation = location;
                mTvCityName.setText(location.getCity());
                doSearchQuery("");
            }else{
                RxToast.error("定位失败，请检查定位是否开启或前往权限管理中开启权限");
                Log.i("", "onLocationChanged: 定位失败"+location.getErrorCode()+"=="+location.getErrorInfo());
            }
        }
    }
    /**
     * 开始POI搜索查询
     */
    protected void doSearchQuery(String search) {
        if (mMapLocation != null) {
            // The query is kept in a field so onPoiSearched can check that a result belongs to the
            // latest search.
            query = new PoiSearch.Query(search, deepType, mMapLocation.getCityCode());// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();

        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only code 1000 is taken as success. Any other code, a null result, or the result of an
        // earlier query than the last one asked, leaves the current list showing.
        if (rCode == 1000) {
            // Typing replaces query on each edit, so a slower response to older text fails this
            // equals check and is dropped.
            if (poiResult != null && poiResult.getQuery().equals(query)) {
                poiItems = poiResult.getPois();
                if (poiResult.getPois().size() == 0) {
                   RxToast.normal("查无结果");
                }
                // The adapter gets the same result list assigned to poiItems, which keeps row
                // positions aligned with the clicked item.
                mAdapter.setDatas(poiResult.getPois());
            }
        }
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
}
