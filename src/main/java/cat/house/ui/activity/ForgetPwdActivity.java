/*
 * Screen for resetting a password: the user enters a phone number, requests an SMS code, then
 * types the code and a new password and submits them through ForgetPresenter. Clicks arrive in
 * onViewClicked, which validates the inputs and either shows an error toast or calls the
 * presenter; results come back through the ForgetView callbacks. A Handler-driven runnable counts
 * the code button down from 60 seconds, sharing codeTime with the click handler. A layout listener
 * on the scroll view guesses when the soft keyboard opens or closes, then slides the content and
 * resizes the logo.
 */
package cat.house.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.AddRepair;
import cat.house.entity.Code;
import cat.house.ui.presenter.ForgetPresenter;
import cat.house.ui.view.ForgetView;
import cat.house.utils.AnimationTool;
import cat.house.utils.ClickUtils;
import cat.house.widget.ClearWriteEditText;

import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxRegTool;
import com.vondear.rxtools.view.RxToast;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.RxKeyboardUtils;
import house.cat.library_base.weight.XButton;

public class ForgetPwdActivity extends BaseActivity<ForgetPresenter> implements ForgetView {


    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.register_phone)
    ClearWriteEditText mRegisterPhone;
    @BindView(R.id.register_code)
    ClearWriteEditText mRegisterCode;
    @BindView(R.id.tv_code)
    XButton mTvCode;
    @BindView(R.id.register_pwd)
    ClearWriteEditText mRegisterPwd;
    @BindView(R.id.ll_input)
    LinearLayout mLlInput;
    @BindView(R.id.btn_register)
    XButton mBtnRegister;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.service)
    LinearLayout mService;
    @BindView(R.id.iv_close_top)
    Button mIvCloseTop;
    private Context mContext;

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private String phone;
    private String code;
    private String pwd;
    /**
     * Seconds left in the countdown. 60 means idle; any other value means a countdown is running,
     * which the tv_code click check relies on.
     */
    private int codeTime = 60;
    /**
     * Created when the activity is constructed on the main thread, so the runnable's view updates
     * run on the main thread.
     */
    Handler handler = new Handler();

    // 验证码倒计时，每秒更新一次按钮文字
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reposts itself before updating, so each run schedules the next one; the
                // removeCallbacks at zero cancels that just-posted run. Starting at 60, the first
                // run shows 59, and the sixtieth run reaches 0, resets to 60 and restores the
                // button.
                handler.postDelayed(this, 1000);
                mTvCode.setText("剩余（" + Integer.toString(--codeTime) + "s）");
                if (codeTime == 0) {
                    handler.removeCallbacks(runnable);
                    codeTime = 60;
                    mTvCode.setClickable(true);
                    mTvCode.setText("发送验证码");
                } else {
                    mTvCode.setClickable(false);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    };


    @Override
    protected void configViews() {
        mPresenter = new ForgetPresenter(this);


        // Copying the existing params keeps the logo's width and height. The top margin is 13% of
        // screen height, e.g. 249 px on a 1920 px screen.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mLogo.getLayoutParams());
        int screenHeights = RxDeviceTool.getScreenHeights(this);
        margin.setMargins(0, (int) (screenHeights * 0.13), 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mLogo.setLayoutParams(layoutParams);//mlogo

        //设定输入框
        ViewGroup.MarginLayoutParams margin1 = new ViewGroup.MarginLayoutParams(mLlInput.getLayoutParams());
        // The input block starts at 38% of screen height (729 px on a 1920 px screen), with 64 px
        // side margins in raw pixels.
        margin1.setMargins(64, (int) (screenHeights * 0.38), 64, 0);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(margin1);

        mLlInput.setLayoutParams(layoutParams1);//input

        ViewGroup.MarginLayoutParams marginBtn = new ViewGroup.MarginLayoutParams(mBtnRegister.getLayoutParams());
        marginBtn.setMargins(64, 80, 64, 0);
        LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams(marginBtn);
        layoutParamsBtn.gravity = Gravity.CENTER_HORIZONTAL;
        mBtnRegister.setLayoutParams(layoutParamsBtn);


        screenHeight = this.getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        // On a 1920 px screen the threshold is 640 px; a layout change larger than that counts as
        // the keyboard appearing or disappearing.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        initScrollView();
    }

    public void initScrollView() {


        // Returning true consumes every touch, so the user cannot scroll by hand; only the
        // translations below move the content.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    // Zero bottoms are excluded so an initial layout is not mistaken for the
                    // keyboard. dist is how far the content's bottom lies below the shrunk view: a
                    // content bottom of 1500 with a new bottom of 1100 gives dist 400, so the
                    // content slides up 400 px over 300 ms.
                    int dist = mContent.getBottom() - bottom;


                    if (dist > 0) {

                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", 0.0f, -dist);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                        //mLogo 图标缩小
                        AnimationTool.zoomIn(mLogo, 0.8f, dist);
                    }

                    // The service row stays hidden while the keyboard is up and is shown again
                    // when it closes.
                    mService.setVisibility(View.INVISIBLE);

                }
                //控件向下恢复的高度超过了1/3屏幕高，就认为软键盘收起
                else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))) {
                    //content位置复原
                    if ((mContent.getBottom() - oldBottom) > 0) {
                        // Animates from the current translation rather than from -dist, so the
                        // content returns to 0 from wherever the earlier animation left it.
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", mContent.getTranslationY(), 0.0f);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                        //mLogo 图标复原

                        AnimationTool.zoomOut(mLogo, 0.8f);

                    }

                    mService.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes clicks to onViewClicked; those fields are null
        // until this call.
        ButterKnife.bind(this);
        mContext = this;


    }





    @Override
    protected void onResume() {
        super.onResume();
        // mPresenter is assigned in configViews; the null check skips attaching when it has not
        // been set.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clearing all callbacks stops the countdown, so it no longer updates views of a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }

    }

    @OnClick({R.id.iv_close_top, R.id.tv_code, R.id.btn_register})
    public void onViewClicked(View view) {
        // All three inputs are read on every click, including close, so these fields always hold
        // the latest text.
        phone = mRegisterPhone.getText().toString();
        code = mRegisterCode.getText().toString();
        pwd = mRegisterPwd.getText().toString();

        switch (view.getId()) {
            case R.id.iv_close_top:
                if (ClickUtils.isClickAllowed()) finish();

                break;
            case R.id.tv_code:
                // Besides an empty or invalid number, a running countdown (codeTime not 60) also
                // leads to this toast.
                if (mRegisterPhone.getText().length() == 0 || !RxRegTool.isMobile(phone) || codeTime != 60) {
                    RxToast.error("请输入正确的手机号");

                } else {
                    if (ClickUtils.isClickAllowed()) {
                        // The countdown starts one second after the request goes to the presenter.
                        // Both steps sit behind ClickUtils.isClickAllowed, so a click it rejects
                        // starts neither.
                        handler.postDelayed(runnable, 1000);
                        mPresenter.getCode(phone);
                    }
                }

                break;
            case R.id.btn_register:
                // The checks run in order and only the first failure is shown; the password must
                // have at least 6 characters.
                if (phone.length() == 0) {
                    RxToast.error("手机号不能为空");
                } else if (!RxRegTool.isMobile(phone)) {
                    RxToast.error("请输入正确的手机号");
                } else if (code.length() == 0) {
                    RxToast.error("验证码不能为空");
                } else if (pwd.length() == 0) {
                    RxToast.error("密码不能为空");
                } else if (pwd.length() < 6) {
                    RxToast.error("密码长度不能少于6位");
                } else {
                    if (ClickUtils.isClickAllowed()) {
                        RxKeyboardUtils.hideKeyboard(this, mBtnRegister);
                        mPresenter.forgetPwd(phone, code, pwd);
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onForgetError(String error) {
        RxToast.error(error);
    }

    @Override
    public void onForgetSuccess(AddRepair addRepair) {
        // Only response code 200 counts as success and closes the screen; any other code shows the
        // response's description.
        if (addRepair.getCode() == 200) {
            RxToast.success("修改成功");

            finish();
        } else {
            RxToast.error(addRepair.getDesc());
        }
    }

    @Override
    public void onCodeError(String error) {

    }

    @Override
    public void onCodeSuccess(Code code) {

    }
}
