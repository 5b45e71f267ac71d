/*
 * Lists the activities in a paged list and turns a tap on one with a positive cost into an order
 * request. The list helper calls load with its own page and pagesize, the presenter answers
 * through onSuccess, onError, showError and complete, and each of these is passed on to the
 * helper. The order reply text is shown as it comes in mOrder.
 */
package cat.house.ui.activity;

import android.widget.TextView;

import cat.house.R;
import cat.house.entity.ActivityList;
import cat.house.ui.adapter.ActivityListAdapter;
import cat.house.ui.page.ActivityPage;
import cat.house.ui.page.ListPage;
import cat.house.ui.presenter.PayPresenter;
import cat.house.ui.view.PayView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;

/**
 * 支付: the activities; choosing one with a cost asks for an order of that cost and shows it.
 * Nothing is paid here.
 */
public class PayActivity extends BaseActivity<PayPresenter> implements PayView {
    /**
     * List helper that owns paging and the loading state; this activity only supplies load and the
     * item tap.
     */
    private ListPage<ActivityList.DataBean.ListBean> mList;
    private TextView mOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.main_pay;
    }

    @Override
    protected void configViews() {
        mOrder = findViewById(R.id.main_pay_order);
        mPresenter = new PayPresenter(this);
        // Attached before the first load is started below.
        mPresenter.attachView(this);
        XRecyclerView recy = findViewById(R.id.main_pay_list);
        mList = new ListPage<ActivityList.DataBean.ListBean>(this, recy, new ActivityListAdapter(this)) {
            @Override
            protected void load() {
                // page and pagesize come from the list helper, which advances them.
                mPresenter.getActivityList(page, pagesize);
            }

            @Override
            protected void onItemClick(ActivityList.DataBean.ListBean item) {
                // The cost is in yuan; the order is asked in fen.
                if (item.getMoney() > 0) {
                    mPresenter.getOrderInfo(item.getMoney() * 100, SharedPreferencesUtil.getInstance().getString("phone"));
                }
            }
        };
        ActivityPage.bindAdapter(mList);
        // refresh starts the first load through the list's loading listener.
        recy.refresh();
    }

    @Override
    public void getOrderSuccess(String s) {
        mOrder.setText(s);
    }

    @Override
    public void onSuccess(ActivityList activityList) {
        if (activityList.getCode() == 200) {
            // Shows the page of items together with the total page count, which the helper uses to
            // decide whether more pages exist.
            mList.show(activityList.getData().getList(), activityList.getData().getTotalPage());
        } else {
            // A reply other than 200 is shown through the same path as a failed request.
            onError(activityList.getDesc());
        }
    }

    @Override
    public void onError(String msg) {
        mList.onError(msg);
    }

    @Override
    public void showError() {
        mList.showError();
    }

    @Override
    public void complete() {
        mList.complete();
    }
}
