/*
 * Shows one rental listing: onCreate reads the house id from the launching intent and the user id
 * from shared preferences, then asks the presenter for the details. The presenter answers through
 * onHouseInfo, which fills the banner, text fields, both amenity grids, the favourite star and the
 * booking row, and keeps the response in mHouseDetail. Share and booking clicks do nothing until
 * mHouseDetail holds a successful response. Favourite taps flip the star at once and onCollect
 * undoes the flip on a failed reply. Scrolling past set offsets turns the transparent title bar
 * white, and a result from the booking screen marks the listing as booked.
 */
package cat.house.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.AddRepair;
import cat.house.entity.HouseDetail;
import cat.house.entity.RoomConfig;
import cat.house.ui.adapter.MoreHouseAdapter;
import cat.house.ui.adapter.RoomConfigAdapter;
import cat.house.ui.presenter.HouseDetailPresenter;
import cat.house.ui.view.HouseDetailView;
import cat.house.utils.ClickUtils;
import cat.house.utils.DefaultRationale;
import cat.house.utils.Imageheader;
import cat.house.utils.PermissionSetting;
import cat.house.widget.MyGridView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;
import house.cat.library_base.weight.XTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:房源详情
 */

public class HouseDetailActivity extends BaseActivity<HouseDetailPresenter> implements HouseDetailView, BGABanner.Adapter<CardView, String> {

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @BindView(R.id.iv_back_white)
    ImageView mIvBackWhite;
    @BindView(R.id.tv_center_white)
    XTextView mTvCenterWhite;
    @BindView(R.id.rela_title)
    TintRelativeLayout mRelaTitle;
    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.tv_village)
    TextView mTvVillage;
    @BindView(R.id.tv_house_size)
    TextView mTvHouseSize;
    @BindView(R.id.tv_hezu)
    XTextView mTvHezu;
    @BindView(R.id.tv_xinyongzu)
    XTextView mTvXinyongzu;
    @BindView(R.id.tv_house_address)
    XTextView mTvHouseAddress;
    @BindView(R.id.iv_call_phone)
    ImageView mIvCallPhone;
    @BindView(R.id.tv_floor)
    TextView mTvFloor;
    @BindView(R.id.tv_peizhi)
    XTextView mTvPeizhi;
    @BindView(R.id.tv_more_peizhi)
    XTextView mTvMorePeizhi;
    @BindView(R.id.tv_public)
    XTextView mTvPublic;
    @BindView(R.id.gv_room)
    MyGridView mGvRoom;
    @BindView(R.id.gv_public)
    MyGridView mGvPublic;
    @BindView(R.id.recy_more_house)
    RecyclerView mRecyMoreHouse;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_house_price)
    TextView mTvPrice;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_house_type)
    TextView mTvHouseType;
    @BindView(R.id.cb_collect)
    Button mCbCollect;
    @BindView(R.id.rl_look_house)
    RelativeLayout mRelaLookHouse;
    @BindView(R.id.tv_look_house)
    TextView mTvLook;
    @BindView(R.id.tv_orietation)
    TextView mTvOrietation;

    /**
     * Holds either full image addresses or, when the listing has no pictures, the placeholder
     * resource id as decimal text; fillBannerItem tells the two apart by the "http" prefix.
     */
    private ArrayList<String> bannerlist = new ArrayList<>();
    /**
     * Both lists are appended to by initDatas, and each adapter receives its list there.
     */
    private List<RoomConfig> mRoomConfigList = new ArrayList<>();
    private List<RoomConfig> mPublicConfigList = new ArrayList<>();
    private MoreHouseAdapter mMoreHouseAdapter;
    private RoomConfigAdapter mPublicAdapter;
    private RoomConfigAdapter mRoomConfigAdapter;
    /**
     * userId comes from shared preferences and houseId from the launching intent; both are sent
     * with the detail request and with every favourite or unfavourite request.
     */
    private int userId;
    private int houseId;
    /**
     * Mirrors which star drawable is showing: true means star_red. The click listener and
     * onCollect both flip it together with the drawable.
     */
    private Boolean isCollect = false;
    private Rationale mRationale;
    private PermissionSetting mSetting;
    /**
     * Stays null until onHouseInfo receives code 200; the share and booking branches of
     * onViewClicked check it before reading any data.
     */
    private HouseDetail mHouseDetail;
    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            RxToast.success("分享成功");
        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.i("", "onError: " + throwable.toString());
            RxToast.error("分享失败");
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {}
    };
    /**
     * Set in onHouseInfo to the first banner entry and used as the share thumbnail; while it is
     * empty the bundled drawable is used instead.
     */
    private String pic_path="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_detail;
    }

    @Override
    protected void configViews() {
        // Builds the presenter, permission helpers and adapters, and installs the listeners; none
        // of these read listing data, which only arrives later through onHouseInfo.
        setTitle(mRelaTitle);
        // onCreate calls mPresenter.getHouseDetail, so the presenter has to be assigned here
        // before that call.
        mPresenter = new HouseDetailPresenter(this);
        mRationale = new DefaultRationale();
        mSetting = new PermissionSetting(this);
        // The activity acts as the banner adapter itself, so every banner page is drawn by
        // fillBannerItem below.
        mBanner.setAdapter(this);
        mMoreHouseAdapter = new MoreHouseAdapter(this);
        // Two separate adapter instances, because each grid shows its own list: public facilities
        // in mGvPublic, room fittings in mGvRoom.
        mPublicAdapter = new RoomConfigAdapter(this);
        mRoomConfigAdapter = new RoomConfigAdapter(this);
        mGvPublic.setAdapter(mPublicAdapter);
        mGvRoom.setAdapter(mRoomConfigAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the other listings out as a sideways-scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyMoreHouse.setLayoutManager(layoutManager);
        mRecyMoreHouse.setAdapter(mMoreHouseAdapter);
        mCbCollect.setOnClickListener(new View.OnClickListener() {//是否收藏房源请求
            @Override
            public void onClick(View view) {
                // The star and isCollect flip before the server answers. onCollect reports a
                // non-200 code and flips them back.
                if (isCollect) {
                    mCbCollect.setBackgroundResource(R.drawable.star_gray);
                    mPresenter.delCollectHouse(houseId, userId);
                    isCollect = false;
                } else {
                    mCbCollect.setBackgroundResource(R.drawable.star_red);
                    mPresenter.collectHouse(houseId, userId);
                    isCollect = true;
                }
            }
        });
        mMoreHouseAdapter.setMoreHouseClickListener(new MoreHouseAdapter.moreHouseClickListener() {
            @Override
            public void itemClickListener(int id) {
                // Uses the same "houseId" key that onCreate reads, so the new screen loads the
                // tapped listing.
                Bundle bundle = new Bundle();
                bundle.putInt("houseId", id);
                RxActivityTool.skipActivity(HouseDetailActivity.this, HouseDetailActivity.class, bundle);
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner bgaBanner, View view, @Nullable Object model, int position) {
                if (ClickUtils.isClickAllowed()){
                    if (bannerlist!=null){
                        // The viewer receives the whole list and the tapped position, so it opens
                        // on the same image the user touched.
                        PictureConfig config = new PictureConfig.Builder()
                                .setListData(bannerlist)
                                .setPosition(position)
                                .setDownloadPath("ExampleFlat/image")
                                .setIsShowNumber(true)
                                .needDownload(true)
                                .setPlacrHolder(R.drawable.adone)
                                .build();
                        ImagePagerActivity.startActivity(HouseDetailActivity.this,config);
                    }
                }
            }
        });
    }

    /**
     * Turns the two free-text config strings into fixed-order lists of 14 entries each, marking an
     * entry true when its label occurs anywhere in the text; the grids therefore always show every
     * label, checked or not. roomConfig must be non-null, since contains is called on it directly.
     */
    private void initDatas(String roomConfig, String pubConfig) {
        if (roomConfig.contains("卫生间")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_wc, "卫生间"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_wc, "卫生间"));
        }
        if (roomConfig.contains("厨房")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_weibolu, "厨房"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_weibolu, "厨房"));
        }
        if (roomConfig.contains("空调")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_air, "空调"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_air, "空调"));
        }
        if (roomConfig.contains("宽带")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_wifi, "宽带"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_wifi, "宽带"));
        }
        if (roomConfig.contains("洗衣机")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_xiyiji, "洗衣机"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_xiyiji, "洗衣机"));
        }
        if (roomConfig.contains("热水器")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_reshuiqi, "热水器"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_reshuiqi, "热水器"));
        }
        if (roomConfig.contains("冰箱")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_bingxiang, "冰箱"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_bingxiang, "冰箱"));
        }
        if (roomConfig.contains("电视")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_tv, "电视"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_tv, "电视"));
        }
        if (roomConfig.contains("沙发")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_sofa, "沙发"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_sofa, "沙发"));
        }
        if (roomConfig.contains("床垫")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_chuangdian, "床垫"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_chuangdian, "床垫"));
        }
        if (roomConfig.contains("衣柜")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_yigui, "衣柜"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_yigui, "衣柜"));
        }
        // "床" is also a substring of "床垫", so the latter is removed first. For example, "床垫,衣柜"
        // becomes ",衣柜" and the bed stays unmarked, while "床,床垫" still contains "床" and marks it.
        if (roomConfig.replace("床垫", "").contains("床")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_bed, "床"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_bed, "床"));
        }
        if (roomConfig.contains("写字台")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_desk, "写字台"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_desk, "写字台"));
        }
        if (roomConfig.contains("凳子")) {
            mRoomConfigList.add(new RoomConfig(true, R.drawable.cb_yidi, "凳子"));
        } else {
            mRoomConfigList.add(new RoomConfig(false, R.drawable.cb_yidi, "凳子"));
        }
        // The public list shares its first nine labels with the room list, then replaces the
        // furniture entries with its own five.
        if (pubConfig.contains("卫生间")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_wc, "卫生间"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_wc, "卫生间"));
        }
        if (pubConfig.contains("厨房")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_weibolu, "厨房"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_weibolu, "厨房"));
        }
        if (pubConfig.contains("空调")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_air, "空调"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_air, "空调"));
        }
        if (pubConfig.contains("宽带")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_wifi, "宽带"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_wifi, "宽带"));
        }
        if (pubConfig.contains("洗衣机")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_xiyiji, "洗衣机"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_xiyiji, "洗衣机"));
        }
        if (pubConfig.contains("热水器")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_reshuiqi, "热水器"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_reshuiqi, "热水器"));
        }
        if (pubConfig.contains("冰箱")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_bingxiang, "冰箱"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_bingxiang, "冰箱"));
        }
        if (pubConfig.contains("电视")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_tv, "电视"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_tv, "电视"));
        }
        if (pubConfig.contains("沙发")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_sofa, "沙发"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_sofa, "沙发"));
        }
        if (pubConfig.contains("茶几")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_chaji, "茶几"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_chaji, "茶几"));
        }
        if (pubConfig.contains("餐桌")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_canzhuo, "餐桌"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_canzhuo, "餐桌"));
        }
        if (pubConfig.contains("地毯")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_ditan, "地毯"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_ditan, "地毯"));
        }
        if (pubConfig.contains("油烟机")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_youyanji, "油烟机"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_youyanji, "油烟机"));
        }
        if (pubConfig.contains("燃气灶")) {
            mPublicConfigList.add(new RoomConfig(true, R.drawable.cb_ranqizao, "燃气灶"));
        } else {
            mPublicConfigList.add(new RoomConfig(false, R.drawable.cb_ranqizao, "燃气灶"));
        }

        // The adapters get the filled lists only after both are built, so each grid receives its
        // full list in one call.
        mPublicAdapter.setDatas(mPublicConfigList);
        mRoomConfigAdapter.setDatas(mRoomConfigList);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked for the five annotated ids.
        ButterKnife.bind(this);
        // Read from shared preferences under the key "id"; this is the user id sent with the
        // requests.
        userId = SharedPreferencesUtil.getInstance().getInt("id");
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws; a missing "houseId" key yields 0.
        houseId = getIntent().getExtras().getInt("houseId");
        // Relies on mPresenter having been assigned in configViews; the answer comes back through
        // onHouseInfo or onError.
        mPresenter.getHouseDetail(houseId, userId);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {//渐变
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("", "onScrollChange: " + scrollY);
                // Two thresholds with a gap between them: for example, at 220 the bar turns white,
                // drifting back to 195 keeps it white, and only below 180 does it turn transparent
                // again. Offsets from 180 to 210 change nothing, so small scrolls around one value
                // don't flip the bar back and forth.
                if (scrollY > 210) {
                    mRelaTitle.setBackgroundColor(Color.parseColor("#ffffff"));//还可以用ARGB函数
                    mIvBackWhite.setImageResource(R.drawable.i_fanhui_pressed);
                    mTvCenterWhite.setVisibility(View.VISIBLE);
                    mTvCenterWhite.setTextColor(Color.parseColor("#333333"));
                    mIvShare.setImageResource(R.drawable.share1);
                    mViewLine.setVisibility(View.VISIBLE);
                } else if (scrollY < 180) {
                    mRelaTitle.setBackgroundColor(Color.parseColor("#00000000"));//还可以用ARGB函数
                    mIvBackWhite.setImageResource(R.drawable.i_fanhui_white);
                    // Hiding the title is enough here; its text colour is set again the next time
                    // the bar turns white.
                    mTvCenterWhite.setVisibility(View.INVISIBLE);
                    mIvShare.setImageResource(R.drawable.share2);
                    mViewLine.setVisibility(View.GONE);
                }
            }
        });
        // Starts the content at the top, the offset at which the title bar's transparent styling
        // applies.
        mScrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Re-attaches the view to the presenter each time the screen returns to the
            // foreground.
            mPresenter.attachView(this);
        }
    }

    /**
     * Requests the call permission, then dials the company phone.
     */
    private void requestPermission() {
        AndPermission.with(this)
                .permission(Manifest.permission.CALL_PHONE)
                .rationale(mRationale)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Falls back to the hard-coded number when no "companyPhone" value has
                        // been saved.
                        String companyPhone = SharedPreferencesUtil.getInstance().getString("companyPhone","4001234567");
                        RxDeviceTool.dial(HouseDetailActivity.this,companyPhone);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // Only a permanent denial sends the user to the settings screen; a plain
                        // denial ends the flow silently.
                        if (AndPermission.hasAlwaysDeniedPermission(HouseDetailActivity.this, permissions)) {
                            mSetting.showSetting(permissions);
                        }
                    }
                })
                .start();
    }

    @OnClick({R.id.iv_back_white, R.id.iv_share, R.id.rl_look_house, R.id.iv_call_phone, R.id.tv_more_peizhi})
    public void onViewClicked(View view) {
        // Covers the five ids in the @OnClick list; the favourite button is handled by its own
        // listener in configViews.
        switch (view.getId()) {
            case R.id.iv_call_phone:
                // Here and below, each action runs only when ClickUtils.isClickAllowed() returns
                // true.
                if (ClickUtils.isClickAllowed()){
                    requestPermission();
                }
                break;
            case R.id.iv_back_white:
                if (ClickUtils.isClickAllowed())
                    finish();
                break;
            case R.id.iv_share:
                // Needs a loaded listing, because every share field comes from mHouseDetail's
                // nested data.
                if (ClickUtils.isClickAllowed() && mHouseDetail != null && mHouseDetail.getData() != null) {
                    HouseDetail.DataBeanX.DataBean data = mHouseDetail.getData().getData();
                    // The link carries only the listing id, appended to the server address from
                    // Imageheader.server.
                    UMWeb web = new UMWeb(Imageheader.server + "share?shareId=" + data.getId());
                    web.setTitle(data.getCommunity());
                    // Joins four fields with dashes and appends the monthly price unit; for
                    // example rent type A, house type B, street C and price 1500 give
                    // "A-B-C-1500元/月".
                    web.setDescription(data.getRentType() + "-" + data.getHouseType() + "-" + data.getStreet() + "-" + data.getPrice() + "元/月");
                    Log.i("", "onViewClicked: "+pic_path);
                    if (TextUtils.isEmpty(pic_path)){
                        web.setThumb(new UMImage(this,R.drawable.adone));
                    }else {
                        web.setThumb(new UMImage(this,pic_path));
                    }
                    // Opens the share panel limited to the three listed targets; outcomes are
                    // reported to shareListener.
                    new ShareAction(this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .open();
                }
                break;
            case R.id.rl_look_house://预约看房
                if (mHouseDetail != null && mHouseDetail.getData() != null) {
                    if (ClickUtils.isClickAllowed()) {//防止重复点击
                        Bundle bundle = new Bundle();
                        // Passes the whole response so the booking screen can read the listing
                        // without another request.
                        bundle.putSerializable("houseDetial", mHouseDetail);
                        // Request code 100 is what onActivityResult matches, together with result
                        // code 101, to mark the listing as booked.
                        RxActivityTool.skipActivityForResult(HouseDetailActivity.this, AppointmentActivity.class, bundle, 100);
                    }
                }
                break;
        }
    }

    @Override
    public void fillBannerItem(BGABanner bgaBanner, CardView cardView, @Nullable String model, int position) {
        // Each banner page is inflated from item_fresco, which must contain this drawee view.
        SimpleDraweeView draweeView = cardView.findViewById(R.id.sdv_item_fresco_content);
        // Entries that don't start with "http" must be a resource id in decimal text, as
        // onHouseInfo stores for the placeholder; any other text makes parseInt throw
        // NumberFormatException.
        if (model.startsWith("http")) {
            draweeView.setImageURI(model);
        } else {
            draweeView.setImageResource(Integer.parseInt(model));
        }
    }

    @Override
    public void onHouseInfo(HouseDetail houseDetail) {
        // Any code other than 200 leaves the screen unfilled and shows the response's description
        // instead.
        if (houseDetail.getCode() == 200) {
            mHouseDetail = houseDetail;
            HouseDetail.DataBeanX.DataBean data = houseDetail.getData().getData();
            // The character class splits on both commas and apostrophes. For example,
            // "a.jpg,b.jpg" gives two entries, while "'a.jpg'" gives a leading empty entry, and
            // that empty first entry sends it to the placeholder branch.
            String[] split = data.getPic().split("[',']");
            bannerlist.clear();//首先清除该集合里的所有元素
            // An empty array, for example from ",", or an empty picture field falls back to the
            // bundled placeholder. The placeholder is stored as its resource id in decimal text.
            if (split.length != 0 && !split[0].isEmpty()) {//添加图片
                for (int i = 0; i < split.length; i++) {
                    // Each file name is prefixed with Imageheader.image to form the address the
                    // banner loads.
                    bannerlist.add(Imageheader.image + split[i]);
                }
            } else {
                bannerlist.add(String.valueOf(R.drawable.adone));
            }
            // Safe to read index 0: both branches above leave at least one entry in the list.
            pic_path = bannerlist.get(0);
            // Passing null as the third argument means no caption text for the pages.
            mBanner.setData(R.layout.item_fresco, bannerlist, null);
            mTvVillage.setText(data.getCommunity());//设置楼盘和房间面积
            // For the "合租" rent type, size and area show the room's own area and the
            // public-facility grid stays visible; any other rent type uses the whole area and
            // hides the public grid and its heading.
            if (data.getRentType().equals("合租")) {
                mTvHouseSize.setText(data.getHouseType() + "-" + data.getRoomArea() + "㎡");
                mTvArea.setText(data.getRoomArea() + "㎡");
            } else {
                mTvArea.setText(data.getArea() + "㎡");
                mTvHouseSize.setText(data.getHouseType() + "-" + data.getArea() + "㎡");
                mGvPublic.setVisibility(View.GONE);
                mTvPublic.setVisibility(View.GONE);
            }
            mTvHezu.setText(data.getRentType());//设置租住方式
            // Appending "" makes setText take text whatever type getPayWay returns, so a numeric
            // value is not read as a string resource id.
            mTvXinyongzu.setText(data.getPayWay()+"");//设置付款方式
            mTvPrice.setText(data.getPrice() + "元/月");
            mTvHouseAddress.setText(data.getStreet());
            mTvHouseType.setText(data.getHouseType());
            mTvOrietation.setText(data.getOrietation());
            // Shown as "floor/total floors", for example 3 and 18 give "3/18".
            mTvFloor.setText(data.getFloor() + "/" + data.getTotalFloor());
            // A null public-facility value becomes the text "null" here, which contains none of
            // the labels, so every public entry is shown unchecked.
            initDatas(data.getConfig(), data.getPublicFacility()+"");
            // Sets the starting star state from the server; later taps flip it through the
            // listener in configViews.
            if (houseDetail.getData().isIsCollect()) {//是否收藏,初始状态
                isCollect = true;
                mCbCollect.setBackgroundResource(R.drawable.star_red);
            } else {
                mCbCollect.setBackgroundResource(R.drawable.star_gray);
                isCollect = false;
            }
            // When isIsAppointment() is false, the booking row reads "已预约" and
            // stops taking clicks. When it is true, the row is left as laid out.
            if (!houseDetail.getData().isIsAppointment()) {
                mTvLook.setText("已预约");
                mTvLook.setClickable(false);
                mRelaLookHouse.setClickable(false);
            }
            // Receives the whole response data object, not just the nested listing, to fill the
            // row of other listings.
            mMoreHouseAdapter.setDatas(houseDetail.getData());
        } else {
            RxToast.error(houseDetail.getDesc());
        }
    }

    @Override
    public void onError(String msg) {
        // Shown for failures the presenter reports outside a normal response, for example a failed
        // detail request.
        RxToast.error(msg);
    }

    @Override
    public void onCollect(AddRepair addRepair) {
        // A code of 200 needs no action, because the star already shows the new state.
        if (addRepair.getCode() != 200) {
            RxToast.error(addRepair.getDesc());
            // The star flipped on the tap; the server refused, so it goes back.
            isCollect = !isCollect;
            mCbCollect.setBackgroundResource(isCollect ? R.drawable.star_red : R.drawable.star_gray);
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    /**
     * 接收返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the booking screen started with request code 100 and finishing with result code 101
        // marks the listing; other results leave the row unchanged.
        if (requestCode == 100 && resultCode == 101) {//预约看房界面返回后标记为已预约
            mTvLook.setText("已预约");
            mRelaLookHouse.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share library's resources held for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }
}
