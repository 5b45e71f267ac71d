/*
 * Sends three profile requests through DataManager (an update, a user fetch by id and a picture
 * upload) and reports each one to the attached PersonInfoView. Each request is subscribed on
 * RxJava's IO scheduler and observed on the Android main thread, so every view callback runs on
 * the UI thread. Each request has its own field that holds the value from onNext. On onCompleted
 * that value goes to the view's success method and then to complete(), but only if the field is
 * non-null. Errors are printed and reported through onError with a fixed message.
 */
package cat.house.ui.presenter;

import android.content.Context;

import cat.house.entity.UpPic;
import cat.house.entity.UpdateUser;
import cat.house.entity.UserInfo;
import cat.house.manager.DataManager;
import cat.house.ui.view.PersonInfoView;

import house.cat.library_base.base.RxPresenter;

import java.io.File;

import retrofit2.http.Field;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonInfoPresenter extends RxPresenter<PersonInfoView> {

    private Context mContext;
    /**
     * Created in the constructor from the given Context; all three requests go through this one
     * instance.
     */
    private DataManager manager;
    private UserInfo mUserInfo;  //用户信息
    /**
     * Set in onNext and read in onCompleted; nothing resets it, so after one successful update it
     * stays non-null for later calls.
     */
    private UpdateUser mUpdateUser; //用户修改信息
    private UpPic mUpPic; //上传照片


    public PersonInfoPresenter(Context context) {
        this.mContext = context;
        manager = new DataManager(mContext);
    }

    //修改用户信息
    public void updateUser(@Field("id") Integer id,
                           @Field("nickname") String nickname,
                           @Field("mobile") String mobile,
                           @Field("pic") String pic,
                           @Field("sex") Integer sex,
                           @Field("position") String position,
                           @Field("password") String password) {
        // The seven arguments are forwarded unchanged, in the same order, to
        // DataManager.updateUser.
        addSubscribe(manager.updateUser(id, nickname, mobile, pic, sex, position, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateUser>() {
                    @Override
                    public void onCompleted() {
                        // On the first call, a completion with no onNext value leaves this field
                        // null, so the view receives neither callback.
                        if (mUpdateUser != null) {
                            mView.onUpdateSuccess(mUpdateUser);
                            mView.complete();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava, onError ends the stream without onCompleted, so on failure
                        // the view never gets complete().
                        e.printStackTrace();
                        mView.onError("修改失败");
                    }

                    @Override
                    public void onNext(UpdateUser updateUser) {
                        mUpdateUser = updateUser;
                    }
                }));
    }

    //拉取用户信息
    public void getUserInfo(int userId) {
        addSubscribe(manager.getUserInfo(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfo>() {
                    @Override
                    public void onCompleted() {
                        // Success is reported before complete(), while the other presenters here
                        // call complete() first.
                        if (mUserInfo != null) {
                            mView.onUserSuccess(mUserInfo);
                            mView.complete();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onError("获取失败");
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        mUserInfo = userInfo;
                    }
                }));
    }

    //上传照片
    public void upPic(File file) {
        // getPicRequestBody wraps the file before upload. The same store-then-report-on-completion
        // flow as updateUser follows.
        addSubscribe(manager.upPic(manager.getPicRequestBody(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpPic>() {
                    @Override
                    public void onCompleted() {
                        if (mUpPic != null) {
                            mView.onUpPicSuccess(mUpPic);
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onError("服务器遇到点问题，请稍后再试");
                    }

                    @Override
                    public void onNext(UpPic upPic) {
                        mUpPic = upPic;
                    }
                }));
    }
}
