/*
 * Lets the user write and send a comment on either an activity or a cartoon, chosen by the
 * intent's type extra. onCreate reads the extras into fields and shows the related title or
 * description, and onResume attaches this view to the CommentPresenter. A commit click sends the
 * text through addComment or addCartoonComment. The presenter answers through onSuccess or
 * onError, and only a code-200 reply sets a result and closes the screen.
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
import cat.house.ui.presenter.CommentPresenter;
import cat.house.ui.view.CommentView;
import cat.house.utils.ClickUtils;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.vondear.rxtools.view.RxToast;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;
import house.cat.library_base.weight.ContainsEmojiEditText;
import house.cat.library_base.weight.XTextView;

public class CommendActivity extends BaseActivity<CommentPresenter> implements CommentView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.tv_right)
    XTextView mTvRight;
    @BindView(R.id.title)
    TintRelativeLayout mTitle;
    @BindView(R.id.tv_activitytitle)
    TextView mTvActivitytitle;
    @BindView(R.id.et_commpend)
    ContainsEmojiEditText mEtCommpend;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    /**
     * Only one of activityId and cartoonId is filled, matching type; the other stays 0.
     */
    private int activityId;
    private int userId;
    private int cartoonId;
    private String type;

    @Override
    protected void configViews() {
        setTitle(mTitle);
        mTvCenter.setText("发表评论");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mPresenter=new CommentPresenter(this);
        userId = SharedPreferencesUtil.getInstance().getInt("id");


        // Any type other than "activity" takes the cartoon branch. For example, "cartoon" reads
        // the cartoonId extra and shows the desc extra.
        if(getIntent().getExtras().getString("type").equals("activity")){
            activityId = getIntent().getExtras().getInt("activityId");
            mTvActivitytitle.setText(getIntent().getExtras().getString("activity_title"));
        }else{
            cartoonId=getIntent().getExtras().getInt("cartoonId");
            mTvActivitytitle.setText(getIntent().getExtras().getString("desc"));
        }

        // type is kept for the commit click, which repeats the same activity-or-cartoon choice
        // when picking the presenter call.
        type = getIntent().getExtras().getString("type");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is attached on each resume instead of once in onCreate, and only after onCreate
        // has created the presenter.
        if (mPresenter != null)
            mPresenter.attachView(this);
    }

    @OnClick({R.id.btn_commit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (ClickUtils.isClickAllowed()) {
                    finish();
                }
                break;
            case R.id.btn_commit:
                // Only a zero-length field is refused. Text made only of spaces has a length above
                // zero and is sent as it is.
                if (mEtCommpend.getText().length() != 0) {
                    // The click throttle is checked after the emptiness test, so the empty-text
                    // toast shows whether or not clicks are allowed.
                    if (ClickUtils.isClickAllowed()) {
                        if (type.equals("activity")) {
                            // Argument order is target id, user id, text for both calls.
                            mPresenter.addComment(activityId, userId, mEtCommpend.getText().toString());
                        }else{
                            mPresenter.addCartoonComment(cartoonId,userId,mEtCommpend.getText().toString());
                        }
                    }
                } else {
                    RxToast.normal("评论内容不能为空");
                }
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
    public void onSuccess(AddRepair addRepair) {
        if (addRepair.getCode()==200) {
            RxToast.success("评论成功");
            // Result 99 is set only for code 200. Any other code shows the failure toast and keeps
            // the typed text for another try.
            setResult(99);
            finish();
        }else{
            RxToast.error("评论失败");
        }

    }

    @Override
    public void onError() {
        // A failed request shows the same fixed failure text as a non-200 reply.
        RxToast.error("评论失败");
    }
}
