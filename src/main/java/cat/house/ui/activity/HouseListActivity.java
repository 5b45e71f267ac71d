/*
 * Shows a paged list of houses under a four-tab drop-down filter bar (area or subway, price, sort
 * order, more filters) and reloads the list whenever a filter changes. The filter state lives in
 * fields (district, subWayId, minPrice, maxPrice, sort, type, houseType, keyWord, plus the
 * location taken from the intent), and every list request passes all of them with page and
 * pageSize to HouseListPresenter.getHouseList. The presenter answers through the HouseListView
 * callbacks: onHouseListDatas replaces or appends rows depending on page, onFilterSubWay and
 * onSubWayDatas fill the two subway columns, and onError rolls back a failed page. District data
 * comes from a bundled JSON asset instead of the presenter.
 */
package cat.house.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.FilterSubWay;
import cat.house.entity.HouseList;
import cat.house.entity.QuXian;
import cat.house.entity.SubWayData;
import cat.house.ui.adapter.HouseListAdapter;
import cat.house.ui.adapter.RecyOneAdapter;
import cat.house.ui.adapter.RecyOneQuAdapter;
import cat.house.ui.adapter.RecyTwoAdapter;
import cat.house.ui.adapter.RecyTwoQuAdapter;
import cat.house.ui.presenter.HouseListPresenter;
import cat.house.ui.view.HouseListView;
import cat.house.utils.ClickUtils;
import cat.house.utils.MyLinearLayoutManager;
import cat.house.widget.DropDownMenu;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.RxSeekBar;
import com.vondear.rxtools.view.RxToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.weight.XTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HouseListActivity extends BaseActivity<HouseListPresenter> implements HouseListView, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Tab titles, handed to setDropDownMenu together with popupViews, so both must list the same
     * four tabs in the same order.
     */
    private String[] headers = {"商圈地铁", "价  格", "推荐排序", "更多筛选"};
    @BindView(R.id.dropdownview)
    DropDownMenu mDropdownview;
    private Context mContext;
    private RecyOneAdapter mRecyOneAdapter;
    private RecyTwoAdapter mRecyTwoAdapter;
    private XRecyclerView mRecyList;
    private TagFlowLayout mRentTypeView;
    private TagFlowLayout mHouseTypeView;
    private TagFlowLayout mHouseOrginView;
    private LayoutInflater mInflater;
    private RxSeekBar mRxSeekBar;
    private TextView mTvPriceMax;
    private TextView mTvPriceMin;
    private Button mBtnReset;
    /**
     * Tag texts for the more-filters tab; a rent-type text is itself used as the type filter,
     * while house-type texts are turned into numbers in the tag click listener.
     */
    private String[] mRentTypeValues = {"整租", "合租", "单身公寓"};
    private String[] mHouseTypeValues = {"一室户", "二室户", "三室户", "四室户", "更大户型"};
    private String[] mHouseOrginsValues = {"酒店式公寓", "小区式公寓"};
    /**
     * Rent type filter, first read from the intent and later replaced by a tapped rent-type tag.
     */
    private String type;
    /**
     * Room-count filter: 1 to 4 for the matching tag, 0 for the largest-size tag, null when none
     * is chosen.
     */
    private Integer houseType;
    /**
     * Price bounds, set only by the price confirm button; null means that bound is passed to the
     * presenter as null.
     */
    private Integer minPrice;
    private Integer maxPrice;
    private Integer subWayId;
    /**
     * Sort code set by the order radio group: 1 newest, 3 price ascending, 4 price descending,
     * null for recommended.
     */
    private Integer sort;
    private RadioButton mRb_new;
    private RadioButton mRb_down;
    private RadioButton mRb_up;
    private List<View> popupViews = new ArrayList<>();
    private RadioButton mRb_shangquan;
    private RadioButton mRb_ditie;
    private RadioButton mRb_reset;
    private RadioGroup mRgOrder;
    private RadioGroup mRgArea;
    private Button mBtnConfirm;
    private Button mBtnConfirm_price;
    private Button mBtnReset_price;
    /**
     * Last successful subway-line response; a tap on a line looks up the line id by position in
     * its data list, so it must match what mRecyOneAdapter shows.
     */
    private FilterSubWay mFilterSubWay;
    /**
     * All rows loaded so far; onError compares its size with page and pageSize to tell whether the
     * current page arrived.
     */
    private List<HouseList.DataBean.ListBean> mList = new ArrayList<>();
    private HouseListAdapter mHouseListAdapter;
    /**
     * One-based number of the page last requested; load-more raises it before the request, so a
     * failed load must lower it again.
     */
    private int page = 1;
    private int pageSize = 6;
    private RecyclerView mRecyOne;
    private RecyclerView mRecyTwo;
    private RecyOneQuAdapter mQuAdapter;
    private RecyTwoQuAdapter mTwoQuAdapter;
    /**
     * District tree parsed once from the asset and shared by both district adapters.
     */
    private QuXian mQuXian;
    private String district;
    /**
     * Boxed so that null can mean no location when the intent carries none.
     */
    private Double lat;
    private Double lng;
    private Integer nearBy;
    /**
     * Keyword returned by the search screen; null when the user cleared it.
     */
    private String keyWord;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.title)
    TintRelativeLayout mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_houselist;
    }

    @Override
    protected void configViews() {
        setTitle(mTitle);

        // Requires the launching intent to carry extras; getExtras() returns null otherwise and
        // this line would throw.
        type = getIntent().getExtras().getString("type");
        lat = getIntent().getExtras().getDouble("lat");
        lng = getIntent().getExtras().getDouble("lng");
        // A missing "lat" extra reads as 0.0 and is treated as no location, so lat, lng and nearBy
        // go to the presenter as null.
        nearBy = getIntent().getExtras().getInt("nearby");
        if (lat == 0) {
            lat = null;
            lng = null;
            nearBy = null;
        }
        // Created here, so onResume can attach the view only after this method has run.
        mPresenter = new HouseListPresenter(this);
        mInflater = LayoutInflater.from(this);
        // The four panels are inflated without a parent and later passed to the drop-down menu as
        // its popup views.
        View businessView = getLayoutInflater().inflate(R.layout.businessview, null);
        View priceView = getLayoutInflater().inflate(R.layout.priceview, null);
        View tuijianView = getLayoutInflater().inflate(R.layout.tuijianview, null);
        View morefilterView = getLayoutInflater().inflate(R.layout.morefilterview, null);
        // 商圈
        mRecyOne = businessView.findViewById(R.id.recy_one);
        mRecyTwo = businessView.findViewById(R.id.recy_two);
        mRgArea = businessView.findViewById(R.id.rg_area);
        mRb_shangquan = businessView.findViewById(R.id.rb_shangquan);
        mRb_ditie = businessView.findViewById(R.id.rb_ditie);
        mRb_reset = businessView.findViewById(R.id.rb_reset);
        //价格
        mTvPriceMax = priceView.findViewById(R.id.tv_max);
        mTvPriceMin = priceView.findViewById(R.id.tv_min);
        mRxSeekBar = priceView.findViewById(R.id.seekbar3);
        mBtnReset_price = priceView.findViewById(R.id.btn_reset_price);
        mBtnConfirm_price = priceView.findViewById(R.id.btn_confirm_price);
        // 推荐
        mRgOrder = tuijianView.findViewById(R.id.rg_order);
        mRb_new = tuijianView.findViewById(R.id.rb_new);
        mRb_down = tuijianView.findViewById(R.id.rb_price_down);
        mRb_up = tuijianView.findViewById(R.id.rb_price_up);
        //更多筛选
        mRentTypeView = morefilterView.findViewById(R.id.rent_type);
        mHouseTypeView = morefilterView.findViewById(R.id.house_type);
        mHouseOrginView = morefilterView.findViewById(R.id.houseorgin_type);
        mBtnReset = morefilterView.findViewById(R.id.btn_reset_more);
        mBtnConfirm = morefilterView.findViewById(R.id.btn_confirm_more);

        // Adding order is the tab order and must follow headers.
        popupViews.add(businessView);
        popupViews.add(priceView);
        popupViews.add(tuijianView);
        popupViews.add(morefilterView);
        View contentView = getLayoutInflater().inflate(R.layout.content_view, null);

        // Checked before the area group gets its listener at the end of this method, so no
        // onCheckedChanged fires here; initFilterView fills the district columns instead.
        mRb_shangquan.setChecked(true);
        // 内容页面
        mRecyList = contentView.findViewById(R.id.recy_house);
        //filterview listview adapter
        mRecyOne.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyTwo.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyOneAdapter = new RecyOneAdapter(this);
        mRecyTwoAdapter = new RecyTwoAdapter(this);
        // A tap on a subway line asks for that line's stations; taps are ignored until a line list
        // has arrived.
        mRecyOneAdapter.setItemCheckListener(new RecyOneAdapter.ItemCheckListener() {
            @Override
            public void onItemCheckListener(int position) {
                if (mFilterSubWay != null) {
                    // The position indexes straight into the stored response, which assumes the
                    // adapter shows the same list in the same order.
                    mPresenter.getSubWayDatas(mFilterSubWay.getData().get(position).getId());
                }
            }
        });
        //内容列表
        mHouseListAdapter = new HouseListAdapter(this);

        // Must run after the panel views are found and after mRecyTwoAdapter is created, since it
        // sets adapters and listeners on them.
        initFilterView();

        mDropdownview.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

        mRecyList.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyList.setLimitNumberToCallLoadMore(1);
        mRecyList.setRefreshProgressStyle(0);
        mRecyList.setLoadingMoreProgressStyle(0);
        mRecyList.setPullRefreshEnabled(true);
        mRecyList.setAdapter(mHouseListAdapter);
        mRecyList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, which makes onHouseListDatas
                // replace mList instead of appending.
                page = 1;
                mPresenter.getHouseList(subWayId, district, lat, lng, nearBy, type, houseType, minPrice, maxPrice, sort, keyWord, page, pageSize);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onHouseListDatas and onError step it
                // back when that page does not arrive.
                page++;
                mPresenter.getHouseList(subWayId, district, lat, lng, nearBy, type, houseType, minPrice, maxPrice, sort, keyWord, page, pageSize);
            }
        });
        //抓取数据
        mRecyList.refresh();

        // A programmatic change; the range listener updates labels only when isFromUser, so this
        // call leaves the price labels as they are.
        mRxSeekBar.setValue(0, 9999);
        mRgOrder.setOnCheckedChangeListener(this);
        mRgArea.setOnCheckedChangeListener(this);
        mBtnConfirm.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);
        mBtnConfirm_price.setOnClickListener(this);
        mBtnReset_price.setOnClickListener(this);

        //item点击事件
        mHouseListAdapter.setListener(new HouseListAdapter.ItemClickListener() {
            @Override
            public void itemHouseClick(int id) {
                Bundle bundle = new Bundle();
                bundle.putInt("houseId", id);
                RxActivityTool.skipActivity(HouseListActivity.this, HouseDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Reads an asset as UTF-8 and joins its lines without separators, and closes it. On an
     * IOException it returns whatever was read so far, possibly an empty string.
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    public void initFilterView() {
        mTwoQuAdapter = new RecyTwoQuAdapter(this);
        mQuAdapter = new RecyOneQuAdapter(this);

        // The area tab's district tree comes from this bundled asset, not from the presenter.
        String json = getJson(this, "quxian.json");
        mQuXian = new Gson().fromJson(json, QuXian.class);
        setRecyQuOneDates();
        mQuAdapter.setItemCheckListener(new RecyOneQuAdapter.ItemCheckListener() {
            @Override
            public void onItemCheckListener(int position) {
                // Picking a first-level district fills the second column with that district's
                // entries.
                mTwoQuAdapter.setTwoDatas(mQuXian, position);
            }
        });
        mTwoQuAdapter.setItemCheckListener(new RecyTwoQuAdapter.ItemCheckListener() {
            @Override
            public void onItemCheckListener(int position, String street) {
                // The chosen street text becomes the district filter while subWayId is left as it
                // was, so both can apply together; the request goes to the presenter directly with
                // page 1 instead of through refresh().
                district = street;
                mDropdownview.closeMenu();
                page = 1;
                mPresenter.getHouseList(subWayId, district, lat, lng, nearBy, type, houseType, minPrice, maxPrice, sort, keyWord, page, pageSize);
            }
        });
        mRxSeekBar.setOnRangeChangedListener(new RxSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RxSeekBar rangeSeekBar, float min, float max, boolean isFromUser) {
                // Only user drags write the labels, and the confirm button reads the labels, not
                // the seek bar. Example: a drag to 1500 and 10000 shows "1500" and "不限", and
                // confirm then sets minPrice 1500 and maxPrice null.
                if (isFromUser) {
                    mTvPriceMin.setText("" + (int) min);
                    if ((int) max == 10000) {
                        mTvPriceMax.setText("不限");
                    } else {
                        mTvPriceMax.setText("" + (int) max);
                    }
                }
            }
        });
        mRentTypeView.setAdapter(new TagAdapter<String>(mRentTypeValues) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_laytout, mRentTypeView, false);
                tv.setText(s);
                return tv;
            }
        });

        mHouseOrginView.setAdapter(new TagAdapter<String>(mHouseOrginsValues) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_laytout, mHouseOrginView, false);
                tv.setText(s);
                return tv;
            }
        });
        mHouseTypeView.setAdapter(new TagAdapter<String>(mHouseTypeValues) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_laytout, mHouseTypeView, false);
                tv.setText(s);
                return tv;
            }
        });
        mRentTypeView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only stored; nothing is requested until the confirm button of this tab is
                // pressed.
                type = mRentTypeValues[position];
                return true;
            }
        });
        mHouseTypeView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Maps the tag text to a room count, e.g. the third tag "三室户" gives houseType 3
                // and "更大户型" gives 0; like the rent type it waits for confirm.
                switch (mHouseTypeValues[position]) {
                    case "一室户":
                        houseType = 1;
                        break;
                    case "二室户":
                        houseType = 2;
                        break;
                    case "三室户":
                        houseType = 3;
                        break;
                    case "四室户":
                        houseType = 4;
                        break;
                    case "更大户型":
                        houseType = 0;
                        break;
                }
                return true;
            }
        });
        mHouseOrginView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        mRecyTwoAdapter.setItemCheckListener(new RecyTwoAdapter.ItemCheckListener() {
            @Override
            public void onItemCheckListener(int position, int id) {
                // The station id becomes the subway filter while district is left as it was; the
                // list reloads from page 1.
                page = 1;
                subWayId = id;
                mDropdownview.closeMenu();
                mPresenter.getHouseList(subWayId, district, lat, lng, nearBy, type, houseType, minPrice, maxPrice, sort, keyWord, page, pageSize);
            }
        });
    }

    /*
    设置商圈数据
     */
    public void setRecyQuOneDates() {
        // Puts the district adapters back on both columns; used at start and when the area button
        // is checked again, since subway mode swaps the adapters.
        mQuAdapter.setFirstDatas(mQuXian);
        mRecyOne.setAdapter(mQuAdapter);
        mRecyTwo.setAdapter(mTwoQuAdapter);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Serves both the area group and the order group; their button ids differ, so one switch
        // handles both.
        switch (checkedId) {
            case R.id.rb_shangquan:
                // Clears the station list so it is empty the next time subway mode swaps its
                // adapter back in.
                mRecyTwoAdapter.setTwoDatas(null);
                setRecyQuOneDates();
                break;
            case R.id.rb_ditie:
                // Clears the second district column, then asks for subway lines; the first column
                // switches adapters only when onFilterSubWay gets a success code.
                mTwoQuAdapter.setTwoDatas(null,0);
                mPresenter.getFilterSubway();
                break;
            case R.id.rb_reset:
                subWayId = null;
                district = null;
                mRecyTwoAdapter.setTwoDatas(null);
                mTwoQuAdapter.setTwoDatas(null,0);
                // Checking this fires the listener again with the area button, which restores the
                // district adapters and leaves the reset button unchecked so it can be tapped
                // again.
                mRb_shangquan.setChecked(true);
                mDropdownview.closeMenu();
                page = 1;
                mRecyList.refresh();
                break;
            case R.id.rb_new://最新发布
                sort = 1;
                page = 1;
                // setTabText relabels the open tab with the chosen order.
                mDropdownview.setTabText("最新发布");
                mRecyList.refresh();
                mDropdownview.closeMenu();
                break;
            case R.id.rb_tuijian://推荐排序
                // No sort code is sent for the recommended order.
                sort = null;
                page = 1;
                mDropdownview.setTabText("推荐排序");
                mRecyList.refresh();
                mDropdownview.closeMenu();
                break;
            case R.id.rb_price_up://价格升序
                sort = 3;
                page = 1;
                mRecyList.refresh();
                mDropdownview.setTabText("价格升序");
                mDropdownview.closeMenu();
                break;
            case R.id.rb_price_down://价格降序
                sort = 4;
                page = 1;
                mDropdownview.setTabText("价格降序");
                mRecyList.refresh();
                mDropdownview.closeMenu();
                break;
        }
    }

    /*
     *重置以及确定的筛选逻辑
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset_more:
                mHouseTypeView.onChanged();
                mRentTypeView.onChanged();
                mHouseOrginView.onChanged();
                page = 1;
                // Restores the type from the intent and clears houseType, so the more-filters tab
                // returns to its launch state.
                type = getIntent().getExtras().getString("type");
                houseType = null;
                mRecyList.refresh();
                mDropdownview.closeMenu();
                break;
            case R.id.btn_confirm_more:
                // Applies the tag choices already stored by the tag click listeners.
                page = 1;
                mRecyList.refresh();
                mDropdownview.closeMenu();
                break;
            case R.id.btn_reset_price:
                page = 1;
                // The labels are reset by hand because the programmatic setValue does not update
                // them.
                mRxSeekBar.setValue(0, 9999);
                mTvPriceMin.setText("0");
                mTvPriceMax.setText("不限");
                minPrice = null;
                maxPrice = null;
                mRecyList.refresh();
                mDropdownview.closeMenu();
                break;
            case R.id.btn_confirm_price:
                page = 1;
                // The "不限" label means no upper bound; any other text was written by the range
                // listener as a whole number.
                if (mTvPriceMax.getText().equals("不限")) {
                    maxPrice = null;
                } else {
                    maxPrice = Integer.parseInt(mTvPriceMax.getText()+ "");
                }
                minPrice = Integer.parseInt(mTvPriceMin.getText() + "");

                mRecyList.refresh();
                mDropdownview.closeMenu();
                break;
        }
    }

    /*
    获取地铁线路返回结果
     */
    @Override
    public void onFilterSubWay(FilterSubWay filterSubWay) {
        // Any other code is ignored and the columns stay as they were.
        if (filterSubWay.getCode() == 200) {
            // Swaps the first column to subway lines and keeps the response so that line taps can
            // look up line ids.
            mRecyOne.setAdapter(mRecyOneAdapter);
            mRecyOneAdapter.setFirstDatas(filterSubWay);
            mFilterSubWay = filterSubWay;
        }
    }


    /**
     * Ends the refresh or load-more indicator so the list does not stay busy after a failure, and
     * puts back a failed page (its rows not added yet, unlike after a failed filter request) so the
     * next load-more asks for it again.
     */
    @Override
    public void onError(String msg) {
        RxToast.error(msg);
        // Example with pageSize 6: the first page gave 6 rows, and load-more asked for page 2,
        // which failed; 6 is not above (2 - 1) * 6, so page goes back to 1.
        if (page > 1 && mList.size() <= (page - 1) * pageSize) page--;
        if (mRecyList != null) {
            mRecyList.refreshComplete();
        }
    }

    /*
     获取地铁站返回结果
      */
    @Override
    public void onSubWayDatas(SubWayData subWayData) {
        if (subWayData.getCode() == 200) {
            // The stations replace the second column, which until now showed district entries.
            mRecyTwo.setAdapter(mRecyTwoAdapter);
            mRecyTwoAdapter.setTwoDatas(subWayData);
        }
    }

    /*
    列表数据填充
     */
    @Override
    public void onHouseListDatas(HouseList houseList) {
        // A non-success code on a later page rolls page back; on the first page the current rows
        // are kept.
        if (houseList.getCode() == 200) {
            // The first page replaces the rows and turns load-more back on, since an earlier end
            // of data may have switched it off.
            if (page == 1) {
                mList.clear();
                mList.addAll(houseList.getData().getList());
                mHouseListAdapter.setDatas(mList);
                mRecyList.setLoadingMoreEnabled(true);
            } else {
                //加载更多结果为空
                if (page > houseList.getData().getTotalPage()) {
                    RxToast.normal("暂无更多房源");
                    mRecyList.setNoMore(true);
                    mRecyList.setLoadingMoreEnabled(false);
                } else {
                    mList.addAll(houseList.getData().getList());
                    mHouseListAdapter.setDatas(mList);
                }
            }
        } else if (page > 1) {
            page--;
        }
        // Ends whichever refresh or load-more indicator was running, whatever the outcome.
        if (mRecyList != null) {
            mRecyList.refreshComplete();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Acts only when ClickUtils.isClickAllowed() returns true.
                if (ClickUtils.isClickAllowed()) {
                    finish();
                }
                break;
            case R.id.tv_center:
                if (ClickUtils.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // The current title text is passed to the search screen, whose answer comes
                    // back through onActivityResult under request code 99.
                    bundle.putString("keyword", mTvCenter.getText() + "");
                    RxActivityTool.skipActivityForResult(this, HouseSearchActivity.class, bundle, 99);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 for this request carries a keyword; other results leave the filters
        // untouched.
        if (requestCode == 99 && resultCode == 100) {
            keyWord = data.getStringExtra("commityname");
            // A missing or empty keyword restores the hint text and sets keyWord to null, so the
            // presenter gets null rather than an empty string.
            if (keyWord == null || keyWord.length() == 0) {
                mTvCenter.setText("小区、商圈、地铁");
                keyWord = null;
            } else {
                mTvCenter.setText(keyWord);
            }
            // Reloads from page 1 with the new keyword and the other filters unchanged.
            mRecyList.refresh();
        }

    }
}
