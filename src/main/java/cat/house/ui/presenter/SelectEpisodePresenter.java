package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.CartonList;
import cat.house.manager.DataManager;
import cat.house.ui.view.SelectEpisodeView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches pages of the comic list for the episode picker.
 */
public class SelectEpisodePresenter extends RxPresenter<SelectEpisodeView> {
    private Context mContext;
    private DataManager mDataManager;
    private CartonList mCartonList; //漫画列表

    public SelectEpisodePresenter(Context context) {
        mContext = context;
        mDataManager = new DataManager(mContext);
    }

    public void getCartoonList(int page, int pageSize) {
        // The last item is kept and delivered on completion, on the main thread.
        addSubscrebe(mDataManager.getCartonList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartonList>() {
                    @Override
                    public void onCompleted() {
                        // If no item arrived, neither complete() nor onSuccess is called.
                        if (mCartonList != null) {
                            mView.complete();
                            mView.onSuccess(mCartonList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures go to showError(), not to the view's onErroe.
                        mView.showError();
                    }

                    @Override
                    public void onNext(CartonList cartonList) {
                        mCartonList = cartonList;
                    }
                }));
    }
}
