/*
 * Backs a house detail screen. getHouseDetail loads a house's information for a user, and
 * collectHouse and delCollectHouse add the house to or remove it from the user's collection. Every
 * request runs on the io scheduler and is observed on the main thread. The detail goes to
 * onHouseInfo, while both collection calls report their AddRepair reply through the same onCollect
 * callback. All three methods assign the subscribe field and register the subscription with
 * addSubscribe, and each failure prints its stack trace and shows the same fixed message.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.AddRepair;
import cat.house.entity.HouseDetail;
import cat.house.manager.DataManager;
import cat.house.ui.view.HouseDetailView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HouseDetailPresenter extends RxPresenter<HouseDetailView> {

    private Context mContext;
    private DataManager mDataManager;


    /**
     * Holds only the subscription of whichever of the three methods ran last; earlier ones stay
     * registered through addSubscribe.
     */
    Subscription subscribe;
    private HouseDetail mHouseDetail;
    /**
     * Shared by collectHouse and delCollectHouse, so a completion from either reports whichever
     * reply was stored last.
     */
    private AddRepair mAddRepair;

    public HouseDetailPresenter(Context context) {
        mContext = context;
        mDataManager = new DataManager(mContext);
    }

    /***
     * 获取房屋信息
     */
    public void getHouseDetail(int hid, int userid) {
        // hid and userid go to getHouseInfo; the result stays in mHouseDetail.
        subscribe = mDataManager.getHouseInfo(hid, userid).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HouseDetail>() {
                    @Override
                    public void onCompleted() {
                        if (mHouseDetail != null) {
                            mView.complete();
                            // complete() precedes onHouseInfo; a completion before any detail has
                            // arrived calls neither.
                            mView.onHouseInfo(mHouseDetail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(HouseDetail houseDetail) {
                        mHouseDetail = houseDetail;
                    }
                });
        addSubscribe(subscribe);
    }


    /***
     * 收藏
     */
    public void collectHouse(int id, int userid) {
        // id and userid are passed to addCollect, and the reply is written to mAddRepair, the same
        // field delCollectHouse uses.
        subscribe = mDataManager.addCollect(id, userid).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddRepair>() {
                    @Override
                    public void onCompleted() {
                        // onCollect gets the reply whether or not the house detail has loaded.
                        if (mAddRepair != null) {
                            mView.complete();
                            mView.onCollect(mAddRepair);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(AddRepair addRepair) {
                        mAddRepair = addRepair;
                    }
                });
        addSubscribe(subscribe);
    }

    /***
     * 取消收藏
     */
    public void delCollectHouse(int id, int userid) {
        // Mirrors collectHouse with delCollect as the request; onCollect is the callback for both
        // outcomes.
        subscribe = mDataManager.delCollect(id, userid).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddRepair>() {
                    @Override
                    public void onCompleted() {
                        if (mAddRepair != null) {
                            // A removal that completes with no reply but follows an earlier
                            // collect still calls onCollect with that earlier reply.
                            mView.complete();
                            mView.onCollect(mAddRepair);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(AddRepair addRepair) {
                        mAddRepair = addRepair;
                    }
                });
        addSubscribe(subscribe);
    }
}
