/*
 * Fetches one page of a route list through DataManager, running the request on the IO scheduler
 * and delivering results to a RouteView on the Android main thread. The emitted RouteList is held
 * in a field and, on completion, given to the view after complete() if it is non-null.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.RouteList;
import cat.house.manager.DataManager;
import cat.house.ui.view.RouteView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoutePresenter extends RxPresenter<RouteView> {
    private Context mContext;
    private DataManager manager;
    private RouteList mRouteList; //路线列表

    public RoutePresenter(Context context) {
        this.mContext = context;
        manager = new DataManager(mContext);
    }

    //获取路线列表
    public void getRouteList(int id, int page, int pagesize) {
        // The three arguments are passed unchanged to DataManager.getRouteList.
        addSubscribe(manager.getRouteList(id, page, pagesize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RouteList>() {
                    @Override
                    public void onCompleted() {
                        // If no list has ever been received, completion sends the view nothing,
                        // not even complete().
                        if (mRouteList != null) {
                            mView.complete();
                            mView.onSuccess(mRouteList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures go to onError(), which takes no message text.
                        mView.onError();
                    }

                    @Override
                    public void onNext(RouteList routeList) {
                        mRouteList = routeList;
                    }
                }));
    }
}
