/*
 * Drives the activity tab by building a ListPage around an ActivityListAdapter. It loads pages
 * through ActivityPresenter and pushes server results into show or onError. The adapter is tied to
 * the page's own row list before the first refresh, so later show calls only have to notify it.
 */
package cat.house.ui.page;

import android.content.Context;
import android.os.Bundle;

import cat.house.entity.ActivityList;
import cat.house.ui.activity.HuoDongDetailActivity;
import cat.house.ui.adapter.ActivityListAdapter;
import cat.house.ui.presenter.ActivityPresenter;
import cat.house.ui.view.ActivityView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vondear.rxtools.RxActivityTool;

/**
 * 活动 tab: the paged activity list; an item opens its detail.
 */
public class ActivityPage extends ListPage<ActivityList.DataBean.ListBean> implements ActivityView {
    ActivityPresenter mPresenter;

    public ActivityPage(Context context, XRecyclerView recy) {
        super(context, recy, new ActivityListAdapter(context));
        // Must run before refresh so the adapter already holds mList when the first page arrives.
        bindAdapter(this);
        mPresenter = new ActivityPresenter(context);
        mPresenter.attachView(this);
        // Starts the first page load through the loading listener set up in ListPage.
        mRecy.refresh();
    }

    /**
     * Call when the tab goes away so the presenter stops delivering to this page.
     */
    public void detach() {
        mPresenter.detachView();
    }

    /** Hands the rows to the ActivityListAdapter of a page and routes its taps to onItemClick. */
    public static void bindAdapter(final ListPage<ActivityList.DataBean.ListBean> list) {
        // The cast requires that the page was built with an ActivityListAdapter.
        ActivityListAdapter adapter = (ActivityListAdapter) list.mAdapter;
        // Hands over the page's own list object, which show later fills in place.
        adapter.setDatas(list.mList);
        // Positions index mList, so a tap opens the item currently shown in that row.
        adapter.setItemClickListener(position -> list.onItemClick(list.mList.get(position)));
    }

    @Override
    protected void load() {
        mPresenter.getActivityList(page, pagesize);
    }

    @Override
    protected void onItemClick(ActivityList.DataBean.ListBean item) {
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", item.getId());
        RxActivityTool.skipActivity(mContext, HuoDongDetailActivity.class, bundle);
    }

    @Override
    public void onSuccess(ActivityList activityList) {
        // Any code other than 200 counts as a failure, and its description is shown as the error.
        if (activityList.getCode() == 200) {
            show(activityList.getData().getList(), activityList.getData().getTotalPage());
        } else {
            onError(activityList.getDesc());
        }
    }
}
