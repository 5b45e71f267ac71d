/*
 * Submits a viewing appointment for a house on behalf of an AppointmentView. addAppointment passes
 * the user id, phone, time, house id and message to DataManager, runs the request on the io
 * scheduler and observes on the main thread. The AddRepair reply is held in mAddRepair until
 * completion. Then the view is told to finish and is given the reply.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.AddRepair;
import cat.house.manager.DataManager;
import cat.house.ui.view.AppointmentView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppointmentPresenter extends RxPresenter<AppointmentView> {

    private Context mContext;
    private DataManager mDataManager;


    /**
     * Points at the subscription from the latest addAppointment call only; every one is also
     * registered through addSubscribe.
     */
    Subscription subscribe;
    private AddRepair mAddRepair;

    public AppointmentPresenter(Context context) {
        mContext = context;
        mDataManager = new DataManager(mContext);
    }

    /**
     * 添加预约
     */
    public void addAppointment(int userId, String mobile, long seetime, int houseId, String message) {
        subscribe = mDataManager
                .addAppointment(userId, mobile, seetime, houseId, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddRepair>() {
                    @Override
                    public void onCompleted() {
                        // Nothing is sent to the view if no item arrived.
                        if (mAddRepair != null) {
                            mView.complete();
                            mView.onSuccess(mAddRepair);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(AddRepair addRepair) {
                        // If the stream emits more than once, only the last reply is kept and
                        // later reported.
                        mAddRepair = addRepair;
                    }
                });
        addSubscribe(subscribe);
    }
}
