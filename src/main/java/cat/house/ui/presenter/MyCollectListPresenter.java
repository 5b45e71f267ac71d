/*
 * Loads one page of a user's collected items through DataManager and shows it in
 * MyCollectListView. The request runs on IO and reports on the main thread. The emitted page is
 * stored in mCollectList and, once the stream completes, complete() is called and then onSuccess.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.CollectList;
import cat.house.manager.DataManager;
import cat.house.ui.view.MyCollectListView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCollectListPresenter extends RxPresenter<MyCollectListView> {
    private Context mContext;
    private DataManager manager;
    private CollectList mCollectList;

    public MyCollectListPresenter(Context context) {
        this.mContext = context;
        this.manager = new DataManager(mContext);
    }

    /**
     * page and pagesize are forwarded unchanged. The presenter does no paging arithmetic, so the
     * caller tracks which page comes next.
     */
    public void getCollectList(int userId, int page, int pagesize) {
        addSubscribe(manager.getCollectList(userId, page, pagesize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CollectList>() {
                    @Override
                    public void onCompleted() {
                        // mCollectList is kept between calls, so if a later page completes without
                        // an item, the earlier page is delivered again.
                        if (null != mCollectList) {
                            mView.complete();
                            mView.onSuccess(mCollectList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors go to onError, which stops the list's indicator; complete() is
                        // not called.
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(CollectList collectList) {
                        mCollectList = collectList;
                    }
                }));
    }
}
