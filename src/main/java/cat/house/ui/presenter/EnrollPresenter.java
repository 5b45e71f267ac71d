/*
 * Signs a user up for an activity on behalf of an EnrollView. joinActivity sends id, activityId,
 * wxNum, detail and phone to DataManager and runs the request on the io scheduler. It keeps the
 * AddRepair reply in mAddRepair and on completion calls complete() and then onJoinSuccess. Errors
 * are printed and the view's showError is called.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.ActivityDetail;
import cat.house.entity.AddRepair;
import cat.house.manager.DataManager;
import cat.house.ui.view.EnrollView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnrollPresenter extends RxPresenter<EnrollView> {

    private Context mContext;
    private DataManager mDataManager;
    private AddRepair mAddRepair;

    private ActivityDetail mActivityDetail;

    public EnrollPresenter(Context context) {
        mContext = context;
        mDataManager = new DataManager(mContext);
    }

    public void joinActivity(int id, int activityId, String wxNum, String detail, String phone) {
        addSubscribe(
                mDataManager.joinActivity(id, activityId, wxNum, detail, phone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AddRepair>() {
                            @Override
                            public void onCompleted() {
                                // The reply is delivered only once an item has arrived. A
                                // completion with no item and no earlier reply leaves the view
                                // without any callback.
                                if (mAddRepair != null) {
                                    mView.complete();
                                    mView.onJoinSuccess(mAddRepair);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // showError takes no argument, and complete() is not called on
                                // this path.
                                mView.showError();
                            }

                            @Override
                            public void onNext(AddRepair addRepair) {
                                mAddRepair = addRepair;
                            }
                        })
        );
    }
}
