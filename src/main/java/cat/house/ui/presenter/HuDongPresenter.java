/*
 * Loads an activity's detail and deletes an activity for a user through DataManager, reporting to
 * HudongView. Both requests subscribe on IO and observe on the main thread. Each keeps the emitted
 * item in a field and, on completion, calls complete() before its result callback. Failures go to
 * showError() with no message.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.ActivityDetail;
import cat.house.entity.AddRepair;
import cat.house.manager.DataManager;
import cat.house.ui.view.HudongView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The latest item is kept in a field and delivered on completion if it
 * is non-null.
 */
public class HuDongPresenter extends RxPresenter<HudongView> {
    private Context mContext;
    private DataManager mDataManager;
    /**
     * Shared across calls to getActivityDetail, so a later call that completes without emitting
     * re-delivers the earlier detail.
     */
    private ActivityDetail mActivityDetail;
    /**
     * Holds the reply of deleteActivity, since AddRepair is the type the delete request emits.
     */
    private AddRepair mAddRepair;

    public HuDongPresenter(Context context) {
        this.mContext = context;
        this.mDataManager = new DataManager(mContext);
    }

    public void getActivityDetail(int userId, int activityId) {
        addSubscribe(mDataManager.getActivityDetail(userId, activityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ActivityDetail>() {
                    @Override
                    public void onCompleted() {
                        if (null != mActivityDetail) {
                            // complete() is called before onSuccess, so the view's finish handling
                            // runs before it sees the detail.
                            mView.complete();
                            mView.onSuccess(mActivityDetail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.showError();
                    }

                    @Override
                    public void onNext(ActivityDetail activityDetail) {
                        mActivityDetail = activityDetail;
                    }
                }));
    }

    public void joinActivity(int userId, int activityId) {

    }

    public void deleteActivity(int id, int activityId) {
        // id and activityId are forwarded as given, and success is reported through
        // onDeleteSuccess rather than onSuccess.
        addSubscribe(mDataManager.deleteActivity(id, activityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AddRepair>() {
                    @Override
                    public void onCompleted() {
                        if (null != mAddRepair) {
                            mView.complete();
                            mView.onDeleteSuccess(mAddRepair);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is dropped here, so the view only learns that an error
                        // happened.
                        mView.showError();
                    }

                    @Override
                    public void onNext(AddRepair addRepair) {
                        mAddRepair = addRepair;
                    }
                }));
    }
}
