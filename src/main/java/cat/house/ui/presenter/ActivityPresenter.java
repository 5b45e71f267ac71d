/*
 * Loads one page of the activity list for an ActivityView. getActivityList asks DataManager for
 * the page on the io scheduler and observes on the main thread. It keeps the last ActivityList the
 * stream emits in mActivityList. On completion it calls complete() on the view and then onSuccess
 * with that list; a failure gives the view a fixed message instead.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.ActivityList;
import cat.house.manager.DataManager;
import cat.house.ui.view.ActivityView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityPresenter extends RxPresenter<ActivityView> {

    private Context mContext;
    private DataManager mDataManager;


    /**
     * Holds only the subscription from the latest getActivityList call; each one is also passed to
     * addSubscribe.
     */
    Subscription subscribe;
    private ActivityList mActivityList;

    public ActivityPresenter(Context context) {
        mContext = context;
        mDataManager = new DataManager(mContext);
    }

    /**
     * 获取活动列表
     */
    public void getActivityList(int page, int pagesize) {
        subscribe = mDataManager
                .getActivityList(page, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityList>() {
                    @Override
                    public void onCompleted() {
                        // The field outlives each call, so a request that completes without
                        // emitting still hands the view an earlier list. Before any list has
                        // arrived, completion reports nothing.
                        if (mActivityList != null) {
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
        addSubscribe(subscribe);
    }
}
