/*
 * Loads a page of activities and requests order info for a payment through DataManager, reporting
 * to PayView. Both requests run on IO and report on the main thread. Each subscription is stored
 * in the shared field and then registered with addSubscribe. The activity list follows the
 * store-then-deliver-on-completion pattern, while order info is checked as each reply arrives and
 * completion always calls complete().
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.ActivityList;
import cat.house.entity.OrderInfo;
import cat.house.manager.DataManager;
import cat.house.ui.view.PayView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPresenter extends RxPresenter<PayView> {
    private Context mContext;
    private DataManager mDataManager;
    private ActivityList mActivityList;
    /**
     * Holds only the subscription from the most recent call. Each subscription is also passed to
     * addSubscribe, so earlier ones stay registered with the base presenter.
     */
    Subscription subscribe;

    public PayPresenter(Context context) {
        this.mContext = context;
        this.mDataManager = new DataManager(mContext);
    }

    /**
     * page and pageSize pass straight through. The list reaches onSuccess after complete(), and
     * only if an item was emitted.
     */
    public void getActivityList(int page, int pageSize) {
        subscribe = mDataManager.getActivityList(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ActivityList>() {
                    @Override
                    public void onCompleted() {
                        if (null != mActivityList) {
                            mView.complete();
                            mView.onSuccess(mActivityList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(ActivityList activityList) {
                        mActivityList = activityList;
                    }
                });
        // The field is assigned first, so at registration it holds this call's subscription; a
        // later call overwrites it.
        addSubscribe(subscribe);
    }

    public void getOrderInfo(Integer amtFen, String mobile) {
        // amtFen and mobile are forwarded unchanged to DataManager.getOrderInfo.
        subscribe = mDataManager.getOrderInfo(amtFen, mobile).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderInfo>() {
                    @Override
                    public void onCompleted() {
                        // complete() runs on every normal completion, even after onNext has
                        // already reported a non-200 reply through onError.
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        // A reply with code 200 hands its data to getOrderSuccess. Any other code,
                        // say 500, sends the reply's own desc text to onError, and completion then
                        // still calls complete().
                        if (orderInfo.getCode() == 200) {
                            mView.getOrderSuccess(orderInfo.getData());
                        } else {
                            mView.onError(orderInfo.getDesc());
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
