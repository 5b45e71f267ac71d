/*
 * Loads the home page banner list for a HomeView. getBanner runs DataManager's banner request on
 * the io scheduler and keeps the emitted BannerList in mBannerList. Once the stream completes, it
 * calls complete() and then onSuccess with the list. A failure prints the stack trace and gives
 * the view a fixed message.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.BannerList;
import cat.house.manager.DataManager;
import cat.house.ui.view.HomeView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends RxPresenter<HomeView> {

    private Context mContext;
    private DataManager mDataManager;


    Subscription subscribe;
    /**
     * Kept between calls, so a refresh that completes without emitting re-sends the previous
     * banners; before any arrive, completion is silent.
     */
    private BannerList mBannerList;

    public HomePresenter(Context context) {
        mContext = context;
        mDataManager = new DataManager(mContext);
    }

    /***
     * 获取首页焦点图
     */
    public void getBanner() {
        // Each call overwrites the subscribe field; every subscription is also passed to
        // addSubscribe.
        subscribe = mDataManager.getBanner().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerList>() {
                    @Override
                    public void onCompleted() {
                        if (mBannerList != null) {
                            mView.complete();
                            mView.onSuccess(mBannerList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // complete() is not called on failure.
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(BannerList bannerList) {
                        mBannerList = bannerList;
                    }
                });
        addSubscribe(subscribe);
    }


}
