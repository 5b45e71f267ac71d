/*
 * Shows the paged list of houses collected by the user whose id is stored under "id" in
 * SharedPreferencesUtil, with a header row giving the total count. onCreate builds the adapter and
 * list and calls initListener, whose refresh() starts the first load; each refresh or load-more
 * asks MyCollectListPresenter for one page of five. The callbacks onSuccess, onError and showError
 * handle the outcome. The page field is shared between the loading listener and those callbacks,
 * which use it to decide whether to replace or append mList. Tapping an item opens
 * HouseDetailActivity with the house id.
 */
package cat.house.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.CollectList;
import cat.house.ui.adapter.CollectListAdapter;
import cat.house.ui.presenter.MyCollectListPresenter;
import cat.house.ui.view.MyCollectListView;
import cat.house.utils.ClickUtils;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.RxToast;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;
import house.cat.library_base.weight.XTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件说明:我的收藏
 */
public class MyCollectListActivity extends BaseActivity<MyCollectListPresenter> implements MyCollectListView{
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Read once in onCreate and sent with every page request.
     */
    private int user_id;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.tv_right)
    XTextView mTvRight;
    @BindView(R.id.title)
    TintRelativeLayout mTitle;
    @BindView(R.id.recy_route)
    XRecyclerView mRecyRoute;
    private CollectListAdapter mAdapter;
    private Context mContext;
    /**
     * 1-based number of the last requested page: onRefresh resets it, onLoadMore raises it, and a
     * failed request past page 1 lowers it again.
     */
    private int page = 1;
    private int pagesize = 5;
    /**
     * Items of all loaded pages so far; the adapter is handed this same list after every change.
     */
    private List<CollectList.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Header row whose tv_collect_num onSuccess rewrites with the total count.
     */
    private View mHeaderView;
    /**
     * Last code-200 response; it stays null until the first successful load, which is what gates
     * item clicks.
     */
    private CollectList mCollectList;
    @BindView(R.id.iv_empty)
    ImageView mIvEmptyView;

    @Override
    protected void configViews() {
        setTitle(mTitle);
        mTvCenter.setText("我的收藏");
        // onRefresh, started by refresh() at the end of initListener, calls mPresenter, so it has
        // to be set by then.
        mPresenter = new MyCollectListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycollect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
        user_id = SharedPreferencesUtil.getInstance().getInt("id");
        mAdapter = new CollectListAdapter(this);
        // Inflated with the content view as parent for layout parameters but not attached, since
        // addHeaderView places it above the items.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_collect_header,findViewById(android.R.id.content),false);
        mRecyRoute.addHeaderView(mHeaderView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyRoute.setLayoutManager(layoutManager);
        mRecyRoute.setLimitNumberToCallLoadMore(2);
        mRecyRoute.setRefreshProgressStyle(0);
        mRecyRoute.setLoadingMoreProgressStyle(0);
        mRecyRoute.setPullRefreshEnabled(true);
        mRecyRoute.setAdapter(mAdapter);
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null){
            // Re-attaches this activity to the presenter on every resume, skipped while no
            // presenter exists.
            mPresenter.attachView(this);
        }
    }

    public void initListener() {
        mAdapter.setItemClickListener(new CollectListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // Item clicks do nothing until one successful load has set mCollectList. They also
                // need ClickUtils.isClickAllowed() to return true.
                if (ClickUtils.isClickAllowed() && mCollectList != null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("houseId",id);
                    RxActivityTool.skipActivity(mContext, HouseDetailActivity.class,bundle);
                }
            }
        });
        mRecyRoute.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, which makes onSuccess replace the list
                // rather than append to it.
                page = 1;
                mPresenter.getCollectList(user_id,page,pagesize);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request, and onSuccess reads it to choose between
                // replacing and appending. A failed request puts the counter back.
                page++;
                mPresenter.getCollectList(user_id,page,pagesize);
            }
        });
        // Triggers onRefresh, so page 1 is requested as soon as the screen is set up.
        mRecyRoute.refresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The activity closes only when ClickUtils.isClickAllowed() returns true.
        if (ClickUtils.isClickAllowed()){
            finish();
        }
    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(CollectList collectList) {
        // Any code other than 200 counts as failure: its desc is shown and a load-more page is
        // undone.
        if (collectList.getCode() == 200){
            mCollectList = collectList;
            CollectList.DataBean  data = collectList.getData();
            // The header is rewritten on every successful reply, even when the page turns out to
            // be past the end.
            TextView textView = mHeaderView.findViewById(R.id.tv_collect_num);
            // A total of zero or below shows the 0 text.
            if (data.getTotalCnt() > 0){
                textView.setText("已收藏" + data.getTotalCnt() + "套房源");
            }else {
                textView.setText("已收藏0套房源");
            }
            // Page 1 replaces the list, so a pull-to-refresh drops earlier pages, and turns load-more
            // back on after an earlier end of the list. Later pages are
            // appended. A page past getTotalPage() ends paging instead: with totalPage 3, the
            // fourth load-more turns load-more off and shows the finished toast.
            if (page == 1){
                mList.clear();
                mList.addAll(data.getList());
                mAdapter.setDatas(mList);
                mRecyRoute.setLoadingMoreEnabled(true);
            }else {
                if (page > data.getTotalPage()){
                    mRecyRoute.setLoadingMoreEnabled(false);
                    RxToast.normal("已加载完毕");
                    mRecyRoute.setNoMore(true);
                }else {
                    mList.addAll(data.getList());
                    mAdapter.setDatas(mList);
                }
            }
        }else {
            RxToast.error(collectList.getDesc());
            if (page > 1) page--;
        }
        // Runs on every reply, success or not, so the refresh or load-more indicator always stops.
        mRecyRoute.refreshComplete();
    }

    @Override
    public void onError(String msg) {
        RxToast.error(msg);
        // Undoes a failed load-more: if page 3 fails, page returns to 2 and the next load-more
        // asks for 3 again. Page 1 is never lowered.
        if (page > 1) page--;
        mRecyRoute.refreshComplete();
    }

    @Override
    public void showError() {

        // Only stops the indicators; unlike onError it neither lowers page nor shows a message.
        mRecyRoute.refreshComplete();
    }
}
