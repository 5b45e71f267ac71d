/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex and job. During setup it
 * reads the user id from SharedPreferences and asks the presenter for the profile, which comes
 * back through onUserSuccess. Edits go out through the presenter's updateUser and upPic, and
 * results return through onUpdateSuccess, onUpPicSuccess, onError and showError. An avatar change
 * runs in this order: choose camera or album, configure the picture library with initConfig,
 * receive the compressed file in a callback, upload it, then store the returned name with
 * updateUser.
 */
package cat.house.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.UpPic;
import cat.house.entity.UpdateUser;
import cat.house.entity.UserInfo;
import cat.house.ui.presenter.PersonInfoPresenter;
import cat.house.ui.view.PersonInfoView;
import cat.house.utils.ClickUtils;
import cat.house.utils.Imageheader;
import cat.house.widget.RxDialogChooseSex;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogLoading;
import com.yalantis.ucrop.entity.LocalMedia;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;
import house.cat.library_base.weight.XTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonInfoActivity extends BaseActivity<PersonInfoPresenter> implements PersonInfoView {


    @BindView(R.id.title)
    TintRelativeLayout mTitle;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.rl_avatar)
    RelativeLayout mRlAvatar;
    @BindView(R.id.nick)
    XTextView mNick;
    @BindView(R.id.rl_nick)
    RelativeLayout mRlNick;
    @BindView(R.id.sex)
    XTextView mSex;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.job)
    XTextView mJob;
    @BindView(R.id.rl_job)
    RelativeLayout mRlJob;
    @BindView(R.id.avatar_arrow)
    ImageView mAvatarArrow;
    @BindView(R.id.nick_arrow)
    ImageView mNickArrow;
    @BindView(R.id.sex_arrow)
    ImageView mSexArrow;
    @BindView(R.id.job_arrow)
    ImageView mJobArrow;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.tv_right)
    XTextView mTvRight;
    private Activity mActivity;
    private int id;
    private Context mContext;
    private RxDialogLoading mRxDialogLoading;
    private String userphoto_localPath;

    @Override
    protected void configViews() {
        setTitle(mTitle);
        this.mActivity = this;
        mContext = this;
        mTvCenter.setText("个人资料");
        mTvRight.setText("");
        // Cached once here and reused by every later updateUser call on this screen.
        id = SharedPreferencesUtil.getInstance().getInt("id");
        mPresenter = new PersonInfoPresenter(this);
        // The profile request reads the id again instead of using the field, from the same key, so
        // both match unless the stored value changes in between.
        mPresenter.getUserInfo(SharedPreferencesUtil.getInstance().getInt("id"));

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_person_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and connects the @OnClick handler to its views.
        ButterKnife.bind(this);
        mRxDialogLoading = new RxDialogLoading(this);
        // Back presses and outside taps cannot dismiss the loading dialog, so only the methods
        // that call cancel close it.
        mRxDialogLoading.setCancelable(false);
        mRxDialogLoading.setCanceledOnTouchOutside(false);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches this view to the presenter each time the screen returns, and skips this
        // while no presenter exists.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        // The nickname label is reloaded from the stored nick on every resume, replacing the value
        // onUserSuccess showed.
        mNick.setText(SharedPreferencesUtil.getInstance().getString("nick"));
    }

    @Override
    public void showError() {
        // This relies on onCreate having created the dialog.
        mRxDialogLoading.cancel();
    }

    @Override
    public void complete() {
        if (mRxDialogLoading != null) {
            mRxDialogLoading.cancel();
        }

    }

    @Override
    public void onUserSuccess(UserInfo userInfo) {
        // A response with any other code leaves every field unchanged.
        if (userInfo.getCode() == 200) {
            UserInfo.DataBeanX data = userInfo.getData();
            // The image URL is the shared Imageheader.image prefix followed by the stored picture
            // name.
            mAvatar.setImageURI(Imageheader.image + data.getData().getPic());


            mNick.setText(data.getData().getNickname());


            // Sex code mapping: 0 shows 未设置, 2 shows 女, and every other value, including 1, shows
            // 男.
            if (data.getData().getSex() == 0) {
                mSex.setText("未设置");
            } else if (data.getData().getSex() == 2) {
                mSex.setText("女");
            } else {
                mSex.setText("男");
            }
            // Joining with an empty string turns the position into text whatever its type.
            mJob.setText(data.getData().getPosition() + "");

        }
    }

    @Override
    public void onError(String msg) {
        mRxDialogLoading.cancel();
        RxToast.error(msg);
    }

    @Override
    public void onUpdateSuccess(UpdateUser updateUser) {
        RxToast.success(updateUser.getDesc());

    }

    @Override
    public void onUpPicSuccess(UpPic upPic) {

        if (upPic.getCode() == 200) {
            // Saves the uploaded picture name to the profile with every other updateUser argument
            // null. The full URL, prefix plus name, is also cached under user_avatar.
            mPresenter.updateUser(id, null, null, upPic.getData(), null, null, null);
            SharedPreferencesUtil.getInstance().putString("user_avatar", Imageheader.image + upPic.getData());
            mAvatar.setImageURI(Imageheader.image + upPic.getData());

        }
    }

    @OnClick({R.id.rl_avatar, R.id.rl_nick, R.id.rl_sex, R.id.rl_job, R.id.iv_back})
    public void onViewClicked(View view) {
        // Every branch except rl_job is gated by ClickUtils.isClickAllowed as well as by the
        // binder's debouncing. rl_job is registered but does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                if (ClickUtils.isClickAllowed()) {
                    finish();
                }
                break;
            case R.id.rl_avatar:
                if (ClickUtils.isClickAllowed()) {
                    // This reuses the sex chooser with its labels replaced. The listener's choice
                    // means 1 for camera and 2 for album.
                    final RxDialogChooseSex dialogChoosePic = new RxDialogChooseSex(this, RxDialogChooseSex.LayoutType.NO_TITLE);
                    dialogChoosePic.setCanceledOnTouchOutside(false);// 外部点击取消
                    Window window = dialogChoosePic.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.mypopwindow_anim_style);
                    dialogChoosePic.setNewText("照相机", "相册");
                    dialogChoosePic.show();
                    dialogChoosePic.setSexClickListener(new RxDialogChooseSex.SexClickListener() {


                        // 1：拍照，2：相册
                        @Override
                        public void onClickListener(int choice) {

                            // initConfig runs before either picker so that PictureConfig starts
                            // from the single-image compressed settings. Camera results go to
                            // resultCallback_paizhao and album results to resultCallback, and any
                            // other choice does nothing.
                            if (choice == 1) {

                                initConfig();
                                PictureConfig.getPictureConfig().startOpenCamera(PersonInfoActivity.this, resultCallback_paizhao);

                            } else if (choice == 2) {
                                initConfig();
                                PictureConfig.getPictureConfig().openPhoto(PersonInfoActivity.this, resultCallback);
                            }

                        }
                    });

                }
                break;
            case R.id.rl_nick:
                if (ClickUtils.isClickAllowed()) {
                    Bundle bundle = new Bundle();
                    // Passes the nickname now on screen to the edit screen under the nick key.
                    bundle.putString("nick", mNick.getText().toString());
                    RxActivityTool.skipActivity(mActivity, EditNickActivity.class, bundle);

                }
                break;
            case R.id.rl_sex:


                if (ClickUtils.isClickAllowed()) {
                    RxDialogChooseSex dialogChooseSex = new RxDialogChooseSex(this, RxDialogChooseSex.LayoutType.NO_TITLE);
                    dialogChooseSex.setCanceledOnTouchOutside(false);// 外部点击取消
                    Window window = dialogChooseSex.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.mypopwindow_anim_style);
                    dialogChooseSex.show();
                    dialogChooseSex.setSexClickListener(new RxDialogChooseSex.SexClickListener() {


                        @Override
                        public void onClickListener(int sex) {
                            // The label changes at once, before the server answers. A value
                            // outside 0 to 2 leaves the label unchanged but is still sent below.
                            if (sex == 0) {
                                mSex.setText("未设置");
                            } else if (sex == 1) {
                                mSex.setText("男");
                            } else if (sex == 2) {
                                mSex.setText("女");
                            }

                            // Only the sex argument is set and the others are null.
                            mPresenter.updateUser(id, null, null, null, sex, null, null);
                        }
                    });

                }
                break;
            case R.id.rl_job:
                break;
        }
    }

    /**
     * Passed to every picker configuration as its selection list, so one list instance is reused
     * across picks.
     */
    private List<LocalMedia> selectMedia = new ArrayList<LocalMedia>();

    private void initConfig() {

        // Builds a new config each time and installs it globally with PictureConfig.init, so the
        // most recent call decides the settings for the next picker launch.
        final FunctionConfig config = new FunctionConfig();
        config.setType(1);
        config.setCompress(true);
        // 是否开启压缩
        config.setEnablePixelCompress(true);
        // 是否开启质量压缩
        config.setEnableQualityCompress(true);

        // Although the mode is multiple, at most one item can be picked, which is why both
        // callbacks read only the first result.
        config.setMaxSelectNum(1);

        config.setSelectMode(FunctionConfig.MODE_MULTIPLE);

        config.setShowCamera(false);

        config.setEnablePreview(false);

        config.setEnableCrop(false);

        config.setPreviewVideo(false);

        config.setCheckNumMode(false);

        config.setCompressQuality(100);

        //列数
        config.setImageSpanCount(4);
        //选中集合
        config.setSelectMedia(selectMedia);

        config.setCompressFlag(1);

        PictureConfig.init(config);


    }


    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // Uploads the compressed path rather than the original, matching the compression
            // enabled in initConfig.
            userphoto_localPath = resultList.get(0).getCompressPath();
            mRxDialogLoading.setLoadingText("正在更新...");
            // Nothing in this callback hides the dialog; complete, onError and showError are the
            // methods here that cancel it.
            mRxDialogLoading.show();
            File file = new File(userphoto_localPath);
            mPresenter.upPic(file);
            Log.i("cwl", "onSelect " + resultList.get(0).getCompressPath());


        }
    };


    private PictureConfig.OnSelectResultCallback resultCallback_paizhao = new PictureConfig.OnSelectResultCallback() {


        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // Logs the original file's path, but like the album callback it uploads the compressed
            // file.
            Log.i("cwl", "onSelectSuccess: " + resultList.get(0).getPath());
            mRxDialogLoading.setLoadingText("正在更新...");
            mRxDialogLoading.show();

            userphoto_localPath = resultList.get(0).getCompressPath();
            File file = new File(userphoto_localPath);
            mPresenter.upPic(file);


        }


    };
}
