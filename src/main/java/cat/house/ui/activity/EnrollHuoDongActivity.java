/*
 * Collects a sign-up for an activity by prefilling a form from stored user data, checking it on
 * submit and sending it through EnrollPresenter.joinActivity. configViews creates the presenter
 * and attaches this view. It then reads the nickname, phone, avatar and user id from
 * SharedPreferencesUtil and the activity id from the intent. The presenter answers through
 * onJoinSuccess or through onError(String), whose message is shown as given.
 */
package cat.house.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.AddRepair;
import cat.house.ui.presenter.EnrollPresenter;
import cat.house.ui.view.EnrollView;
import cat.house.utils.ClickUtils;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.vondear.rxtools.view.RxToast;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;
import house.cat.library_base.weight.ContainsEmojiEditText;
import house.cat.library_base.weight.XTextView;

public class EnrollHuoDongActivity extends BaseActivity<EnrollPresenter> implements EnrollView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.tv_right)
    XTextView mTvRight;
    @BindView(R.id.title)
    TintRelativeLayout mTitle;
    @BindView(R.id.iv_usericon)
    SimpleDraweeView mIvUsericon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.et_phone)
    ContainsEmojiEditText mEtPhone;
    @BindView(R.id.et_wx)
    ContainsEmojiEditText mEtWx;
    @BindView(R.id.et_answer)
    ContainsEmojiEditText mEtAnswer;
    @BindView(R.id.tv_submit)
    Button mTvSubmit;
    /**
     * Filled from preferences in configViews. The name, phone and avatar go to the views, and
     * userId goes to joinActivity.
     */
    private String userName;
    private String userPhone;
    private String userAvatar;
    private int userId;
    private int activityId;

    @Override
    protected void configViews() {
        mPresenter =new EnrollPresenter(this);
        mPresenter.attachView(this);
        setTitle(mTitle);
        mTvCenter.setText("活动报名");
        // With no stored nickname, "闲猫1号" is shown. With no stored phone, the phone field starts
        // blank, so submit asks for it until the user types one.
        userName = SharedPreferencesUtil.getInstance().getString("nick", "闲猫1号");
        userPhone = SharedPreferencesUtil.getInstance().getString("phone", "");
        userAvatar = SharedPreferencesUtil.getInstance().getString("user_avatar", "");
        userId = SharedPreferencesUtil.getInstance().getInt("id");
        // activityId is read from the intent's extras here, not in onCreate.
        activityId = getIntent().getExtras().getInt("activityId");
        mEtPhone.setText(userPhone);
        mIvUsericon.setImageURI(userAvatar);
        mTvUserName.setText(userName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enroll_huo_dong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate only binds the views; the presenter setup and form filling take place in
        // configViews.
        ButterKnife.bind(this);



    }

    @OnClick({R.id.tv_submit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The isClickAllowed check wraps the validation, so the missing-field toasts also
                // show only when it returns true. Phone is checked before mEtWx, and the answer
                // may be empty.
                if (ClickUtils.isClickAllowed()) {
                    if (mEtPhone.getText().length() != 0) {
                        if (mEtWx.getText().length() != 0) {
                            // Each field's text becomes a String through + "". The arguments go in
                            // the order user id, activity id, WeChat id, answer, phone.
                            mPresenter.joinActivity(userId,activityId,mEtWx.getText()+"",mEtAnswer.getText()+"",mEtPhone.getText()+"");
                        } else {
                            RxToast.error("请输入微信号");
                        }
                    } else {
                        RxToast.error("请输入联系方式");
                    }

                }
                break;
            case R.id.iv_back:
                // Going back is throttled the same way as submitting.
                if (ClickUtils.isClickAllowed()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // The presenter's own message is shown, not a fixed text.
        RxToast.error(msg);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onJoinSuccess(AddRepair addRepair) {
        // A null response does nothing, and the screen stays open. Otherwise desc is always
        // toasted, as a success or an error, and the + "" turns a null desc into the text "null".
        if (addRepair != null) {
            if (addRepair.getCode() == 200) {
                RxToast.success(addRepair.getDesc() + "");
                // Result 120 and closing only on code 200; a refusal keeps the form.
                setResult(120);
                finish();
            } else {
                RxToast.error(addRepair.getDesc() + "");
            }
        }
    }
}
