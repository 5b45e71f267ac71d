/*
 * Fetches a page of news items for a ClubInfoView. getNewsList forwards page and pagesize to
 * DataManager and keeps the emitted NewsList in mNewsList. On completion it hands the list to the
 * view before calling complete(). A failed request is printed and reported with a short failure
 * message.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.NewsList;
import cat.house.manager.DataManager;
import cat.house.ui.view.ClubInfoView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClubInfoPresenter extends RxPresenter<ClubInfoView> {

    private Context mContext;
    private DataManager mDataManager;
    /**
     * Written only by onNext and never cleared, so it holds the most recent page fetched by any
     * getNewsList call.
     */
    private NewsList mNewsList;


    public ClubInfoPresenter(Context context) {
        mContext = context;
        mDataManager = new DataManager(mContext);
    }

    public void getNewsList(int page, int pagesize) {
        addSubscribe(
                mDataManager.getNewsList(page, pagesize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NewsList>() {
                            @Override
                            public void onCompleted() {
                                if (mNewsList != null) {
                                    mView.onSuccess(mNewsList);
                                    mView.complete();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // complete() is not called here, so only the error callback
                                // informs the view.
                                mView.onError("获取失败");

                            }

                            @Override
                            public void onNext(NewsList newsList) {
                                mNewsList = newsList;
                            }
                        })
        );
    }

}
