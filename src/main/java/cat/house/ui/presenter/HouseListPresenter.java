/*
 * Requests subway filter options, per-city subway data and filtered house listings through
 * DataManager and passes each result to the HouseListView. Every request runs on the IO scheduler
 * and reports back on the Android main thread. Each observer stores the emitted item in its own
 * field during onNext, and only in onCompleted hands it to the view, followed by complete().
 * Errors skip the data callback and send a fixed message to the view's onError. Each subscription
 * is registered through addSubscribe from the base presenter.
 */
package cat.house.ui.presenter;

import android.content.Context;
import android.util.Log;

import cat.house.entity.FilterSubWay;
import cat.house.entity.HouseList;
import cat.house.entity.SubWayData;
import cat.house.manager.DataManager;
import cat.house.ui.view.HouseListView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HouseListPresenter extends RxPresenter<HouseListView> {
    /**
     * Holds the last emitted filter result and outlives the call, so a later request that
     * completes without emitting delivers this earlier value again.
     */
    private FilterSubWay mFilterSubWay;
    private Context mContext;
    private DataManager mDataManager;
    private SubWayData mSubWayData;
    private HouseList mHouseList;

    public HouseListPresenter(Context context) {
        this.mContext = context;
        // The context is used only to build this presenter's own DataManager.
        this.mDataManager = new DataManager(mContext);
    }

    public void getFilterSubway() {
        addSubscribe(mDataManager.getFilterSubway().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FilterSubWay>() {
                    @Override
                    public void onCompleted() {
                        // If the stream completed before any item ever arrived, the view gets
                        // neither data nor complete().
                        if (null != mFilterSubWay) {
                            mView.onFilterSubWay(mFilterSubWay);
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(FilterSubWay filterSubWay) {
                        mFilterSubWay = filterSubWay;
                    }
                }));
    }

    /**
     * cityId goes to DataManager.getSubWayDatas unchanged, and the reply is stored in mSubWayData
     * and shown the same way as in getFilterSubway.
     */
    public void getSubWayDatas(int cityId) {
        addSubscribe(mDataManager.getSubWayDatas(cityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SubWayData>() {
                    @Override
                    public void onCompleted() {
                        if (null != mSubWayData) {
                            mView.onSubWayDatas(mSubWayData);
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(SubWayData subWayData) {
                        mSubWayData = subWayData;
                    }
                }));
    }

    /**
     * All thirteen filter arguments are forwarded in the same order to getFilterHouseList. Being
     * boxed, any of them may be null, and nulls are passed on as they are.
     */
    public void getHouseList(Integer subWayId, String district, Double lat, Double lng, Integer nearBy,
                             String rentType, Integer houseType, Integer minPrice, Integer maxPrice,
                             Integer sort, String keyWord, Integer page, Integer pageSize) {
        // Logs most filter values at info level with an empty tag; keyWord, page and pageSize are
        // left out of the log line.
        Log.i("", "getHouseList: subWayId=" + subWayId + "district=" + district + "rentType=" + rentType + "houseType=" + houseType + "minPrice=" + minPrice + "maxPrice=" +
                maxPrice + "sort=" + sort + "lat=" + lat + "lng=" + lng + "nearby=" + nearBy);

        addSubscribe(mDataManager.getFilterHouseList(subWayId, district, lat, lng, nearBy, rentType, houseType,
                minPrice, maxPrice, sort, keyWord, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HouseList>() {
                    @Override
                    public void onCompleted() {
                        if (null != mHouseList) {
                            // The view receives the list before complete(), the same order used by
                            // the other two requests in this presenter.
                            mView.onHouseListDatas(mHouseList);
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(HouseList houseList) {
                        mHouseList = houseList;
                    }
                }));
    }
}
