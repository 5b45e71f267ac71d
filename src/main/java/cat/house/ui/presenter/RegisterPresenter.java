/*
 * Sends registration and verification-code requests through DataManager and reports them to a
 * RegisterView. Each request runs on the IO scheduler and its callbacks run on the Android main
 * thread. Each observer keeps its onNext value in a field and, on completion, calls complete() and
 * then the success method.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.Code;
import cat.house.entity.Register;
import cat.house.manager.DataManager;
import cat.house.ui.view.RegisterView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends RxPresenter<RegisterView> {
    private Context mContext;
    private DataManager mDataManager;
    private Code mCode;
    private Register mRegister; //注册

    public RegisterPresenter(Context context) {
        mContext = context;
        mDataManager = new DataManager(mContext);
    }

    //注册
    public void register(String phone, String code, String password) {
        addSubscribe(mDataManager.register(phone, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Register>() {
                    @Override
                    public void onCompleted() {
                        // The guard checks for an attached view, not for a value, so
                        // onRegisterSuccess gets mRegister even if this call emitted nothing; it
                        // is null if no value has ever arrived.
                        if (mView != null) {
                            mView.complete();
                            mView.onRegisterSuccess(mRegister);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No stack trace is printed here, and the message goes to the
                        // registration-specific error callback.
                        mView.onRegisterError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(Register register) {
                        mRegister = register;
                    }
                }));
    }

    //获取验证码
    public void getCode(String phone) {
        addSubscribe(mDataManager.getCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Code>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                            mView.onCodeSuccess(mCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Code failures go to onCodeError, separate from onRegisterError, and are
                        // not logged.
                        mView.onCodeError("获取验证码失败");
                    }

                    @Override
                    public void onNext(Code code) {
                        mCode = code;
                    }
                }));
    }
}
