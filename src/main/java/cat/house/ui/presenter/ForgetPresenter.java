/*
 * Handles password reset for a ForgetView with two requests. getCode asks DataManager for a
 * verification code for a phone number, and forgetPwd submits the phone, code and new password.
 * Each stores its reply in its own field, mCode or mAddRepair. On completion each calls complete()
 * and then the matching success callback, and errors go to separate code and reset error callbacks
 * with fixed messages.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.AddRepair;
import cat.house.entity.Code;
import cat.house.manager.DataManager;
import cat.house.ui.view.ForgetView;

import house.cat.library_base.base.RxPresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPresenter extends RxPresenter<ForgetView> {

    private Context mContext;
    private DataManager mDataManager;

    private AddRepair mAddRepair;
    private Code mCode;

    public ForgetPresenter(Context context) {
        mContext = context;
        mDataManager = new DataManager(mContext);
    }

    public void forgetPwd(String phone, String code, String psd) {
        addSubscribe(
                mDataManager.forgetPwd(phone, code, psd)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AddRepair>() {
                            @Override
                            public void onCompleted() {
                                // The check is on the view, not on the reply, so onForgetSuccess
                                // is called even when no AddRepair was emitted. It then receives
                                // null on a first call or the previous reply otherwise.
                                if (mView != null) {
                                    mView.complete();
                                    mView.onForgetSuccess(mAddRepair);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // No stack trace is printed here, and complete() is not called.
                                mView.onForgetError("服务器遇到点问题，请稍后再试");
                            }

                            @Override
                            public void onNext(AddRepair addRepair) {
                                mAddRepair = addRepair;
                            }
                        })
        );
    }

    public void getCode(String phone) {

        addSubscribe(
                mDataManager.getCode(phone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Code>() {
                            @Override
                            public void onCompleted() {
                                if (mView != null) {
                                    mView.complete();
                                    // As in forgetPwd, mCode may be null or an earlier code if the
                                    // stream completed without an item.
                                    mView.onCodeSuccess(mCode);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.onCodeError("获取验证码失败");
                            }

                            @Override
                            public void onNext(Code code) {
                                mCode = code;
                            }
                        })
        );
    }
}
