/*
 * Loads a page of the cartoon list through DataManager for a SelectEpisodeView, subscribing on the
 * IO scheduler and observing on the Android main thread. onNext stores the CartoonList, and
 * onCompleted then calls complete() followed by onSuccess if a list is held. Errors are printed
 * and reported without a message.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.CartoonList;
import cat.house.manager.DataManager;
import cat.house.ui.view.SelectEpisodeView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectEpisodePresenter extends RxPresenter<SelectEpisodeView> {
    private Context mContext;
    private DataManager mDataManager;
    private CartoonList mCartoonList; //漫画列表

    public SelectEpisodePresenter(Context context) {
        mContext = context;
        mDataManager = new DataManager(mContext);
    }

    /**
     * page and pageSize go unchanged to DataManager.getCartoonList, with no range check made here.
     */
    public void getCartoonList(int page, int pageSize) {
        addSubscribe(mDataManager.getCartoonList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartoonList>() {
                    @Override
                    public void onCompleted() {
                        // With no list ever received, completion leaves the view without
                        // complete() or onSuccess.
                        if (mCartoonList != null) {
                            mView.complete();
                            mView.onSuccess(mCartoonList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures go to showError(), not to the view's onError.
                        mView.showError();
                    }

                    @Override
                    public void onNext(CartoonList cartoonList) {
                        mCartoonList = cartoonList;
                    }
                }));
    }
}
