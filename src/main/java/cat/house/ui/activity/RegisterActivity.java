/*
 * Runs the registration screen. configViews places the logo, input block and button relative to
 * screen height, and a layout listener on the scroll view slides the content up when the view's
 * bottom shrinks by more than a third of the screen and slides it back when it grows by that much.
 * onViewClicked reads the three inputs, checks them, and passes them to RegisterPresenter to
 * request a verification code or to register. A Handler-posted runnable counts the code button
 * down from 60 seconds. The presenter answers through the RegisterView callbacks, which cancel the
 * loading dialog, show errors, or on success store the returned user data and open MainActivity
 * through RxActivityTool.skipActivityAndFinishAll.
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
import cat.house.entity.Code;
import cat.house.entity.Register;
import cat.house.ui.presenter.RegisterPresenter;
import cat.house.ui.view.RegisterView;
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

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {

    @BindView(R.id.logo)
    ImageView mLogo;                        //logo
    @BindView(R.id.register_phone)
    ClearWriteEditText mRegisterPhone;      //手机号
    @BindView(R.id.register_code)
    ClearWriteEditText mRegisterCode;       //验证码
    @BindView(R.id.tv_code)
    XButton mTvCode;                        //验证码按钮
    @BindView(R.id.register_pwd)
    ClearWriteEditText mRegisterPwd;        //密码框
    @BindView(R.id.ll_input)
    LinearLayout mLlInput;                  //输入框布局
    @BindView(R.id.btn_register)
    XButton mBtnRegister;                   //注册按钮
    @BindView(R.id.content)
    LinearLayout mContent;                  //布局父控件
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;           //滚动布局
    @BindView(R.id.service)
    LinearLayout mService;                  //服务条款
    @BindView(R.id.iv_close_top)
    Button mIvCloseTop;                     //关闭按钮
    /**
     * Refilled from the three inputs on every click, so these hold the text as it was at the last
     * click.
     */
    private String phone, code, pwd;
    private Context mContext;
    private int screenHeight = 0;//屏幕高度
    /**
     * For example, a 1920 px screen gives 640. A layout height change larger than this is treated
     * as the keyboard opening or closing.
     */
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    private RxDialogLoading mRxDialogLoading;   //等待框
    /**
     * Seconds left in the code countdown. The value 60 means no countdown is running, and the
     * tv_code branch accepts a new request only at that value.
     */
    private int codeTime = 60;

    @Override
    protected void configViews() {
        // The dialog cannot be dismissed by back press or outside touch, so only the view
        // callbacks close it.
        mRxDialogLoading = new RxDialogLoading(this);
        mRxDialogLoading.setCancelable(false);
        mRxDialogLoading.setCanceledOnTouchOutside(false);
        // The presenter is created here, and onResume attaches the view only when it is non-null.
        mPresenter = new RegisterPresenter(this);
        //动态设置Logo距离顶部距离是屏幕高度的13%
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mLogo.getLayoutParams());
        int screenHeights = RxDeviceTool.getScreenHeights(this);
        // For example, a 1920 px screen gives 1920 * 0.13 = 249.6, which the cast truncates to a
        // 249 px top margin.
        margin.setMargins(0, (int) (screenHeights * 0.13), 0, 0);
        // The LinearLayout.LayoutParams copy keeps the size and margins from the
        // MarginLayoutParams, and the gravity is then set on the copy.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mLogo.setLayoutParams(layoutParams);
        //动态设置登录框距离顶部距离是屏幕高度的38%
        ViewGroup.MarginLayoutParams inputMargin = new ViewGroup.MarginLayoutParams(mLlInput.getLayoutParams());
        // For example, 1920 * 0.38 = 729.6 becomes 729 px. The side margins of 64 are raw pixels,
        // not dp.
        inputMargin.setMargins(64, (int) (screenHeights * 0.38), 64, 0);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(inputMargin);
        mLlInput.setLayoutParams(inputParams);
        //动态设置注册按钮距离顶部距离80
        ViewGroup.MarginLayoutParams marginBtn = new ViewGroup.MarginLayoutParams(mBtnRegister.getLayoutParams());
        // The 80 and 64 values are pixels, so the visible gap changes with screen density.
        marginBtn.setMargins(64, 80, 64, 0);
        LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams(marginBtn);
        layoutParamsBtn.gravity = Gravity.CENTER_HORIZONTAL;
        mBtnRegister.setLayoutParams(layoutParamsBtn);
        //设置软键盘所占高度阀值
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        keyHeight = screenHeight / 3;
        //初始化滚动器，解决防止点击外部收起键盘，补充监听键盘的弹出和收起
        initScrollView();
    }

    /**
     * 滚动器
     */
    public void initScrollView() {
        //拦截触摸事件，禁止手动滚动
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot scroll by hand and the
                // content moves only through the translation animations below.
                return true;
            }
        });
        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int mDistance;
                // The zero checks skip layouts that have no previous or current bottom. For
                // example, oldBottom 1920 and bottom 1100 differ by 820, which exceeds 640, so
                // this counts as the keyboard opening.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
                    // This is how far the content extends below the new visible bottom. For
                    // example, a content bottom of 1500 minus 1100 gives 400, so the content
                    // slides up by 400 px.
                    mDistance = mContent.getBottom() - bottom;
                    if (mDistance > 0) {
                        //监听键盘弹起 内容向上移动被遮挡的高度
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", 0.0F, -mDistance);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                        // The logo is given a 0.8 scale and the same distance the content moved.
                        AnimationTool.zoomIn(mLogo, 0.8f, mDistance);
                    }
                    // The terms row is hidden on every keyboard opening, even when no shift was
                    // needed.
                    mService.setVisibility(View.INVISIBLE);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                    // Uses oldBottom, the shrunken bottom, to recompute the distance the content
                    // was moved up. The animation back from the current translation runs only when
                    // that distance is positive.
                    mDistance = mContent.getBottom() - oldBottom;
                    if (mDistance > 0) {
                        //监听键盘关闭 内容移回原位
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", mContent.getTranslationY(), 0.0F);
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
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // RegisterActivity$$ViewBinder.
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // The view is attached again on every resume, not only the first.
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the runnable no longer touches mTvCode after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.btn_register, R.id.tv_code, R.id.iv_close_top})
    public void onViewClicked(View view) {
        // All three inputs are read before the switch, so every branch sees the current text.
        phone = mRegisterPhone.getText().toString();
        code = mRegisterCode.getText().toString();
        pwd = mRegisterPwd.getText().toString();
        switch (view.getId()) {
            case R.id.btn_register:
                // The checks run in order, and the first failure shows its toast and stops. For
                // example, a valid phone number, a filled code and the password "12345" fail only
                // at the length check.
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
                    // The request goes out only when ClickUtils.isClickAllowed() returns true. The
                    // loading dialog cannot be cancelled by the user, so it stays until showError,
                    // complete or onRegisterError cancels it.
                    if (ClickUtils.isClickAllowed()) {
                        mRxDialogLoading.setLoadingText("注册中...");
                        mRxDialogLoading.show();
                        //隐藏键盘
                        RxKeyboardUtils.hideKeyboard(this, mBtnRegister);
                        mPresenter.register(phone, code, pwd);
                    }
                }
                break;
            case R.id.tv_code:
                // A request is refused for an empty or invalid number and also while a countdown
                // is running, that is, when codeTime is below 60.
                if (mRegisterPhone.getText().length() == 0 || !RxRegTool.isMobile(phone) || codeTime != 60) {
                    RxToast.error("请输入正确的手机号");
                } else if (ClickUtils.isClickAllowed()) {
                    // The first tick comes after 1 s. The countdown starts before getCode reports
                    // back and does not depend on its result.
                    handler.postDelayed(runnable, 1000);
                    mPresenter.getCode(phone);
                }
                break;
            case R.id.iv_close_top:
                if (ClickUtils.isClickAllowed()) {
                    // Close follows the same ClickUtils.isClickAllowed gate as the other two
                    // buttons.
                    finish();
                }
                break;
        }
    }

    /**
     * Created with the activity on its thread, so ticks run where views can be updated.
     */
    Handler handler = new Handler();

    Runnable runnable = new Runnable() {

        @Override

        public void run() {
            try {
                // The next tick is posted before the text changes. When codeTime reaches 0, after
                // 60 ticks, removeCallbacks cancels that just-posted tick, ending the loop and
                // resetting codeTime to 60, which reopens the tv_code branch.
                handler.postDelayed(this, 1000);
                mTvCode.setText("剩余（" + Integer.toString(--codeTime) + "s）");
                if (codeTime == 0) {    //表示定时时间到了
                    handler.removeCallbacks(runnable);
                    codeTime = 60;
                    mTvCode.setClickable(true);
                    mTvCode.setText("发送验证码");
                } else {
                    // The button stays unclickable while the count is between 59 and 1.
                    mTvCode.setClickable(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    public void showError() {
        if (mRxDialogLoading != null) {
            mRxDialogLoading.cancel();
        }
    }

    @Override
    public void complete() {
        if (mRxDialogLoading != null) {
            mRxDialogLoading.cancel();
        }
    }

    @Override
    public void onRegisterError(String msg) {
        RxToast.error(msg);
        if (mRxDialogLoading != null) {
            mRxDialogLoading.cancel();
        }
    }

    @Override
    public void onRegisterSuccess(Register register) {
        // Only code 200 counts as success. Any other code shows desc and stores state as false.
        if (register.getCode() == 200) {
            //存储信息
            SharedPreferencesUtil.getInstance().putString("phone", register.getData().getData().getMobile());
            SharedPreferencesUtil.getInstance().putInt("id", register.getData().getData().getId());
            // The stored avatar is the Imageheader.image prefix joined to the returned pic path.
            SharedPreferencesUtil.getInstance().putString("user_avatar", Imageheader.image + register.getData().getData().getPic());
            // Appending "" turns the nickname into a String. A null nickname is stored as the text
            // "null".
            SharedPreferencesUtil.getInstance().putString("nick", register.getData().getData().getNickname() + "");
            SharedPreferencesUtil.getInstance().putBoolean("state", true);
            SharedPreferencesUtil.getInstance().putBoolean("order_visibility", register.getData().isOrder_visibility());
            SharedPreferencesUtil.getInstance().putString("companyPhone", register.getData().getMobile());
            SharedPreferencesUtil.getInstance().putString("fixphone", register.getData().getSublet_mobile());
            //跳转页面
            RxActivityTool.skipActivityAndFinishAll(mContext, MainActivity.class);
        } else {
            RxToast.error(register.getDesc());
            SharedPreferencesUtil.getInstance().putBoolean("state", false);
        }
    }

    @Override
    public void onCodeError(String msg) {
        // Only a toast is shown here, so a countdown that has already started keeps running.
        RxToast.error(msg);
    }

    @Override
    public void onCodeSuccess(Code code) {

    }
}
