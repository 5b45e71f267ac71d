/*
 * Lets the user edit the nickname, prefilled from the "nick" extra with the cursor at its end.
 * Saving trims the text, refuses an empty one with a toast, and sends it through the presenter
 * together with the "id" preference. The reply reaches onUpdateSuccess, which stores the sent
 * nickname and closes the screen on code 200 and otherwise shows the server's message. The other
 * PersonInfoView callbacks do nothing here.
 */
package cat.house.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cat.house.R;
import cat.house.entity.UpPic;
import cat.house.entity.UpdateUser;
import cat.house.entity.UserInfo;
import cat.house.ui.presenter.PersonInfoPresenter;
import cat.house.ui.view.PersonInfoView;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.vondear.rxtools.view.RxToast;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;

/**
 * Edits the nickname (extra "nick" prefills it). Saving sends it with updateUser and, on success,
 * stores it under the "nick" preference that PersonInfoActivity shows on resume.
 */
public class EditNickActivity extends BaseActivity<PersonInfoPresenter> implements PersonInfoView {
    private EditText mEtNick;
    /**
     * Nickname as sent; onUpdateSuccess stores this value rather than rereading the field, so text
     * typed after tapping save is not stored.
     */
    private String mNick;

    @Override
    protected int getLayoutId() {
        return R.layout.item_new_edit_nick;
    }

    @Override
    protected void configViews() {
        setTitle((TintRelativeLayout) findViewById(R.id.title));
        ((TextView) findViewById(R.id.tv_center)).setText("修改昵称");
        ((TextView) findViewById(R.id.tv_right)).setText("保存");
        // The presenter is created and attached here before the save button can be tapped, so the
        // click handler can use it.
        mPresenter = new PersonInfoPresenter(this);
        mPresenter.attachView(this);
        mEtNick = findViewById(R.id.item_new_et_nick);
        // A missing extra gives null, which leaves the field empty.
        mEtNick.setText(getIntent().getStringExtra("nick"));
        mEtNick.setSelection(mEtNick.getText().length());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNick = mEtNick.getText().toString().trim();
                // Text of spaces only trims to "" and is refused here, so no request is sent.
                if (mNick.length() == 0) {
                    RxToast.error("请输入昵称");
                    return;
                }
                // Only the nickname is given; the other five arguments are passed as null.
                mPresenter.updateUser(SharedPreferencesUtil.getInstance().getInt("id"), mNick, null, null, null, null, null);
            }
        });
    }

    @Override
    public void onUpdateSuccess(UpdateUser updateUser) {
        // Only code 200 stores the preference, so a refused change leaves the stored nickname as
        // it was.
        if (updateUser.getCode() == 200) {
            SharedPreferencesUtil.getInstance().putString("nick", mNick);
            RxToast.success(updateUser.getDesc());
            finish();
        } else {
            RxToast.error(updateUser.getDesc());
        }
    }

    @Override
    public void onUserSuccess(UserInfo userInfo) {

    }

    @Override
    public void onUpPicSuccess(UpPic upPic) {

    }

    @Override
    public void onError(String msg) {
        RxToast.error(msg);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }
}
