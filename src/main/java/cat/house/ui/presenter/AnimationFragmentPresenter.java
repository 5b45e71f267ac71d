/*
 * Fetches the cartoon listing for an AnimationFragmentView. getCartoon runs the DataManager
 * request on the io scheduler and records the emitted Cartoon in mCartoon. When the stream
 * completes it delivers the Cartoon to the view and then signals completion. Errors are printed
 * and turned into a fixed message for the view.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.Cartoon;
import cat.house.manager.DataManager;
import cat.house.ui.view.AnimationFragmentView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnimationFragmentPresenter extends RxPresenter<AnimationFragmentView> {

    private Context mContext;
    private DataManager mDataManager;

    /**
     * Last Cartoon received: set in onNext, read in onCompleted, and still set between getCartoon
     * calls.
     */
    private Cartoon mCartoon;

    public AnimationFragmentPresenter(Context context) {
        mContext = context;
        mDataManager = new DataManager(mContext);
    }

    public void getCartoon() {
        // The subscription is handed to addSubscribe; fetching runs on io, callbacks on the main
        // thread.
        addSubscribe(
                mDataManager.getCartoon()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Cartoon>() {
                            @Override
                            public void onCompleted() {
                                // Unlike several sibling presenters, the data reaches the view
                                // before complete() is called. If no Cartoon has been received
                                // yet, the view hears nothing on completion.
                                if (mCartoon != null) {
                                    mView.onSuccess(mCartoon);
                                    mView.complete();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mView.onError("服务器遇到点问题，请稍后再试");
                            }

                            @Override
                            public void onNext(Cartoon cartoon) {
                                mCartoon = cartoon;
                            }
                        }));
    }
}
