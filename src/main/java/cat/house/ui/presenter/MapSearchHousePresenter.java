/*
 * Fetches houses within a distance of a map point through DataManager for SearchHouseMapView. Only
 * one request is followed at a time: mHouses keeps the running subscription, and each new call
 * unsubscribes it before starting another. Replies arrive on the main thread, are kept in
 * mListWithLocation, and are delivered on completion after complete().
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.HotHouseListWithLocation;
import cat.house.manager.DataManager;
import cat.house.ui.view.SearchHouseMapView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapSearchHousePresenter extends RxPresenter<SearchHouseMapView> {
    private Context mContext;
    private DataManager mDataManager;
    private HotHouseListWithLocation mListWithLocation;
    /**
     * Subscription of the latest getHouseList call, or null until the first call.
     */
    private Subscription mHouses;

    public MapSearchHousePresenter(Context context) {
        this.mContext = context;
        this.mDataManager = new DataManager(mContext);
    }

    public void getHouseList(double lat, double lng, int distance) {
        // Only the latest camera stop counts: a slower reply for an earlier stop must not replace it.
        if (mHouses != null) mHouses.unsubscribe();
        // The assignment inside the call keeps the new subscription in mHouses and registers it
        // with the base presenter in one step.
        addSubscribe(mHouses = mDataManager.getHouseListLocation(lat, lng, distance).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotHouseListWithLocation>() {
                    @Override
                    public void onCompleted() {
                        if (null != mListWithLocation) {
                            mView.complete();
                            mView.onSuccess(mListWithLocation);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.showError();
                        // Both error callbacks run: showError() first, then onError with a fixed
                        // message.
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(HotHouseListWithLocation houseList) {
                        mListWithLocation = houseList;
                    }
                }));
    }
}
