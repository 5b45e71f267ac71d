/*
 * Shows a phone-and-password login screen and hands login and verification-code requests to a
 * LoginPresenter, which answers through the LoginView callbacks. configViews sets margins from the
 * screen height and wires up click handling. It also installs a layout listener that slides the
 * form up when the visible area shrinks sharply and back down when it grows again. onClick checks
 * the phone number, then either starts a 60-second code countdown or sends a login request behind
 * a loading dialog. The countdown is a Handler and Runnable that share codeTime. On a successful
 * login the user data is saved to SharedPreferencesUtil and MainActivity is opened.
 */
package cat.house.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cat.house.R;
import cat.house.entity.Code;
import cat.house.entity.Login;
import cat.house.ui.presenter.LoginPresenter;
import cat.house.ui.view.LoginView;
import cat.house.utils.AnimationTool;
import cat.house.utils.ClickUtils;
import cat.house.utils.Imageheader;
import cat.house.widget.ClearWriteEditText;

import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxRegTool;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogLoading;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.RxKeyboardUtils;
import house.cat.library_base.utils.SharedPreferencesUtil;
import house.cat.library_base.weight.XButton;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, LoginView {
    @BindView(R.id.login_phone)
    ClearWriteEditText mLoginPhone;
    @BindView(R.id.login_pwd)
    ClearWriteEditText mLoginPwd;
    @BindView(R.id.btn_login)
    XButton mBtnLogin;
    /**
     * Set in configViews and used as the context when jumping to MainActivity after login.
     */
    private Context mContext;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    private int screenHeight = 0;//屏幕高度
    /**
     * Set in configViews to a third of the screen height, for example 640 on a 1920-pixel screen,
     * so a layout's bottom edge must move by more than 640 pixels to count.
     */
    private int keyHeight = 0;//软件盘弹起的判断阈值

    @BindView(R.id.service)
    LinearLayout mService;
    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.ll_input)
    LinearLayout mLinInput;
    @BindView(R.id.tv_code)
    XButton mTvCode;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.rl_below_btn)
    LinearLayout mLlBelowBtn;
    /**
     * Seconds left in the countdown; 60 means idle. The tv_code branch only starts a countdown at
     * 60, and runnable sets the value back to 60 when it reaches 0.
     */
    private int codeTime = 60;
    /**
     * Created in onCreate and made non-cancelable, shown while logging in, and closed by
     * showError, complete or onLoginError.
     */
    private RxDialogLoading mRxDialogLoading;

    @Override
    protected void configViews() {
        mContext = this;
        // The presenter is created here and attached to this view again in each onResume.
        mPresenter = new LoginPresenter(this);

        //初始化界面控件外边距
        ViewGroup.MarginLayoutParams marginLogo = new ViewGroup.MarginLayoutParams(mLogo.getLayoutParams());
        int screenHeights = RxDeviceTool.getScreenHeights(this);
        // The top margin is 13% of the screen height, truncated by the cast; a 2000-pixel screen
        // gives 260.
        marginLogo.setMargins(0, (int) (screenHeights * 0.13), 0, 0);
        //父容器使用的margin
        LinearLayout.LayoutParams layoutParamsLogo = new LinearLayout.LayoutParams(marginLogo);
        layoutParamsLogo.gravity = Gravity.CENTER_HORIZONTAL;
        mLogo.setLayoutParams(layoutParamsLogo);

        ViewGroup.MarginLayoutParams marginInput = new ViewGroup.MarginLayoutParams(mLinInput.getLayoutParams());
        // The input block sits 38% down the screen, which is 760 on a 2000-pixel screen. The side
        // margins of 64 are raw pixels, not dp.
        marginInput.setMargins(64, (int) (screenHeights * 0.38), 64, 0);
        LinearLayout.LayoutParams layoutParamsInput = new LinearLayout.LayoutParams(marginInput);
        mLinInput.setLayoutParams(layoutParamsInput);

        ViewGroup.MarginLayoutParams marginBtn = new ViewGroup.MarginLayoutParams(mBtnLogin.getLayoutParams());
        marginBtn.setMargins(64, 80, 64, 0);
        LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams(marginBtn);
        mBtnLogin.setLayoutParams(layoutParamsBtn);

        ViewGroup.MarginLayoutParams marginRl = new ViewGroup.MarginLayoutParams(mLlBelowBtn.getLayoutParams());
        marginRl.setMargins(64, 24, 64, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginRl);
        mLlBelowBtn.setLayoutParams(layoutParams);


        mBtnLogin.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        screenHeight = this.getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        initScrollView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null)
            mPresenter.attachView(this);
    }

    public void initScrollView() {
        // Returning true consumes the touches that reach the ScrollView itself, so the user cannot
        // drag-scroll it; the form moves only through the translation animation.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

                //界面出现必然是改变的事件，但是在改变的实践中寻找条件位，不是满足这些变化就行，还得增加是否已经实现变化的限制
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    // dist is how far the content's bottom lies below the new visible bottom. A
                    // content bottom of 1800 with a new bottom of 1100 gives 700, so the content
                    // slides up 700 pixels over 300 ms and the logo is scaled with 0.8 and that
                    // same distance.
                    int dist = mContent.getBottom() - bottom;
                    if (dist > 0) {
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", 0.0f, -dist);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                        AnimationTool.zoomIn(mLogo, 0.8f, dist);
                    }

                    // INVISIBLE hides the service row but keeps its space, so the layout does not
                    // reflow while the content is animating.
                    mService.setVisibility(View.INVISIBLE);

                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    //软件盘消失还是得移动容器
                    if (mContent.getBottom() - oldBottom > 0) {
                        //意思是只要有动画移动过，那么一定触发移动效果，否则没有移动过的话，虽然也能实现效果，但是在首次启动进入的时候，界面做了意外的动画效果
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", mContent.getTranslationY(), 0.0f);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                        AnimationTool.zoomOut(mLogo, 0.8f);
                    }
                    mService.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        // Both fields are read before the switch, so every click reads them, even for the two
        // navigation targets.
        String phone = mLoginPhone.getText().toString();
        String pwd = mLoginPwd.getText().toString();
        switch (v.getId()) {
            case R.id.tv_code:
                // All three conditions must hold. If any fails, including a tap during a running
                // countdown, the phone-number error toast is shown instead.
                if (mLoginPhone.getText().length() != 0 && RxRegTool.isMobile(phone) && codeTime == 60) {
                    // The countdown starts only when ClickUtils.isClickAllowed() returns true. Its
                    // first tick comes one second later.
                    if (ClickUtils.isClickAllowed()) {
                        handler.postDelayed(runnable, 1000);
                        // The code request runs alongside the countdown; neither code callback
                        // stops or resets it.
                        mPresenter.getCode(phone);
                    }
                } else
                    RxToast.error("请输入正确的手机号");
                break;
            case R.id.btn_login:
                // An empty phone and an invalid phone get the same message, and the password is
                // checked only after the phone passes.
                if (phone.length() == 0) {
                    RxToast.error("请输入正确的手机号");
                } else if (!RxRegTool.isMobile(phone)) {
                    RxToast.error("请输入正确的手机号");
                } else if (pwd.length() == 0) {
                    RxToast.error("密码不能为空");
                } else {
                    // A request is sent only when ClickUtils.isClickAllowed() returns true;
                    // otherwise the tap does nothing and no dialog appears.
                    if (ClickUtils.isClickAllowed()) {
                        mRxDialogLoading.setLoadingText("登录中...");
                        mRxDialogLoading.show();
                        RxKeyboardUtils.hideKeyboard(this, mBtnLogin);
                        // The keys mobile and password form the request body handed to the
                        // presenter.
                        Map<String, String> loginMap = new HashMap<>();
                        loginMap.put("mobile", phone);
                        loginMap.put("password", pwd);
                        mPresenter.login(loginMap);
                    }
                }
                break;
            case R.id.tv_forget_pwd:
                RxActivityTool.skipActivity(this, ForgetPwdActivity.class);
                break;
            case R.id.tv_register:
                RxActivityTool.skipActivity(this, RegisterActivity.class);
                break;
        }
    }

    Handler handler = new Handler();
    // 验证码倒计时，每秒更新一次按钮文字
    Runnable runnable = new Runnable() {
        // Each tick schedules the next one first, then decrements and shows the count. The first
        // tick shows 59s, and the sixtieth reaches 0, which restores the button.
        public void run() {
            try {
                handler.postDelayed(this, 1000);
                mTvCode.setText("剩余（" + Integer.toString(--codeTime) + "s）");
                if (codeTime == 0) {
                    handler.removeCallbacks(this);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mRxDialogLoading = new RxDialogLoading(this);
        mRxDialogLoading.setCancelable(false);
        mRxDialogLoading.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending tick, so runnable never touches views after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void finish() {
        super.finish();
        //退出页面的动画
        overridePendingTransition(0, R.anim.main_activity_out_exit);
    }


    @Override
    public void showError() {
        // The dialog is cancelled without the null check that complete uses.
        mRxDialogLoading.cancel();
        RxToast.error("服务器遇到点问题，请稍后再试");
    }

    @Override
    public void complete() {
        if (mRxDialogLoading != null)
            mRxDialogLoading.cancel();
    }

    @Override
    public void onLoginError(String msg) {
        RxToast.error(msg);
        mRxDialogLoading.cancel();
    }

    @Override
    public void onLoginSuccess(Login login) {
        // Only a code of 200 counts as success. Any other code shows the server's desc text and
        // stores state as false.
        if (login.getCode() == 200) {
            SharedPreferencesUtil.getInstance().putString("phone", login.getData().getData().getMobile());
            SharedPreferencesUtil.getInstance().putInt("id", login.getData().getData().getId());
            // The stored avatar is the Imageheader.image prefix joined with the pic value from the
            // response.
            SharedPreferencesUtil.getInstance().putString("user_avatar", Imageheader.image + login.getData().getData().getPic());
            SharedPreferencesUtil.getInstance().putString("nick", login.getData().getData().getNickname());
            SharedPreferencesUtil.getInstance().putBoolean("state", true);
            SharedPreferencesUtil.getInstance().putString("companyPhone", login.getData().getMobile());
            SharedPreferencesUtil.getInstance().putString("fixphone", login.getData().getSublet_mobile());
            SharedPreferencesUtil.getInstance().putBoolean("order_visibility", login.getData().isOrder_visibility());
            RxActivityTool.skipActivityAndFinish(mContext, MainActivity.class);
        } else {
            RxToast.error(login.getDesc());
            SharedPreferencesUtil.getInstance().putBoolean("state", false);
        }
    }

    @Override
    public void onCodeError(String msg) {
        RxToast.error(msg);
    }

    @Override
    public void onCodeSuccess(Code code) {

    }


}
