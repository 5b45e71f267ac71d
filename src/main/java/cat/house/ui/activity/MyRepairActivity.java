package cat.house.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.RepairList;
import cat.house.ui.adapter.RepairListAdapter;
import cat.house.ui.presenter.MyRepairPresenter;
import cat.house.ui.view.MyRepairView;
import cat.house.utils.ClickUtils;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vondear.rxtools.view.RxToast;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;
import house.cat.library_base.weight.XTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件说明:我的报修
 */
public class MyRepairActivity extends BaseActivity<MyRepairPresenter>implements MyRepairView{

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.tv_right)
    XTextView mTvRight;
    @BindView(R.id.title)
    TintRelativeLayout mTitle;
    @BindView(R.id.recy_repair)
    XRecyclerView mRecyRepair;
    private int user_id;
    private Context mContext;
    private RepairListAdapter mAdapter;
    private int page = 1;
    private int pagesize = 5;
    private List<RepairList.DataBean.ListBean> mList = new ArrayList<>();
    @Override
    protected void configViews() {
        setTitle(mTitle);
        mTvCenter.setText("我的报修");
        mPresenter = new MyRepairPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myrepair;
    }

    @Override
    public void onSuccess(RepairList repairList) {
        if (repairList.getCode() == 200){
            List<RepairList.DataBean.ListBean> list = repairList.getData().getList();
            // Page 1 replaces the list and turns load-more back on after an earlier end of the list.
            // Later pages are appended until page goes past
            // getTotalPage(). Then load-more is switched off: with totalPage 2, the third page
            // request ends paging without appending.
            if (page == 1){
                mList.clear();
                mList.addAll(list);
                mAdapter.setDatas(mList);
                mRecyRepair.setLoadingMoreEnabled(true);
            }else {
                if (page > repairList.getData().getTotalPage()){
                    RxToast.normal("已加载完毕");
                    mRecyRepair.setNoMore(true);
                    mRecyRepair.setLoadingMoreEnabled(false);
                }else {
                    mList.addAll(list);
                    mAdapter.setDatas(mList);
                }
            }
        }else {
            RxToast.error(repairList.getDesc());
            if (page > 1) page--;
        }
        // Called for both 200 and non-200 codes so the refresh or load-more indicator stops.
        mRecyRepair.refreshComplete();
    }

    @Override
    public void onError(String msg) {
        // Stops the indicator and puts back a failed page, so the next load-more asks for it
        // again. No message is shown for this error.
        if (page > 1) page--;
        mRecyRepair.refreshComplete();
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
        mContext = this;
        user_id = SharedPreferencesUtil.getInstance().getInt("id");
        // initRecyclerView ends with refresh(), so the first page is requested during onCreate. That
        // needs mPresenter and user_id to be set first.
        initRecyclerView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null){
            mPresenter.attachView(this);
        }
    }

    public void initRecyclerView(){
        mAdapter = new RepairListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyRepair.setLayoutManager(layoutManager);
        mRecyRepair.setLimitNumberToCallLoadMore(2);
        mRecyRepair.setRefreshProgressStyle(0);
        mRecyRepair.setLoadingMoreProgressStyle(0);
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_sample);
        // The divider is XRecyclerView's inner DividerItemDecoration, so it is created through
        // this recycler view instance.
        mRecyRepair.addItemDecoration(mRecyRepair.new DividerItemDecoration(dividerDrawable));
        mRecyRepair.setPullRefreshEnabled(true);
        mRecyRepair.setAdapter(mAdapter);
        mRecyRepair.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getMyRepairList(user_id,page,pagesize);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request. onSuccess reads the new value to choose
                // between replace and append. A failed request puts it back.
                page++;
                mPresenter.getMyRepairList(user_id,page,pagesize);
            }
        });
        // Triggers onRefresh. It comes after the listener is set, so page 1 is loaded.
        mRecyRepair.refresh();
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The activity closes only when ClickUtils.isClickAllowed() returns true.
        if (ClickUtils.isClickAllowed()){
            finish();
        }
    }
}
