/*
 * Posts user comments for a CommentView, either on an activity through addComment or on a cartoon
 * through addCartoonComment. Both methods run their DataManager request on the io scheduler and
 * observe on the main thread. Both store the AddRepair reply in the one mAddRepair field and, on
 * completion, call complete() and then onSuccess on the view. Failures print the stack trace and
 * call the view's argument-less onError.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.AddRepair;
import cat.house.manager.DataManager;
import cat.house.ui.view.CommentView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentPresenter extends RxPresenter<CommentView> {

    private Context mContext;
    private DataManager mDataManager;
    /**
     * Shared by both methods: when both run at once, each completion reports whichever reply was
     * stored last.
     */
    private AddRepair mAddRepair;


    public CommentPresenter(Context context) {
        mContext = context;
        mDataManager = new DataManager(mContext);
    }

    /**
     * On error the exception is printed and the view gets onError.
     */
    public void addComment(int activityId, int userid, String content) {
        addSubscribe(
                mDataManager.addComment(activityId, userid, content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AddRepair>() {
                            @Override
                            public void onCompleted() {
                                // Before either method has received a reply, completion sends
                                // nothing to the view.
                                if (mAddRepair != null) {
                                    mView.complete();
                                    mView.onSuccess(mAddRepair);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // This view's error callback takes no message, whereas the other
                                // presenters' views receive a fixed text.
                                mView.onError();
                            }

                            @Override
                            public void onNext(AddRepair addRepair) {
                                mAddRepair = addRepair;
                            }
                        })
        );
    }


    /**
     * Same flow as addComment but keyed by cartoon id, with the same result field and the same
     * error handling.
     */
    public void addCartoonComment(int cartoonId, int userid, String content) {
        addSubscribe(
                mDataManager.addCartoonComment(cartoonId, userid, content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AddRepair>() {
                            @Override
                            public void onCompleted() {
                                // Same guard as in addComment, reading the shared field. A cartoon
                                // comment that completes with no new reply after an earlier
                                // activity comment reports that older reply.
                                if (mAddRepair != null) {
                                    mView.complete();
                                    mView.onSuccess(mAddRepair);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mView.onError();
                            }

                            @Override
                            public void onNext(AddRepair addRepair) {
                                mAddRepair = addRepair;
                            }
                        })
        );
    }
}
