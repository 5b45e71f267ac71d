/*
 * Fetches one news item's detail by id through DataManager and shows it in InfoDetailView,
 * requesting on the IO scheduler and reporting on the main thread. The item from onNext is kept in
 * mNewsDetail and handed over only when the stream completes.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.NewsDetail;
import cat.house.manager.DataManager;
import cat.house.ui.view.InfoDetailView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InfoDetailPresenter extends RxPresenter<InfoDetailView>{
    private DataManager mDataManager;
    private Context mContext;
    private NewsDetail mNewsDetail;

    public InfoDetailPresenter(Context context){
        this.mContext=context;
        this.mDataManager=new DataManager(mContext);
    }

    /**
     * newsid goes to DataManager.getInfoDetail. complete() is called before onSuccess, and only
     * when an item arrived.
     */
    public void getNewsDetail(int newsid) {
        addSubscribe(mDataManager.getInfoDetail(newsid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NewsDetail>() {
                    @Override
                    public void onCompleted() {
                        if (null != mNewsDetail) {
                            mView.complete();
                            mView.onSuccess(mNewsDetail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the view gets a fixed message and neither complete() nor
                        // onSuccess.
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(NewsDetail newsDetail) {
                        mNewsDetail = newsDetail;
                    }
                }));
    }
}
