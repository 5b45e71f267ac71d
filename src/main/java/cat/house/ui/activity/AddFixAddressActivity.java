/*
 * Form screen that collects a repair contact's name, gender, phone, community and house number,
 * and returns them to the screen that opened it. The community field is filled by launching
 * PoiChooseActivity for a result with request code 100 and reading "commityname" when it comes
 * back with result code 99. Confirming checks the required fields and the phone format, then sets
 * result 97 with the extras name, sex, phone, commity and floor, and finishes. onCheckedChanged
 * keeps the two gender checkboxes from both being checked.
 */
package cat.house.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.utils.ClickUtils;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxRegTool;
import com.vondear.rxtools.view.RxToast;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.weight.ContainsEmojiEditText;
import house.cat.library_base.weight.XTextView;

public class AddFixAddressActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.tv_right)
    XTextView mTvRight;
    @BindView(R.id.title)
    TintRelativeLayout mTitle;

    private Context mContext;
    @BindView(R.id.et_fix_name)
    ContainsEmojiEditText mEtFixName;
    @BindView(R.id.cb_male)
    CheckBox mCbMale;
    @BindView(R.id.cb_female)
    CheckBox mCbFemale;
    @BindView(R.id.et_fix_phone)
    ContainsEmojiEditText mEtFixPhone;
    @BindView(R.id.tv_commity)
    TextView mTvFixCommity;
    @BindView(R.id.ll_choose_commity)
    LinearLayout mLlChooseCommity;
    @BindView(R.id.et_fix_house_number)
    ContainsEmojiEditText mEtFixHouseNumber;
    /**
     * Matched again in onActivityResult to recognise the community picker's reply.
     */
    private static int REQUESTCODE_ADDRESS = 100;

    @Override
    protected void configViews() {
        // tv_right, labelled here, acts as the confirm button handled in onViewClicked.
        setTitle(mTitle);
        mTvCenter.setText("添加报修地址");
        mTvRight.setText("确定");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are null until this bind runs, so the listener setup below must follow it.
        ButterKnife.bind(this);
        mContext = this;

        mCbFemale.setOnCheckedChangeListener(this);
        mCbMale.setOnCheckedChangeListener(this);
    }

        /**
         * The generated binder wires its debouncing listeners to these same three ids.
         */
        @OnClick({R.id.ll_choose_commity,R.id.iv_back,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_commity:
                // The picker opens only when ClickUtils.isClickAllowed returns true.
                if (ClickUtils.isClickAllowed()){
                    RxActivityTool.skipActivityForResult(this, PoiChooseActivity.class, REQUESTCODE_ADDRESS);
                }

                break;
            case R.id.iv_back:
                if (ClickUtils.isClickAllowed()){
                    finish();
                }

                break;
            case R.id.tv_right:
                // Any one of the four fields being empty blocks submission; gender is not checked,
                // so it may be left unset.
                if(mEtFixName.getText().length() ==0 || mEtFixPhone.getText().length() ==0
                        ||mEtFixHouseNumber.getText().length() ==0 || mTvFixCommity.getText().length() ==0) {
                    RxToast.error("请填写完整的报修信息");
                    return;

                }
                // Validation runs before the click guard, so an error toast shows on every tap
                // with bad input.
                if (!RxRegTool.isMobile(mEtFixPhone.getText().toString())) {
                    RxToast.error("请输入正确的手机号");
                    return;
                }
                //向上一个页面传递名字=姓名+先生/女士的形式 电话 小区 楼号
                if (ClickUtils.isClickAllowed()){
                    Intent intent = new Intent();

                    intent.putExtra("name", mEtFixName.getText().toString());
                    // If neither box is checked, no "sex" extra is added and the receiver gets
                    // none.
                    if (mCbMale.isChecked()) {
                        intent.putExtra("sex", "先生");
                    } else if (mCbFemale.isChecked()) {
                        intent.putExtra("sex", "女士");
                    }

                    intent.putExtra("phone", mEtFixPhone.getText().toString());
                    // Stored through the CharSequence overload, while the other extras are
                    // Strings.
                    intent.putExtra("commity", mTvFixCommity.getText());
                    intent.putExtra("floor", mEtFixHouseNumber.getText().toString());

                    // The caller receives 97 as the result code along with these extras.
                    setResult(97, intent);

                    finish();

                }
                break;


        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other box calls this listener again with isChecked false, which changes
        // nothing, so there is no loop; both boxes can still end up unchecked.
        switch (buttonView.getId()) {
            case R.id.cb_male:
                if (isChecked)
                    mCbFemale.setChecked(false);
                break;
            case R.id.cb_female:
                if (isChecked)
                    mCbMale.setChecked(false);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is read only on result code 99, so a cancelled picker, which returns
        // RESULT_CANCELED and possibly null data, leaves the field unchanged.
        if (requestCode == REQUESTCODE_ADDRESS && resultCode == 99) {
            mTvFixCommity.setText(data.getStringExtra("commityname"));
        }
    }
}
