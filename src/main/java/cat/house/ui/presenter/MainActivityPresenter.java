/*
 * Loads a user's info through DataManager for MainView, fetching on the IO scheduler and reporting
 * on the main thread. The emitted UserInfo is kept in mUserInfo and, once the stream completes,
 * given to onUserSuccess before complete().
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.UpPic;
import cat.house.entity.UpdateUser;
import cat.house.entity.UserInfo;
import cat.house.manager.DataManager;
import cat.house.ui.view.MainView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivityPresenter extends RxPresenter<MainView> {
    private Context mContext;
    private DataManager manager;
    private UserInfo mUserInfo;
    private UpPic mUpPic;
    private UpdateUser mUpdateUser;

    public MainActivityPresenter(Context context) {
        this.mContext = context;
        this.manager = new DataManager(mContext);
    }

    public void getUserInfo(int userId) {
        addSubscribe(manager.getUserInfo(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserInfo>() {
                    @Override
                    public void onCompleted() {
                        // If the stream ends without emitting, neither onUserSuccess nor
                        // complete() runs.
                        if (null != mUserInfo) {
                            mView.onUserSuccess(mUserInfo);
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failure prints the stack trace and reports a fixed short message; the
                        // view's success and complete callbacks are not called.
                        mView.onError("获取失败");
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        mUserInfo = userInfo;
                    }
                }));
    }
}
