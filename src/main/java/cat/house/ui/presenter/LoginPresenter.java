/*
 * Sends login and verification-code requests through DataManager and reports the results to
 * LoginView. Both requests run on IO and deliver on the main thread. onNext stores the reply in a
 * field, and onCompleted passes it to the view after complete(). Errors call showError() only.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.Code;
import cat.house.entity.Login;
import cat.house.manager.DataManager;
import cat.house.ui.view.LoginView;

import house.cat.library_base.base.RxPresenter;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends RxPresenter<LoginView> {
    private Context mContext;
    private DataManager mDataManager;
    /**
     * Latest verification-code reply, which stays set between calls.
     */
    private Code mCode;
    private Login mLogin;

    public LoginPresenter(Context context) {
        this.mContext = context;
        this.mDataManager = new DataManager(mContext);
    }


    /**
     * The map is handed to DataManager.login as is, so its keys are whatever the login request
     * expects.
     */
    public void login(Map<String, String> map) {
        addSubscribe(mDataManager.login(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Login>() {
                    @Override
                    public void onCompleted() {
                        // The guard here is on the view, not on the result. onLoginSuccess
                        // therefore gets whatever mLogin holds at completion, which is null if no
                        // reply has been emitted yet in this presenter's life.
                        if (null != mView) {
                            mView.complete();
                            mView.onLoginSuccess(mLogin);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }

                    @Override
                    public void onNext(Login login) {
                        mLogin = login;
                    }
                }));
    }

    /**
     * mobile is forwarded to DataManager.getCode, and completion delivers mCode the same way login
     * delivers mLogin.
     */
    public void getCode(String mobile) {
        addSubscribe(mDataManager.getCode(mobile).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Code>() {
                    @Override
                    public void onCompleted() {
                        if (null != mView) {
                            mView.complete();
                            mView.onCodeSuccess(mCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }

                    @Override
                    public void onNext(Code code) {
                        mCode = code;
                    }
                }));
    }
}
