/*
 * Loads a page of a user's repair requests through DataManager for MyRepairView, fetching on IO
 * and answering on the main thread. The emitted RepairList is held in mRepairList and passed to
 * onSuccess before complete() once the stream ends. Errors send a fixed short message to onError.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.RepairList;
import cat.house.manager.DataManager;
import cat.house.ui.view.MyRepairView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRepairPresenter extends RxPresenter<MyRepairView> {
    private Context mContext;
    private DataManager mDataManager;
    private RepairList mRepairList;

    public MyRepairPresenter(Context context) {
        this.mContext = context;
        mDataManager = new DataManager(mContext);
    }

    /**
     * userid, page and pageSize go straight to DataManager.getRepairList with no checks on range
     * or sign.
     */
    public void getMyRepairList(int userid, int page, int pageSize) {
        addSubscribe(mDataManager.getRepairList(userid, page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RepairList>() {
                    @Override
                    public void onCompleted() {
                        // With no item received, the view is told nothing on completion, not even
                        // complete().
                        if (null != mRepairList) {
                            mView.onSuccess(mRepairList);
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onError("获取失败");
                    }

                    @Override
                    public void onNext(RepairList repairList) {
                        mRepairList = repairList;
                    }
                }));
    }

}
