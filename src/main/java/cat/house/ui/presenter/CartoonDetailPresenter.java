/*
 * Loads one cartoon's details by id for a CartoonDetailView. getCartoonDetail subscribes on the io
 * scheduler and stores the emitted CartoonDetail in mCartoonDetail. Once the stream completes, it
 * calls complete() on the view and then onSuccess with the stored detail. On error it prints the
 * stack trace and shows a fixed message.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.CartoonDetail;
import cat.house.manager.DataManager;
import cat.house.ui.view.CartoonDetailView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CartoonDetailPresenter extends RxPresenter<CartoonDetailView> {

    private Context mContext;
    private DataManager mDataManager;

    /**
     * Shared across calls: a later getCartoonDetail for another id that completes without emitting
     * reports the detail kept from the earlier id.
     */
    private CartoonDetail mCartoonDetail;

    public CartoonDetailPresenter(Context context) {
        mContext = context;
        mDataManager = new DataManager(mContext);
    }

    public void getCartoonDetail(int id) {
        addSubscribe(
                mDataManager.getCartoonDetail(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CartoonDetail>() {
                            @Override
                            public void onCompleted() {
                                if (mCartoonDetail != null) {
                                    mView.complete();
                                    mView.onSuccess(mCartoonDetail);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The error path does not call complete(); only onError reaches
                                // the view.
                                e.printStackTrace();
                                mView.onError("服务器遇到点问题，请稍后再试");
                            }

                            @Override
                            public void onNext(CartoonDetail cartoonDetail) {
                                mCartoonDetail = cartoonDetail;
                            }
                        }));
    }
}
