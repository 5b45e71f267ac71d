/*
 * Shows one cartoon item: an HTML body in a WebView above a list of its comments, loaded by
 * CartoonDetailPresenter for the id passed in the intent. On the first successful load, onSuccess
 * stores the response and fills both the list and the WebView. After a return from the comment
 * screen (request code 99), the reload refreshes only the list. The refresh_comment flag carries
 * that choice from onActivityResult to the next onSuccess.
 */
package cat.house.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.CartoonDetail;
import cat.house.ui.adapter.CartoonCommentAdapter;
import cat.house.ui.presenter.CartoonDetailPresenter;
import cat.house.ui.view.CartoonDetailView;
import cat.house.utils.ClickUtils;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.vondear.rxtools.RxActivityTool;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.weight.XTextView;

public class CartoonDetailActivity extends BaseActivity<CartoonDetailPresenter> implements CartoonDetailView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.tv_right)
    XTextView mTvRight;
    @BindView(R.id.title)
    TintRelativeLayout mTitle;
    @BindView(R.id.recy_comment)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_write_comment)
    TextView mTvWriteComment;
    private CartoonCommentAdapter mCartoonCommentAdapter;
    private int mId;
    private CartoonDetail mCartoonDetail;
    @BindView(R.id.activity_web_view)
    WebView mActivityWebView;
    /**
     * Holds "comment" for a reload started by returning from the comment screen, and is set to ""
     * once consumed. A null or empty value means a full load.
     */
    private String refresh_comment;

    @Override
    protected void configViews() {
        setTitle(mTitle);
        mTvCenter.setText("详情");
        mId = getIntent().getExtras().getInt("id");
        mPresenter = new CartoonDetailPresenter(this);
        mPresenter.getCartoonDetail(mId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cartoon_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The layout manager and adapter are set right after binding, so the adapter exists before
        // onSuccess calls setDatas on it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCartoonCommentAdapter = new CartoonCommentAdapter(this);
        mRecyclerView.setAdapter(mCartoonCommentAdapter);
    }

    @Override
    public void onSuccess(final CartoonDetail cartoonDetail) {
        if (cartoonDetail.getCode() == 200) {
            mCartoonDetail = cartoonDetail;
            if (refresh_comment != null && refresh_comment.equals("comment")) {
                mCartoonCommentAdapter.setDatas(cartoonDetail.getData());
                refresh_comment = "";
            } else {
                mCartoonCommentAdapter.setDatas(cartoonDetail.getData());
                // Each "<img" gets an inline style capping width at 99% with auto height, so large
                // images shrink to the WebView width. For example, "<img src=a>" becomes "<img
                // style='max-width:99%;height:auto;' src=a>".
                String detail = cartoonDetail.getData().getDetail().getDetail().replace("<img", "<img style='max-width:99%;height:auto;'");
                // With a null base URL, the HTML string is loaded with no page origin for relative
                // links to resolve against.
                mActivityWebView.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivityWebView != null) {
            // The null check covers a WebView field that was never bound or has been cleared.
            mActivityWebView.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 matches the request code passed to skipActivityForResult below. resultCode is not
        // checked, so any return from that screen triggers the reload.
        if (requestCode == 99) {
            refresh_comment = "comment";
            mPresenter.getCartoonDetail(mId);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_write_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_write_comment:
                if (ClickUtils.isClickAllowed() && mCartoonDetail != null) {
                    Bundle bundle = new Bundle();
                    // This uses the detail from the last successful load (none yet: no comment).
                    bundle.putInt("cartoonId", mCartoonDetail.getData().getDetail().getId());
                    bundle.putString("type", "cartoon");
                    bundle.putString("desc", mCartoonDetail.getData().getDetail().getTitle());
                    // Opens CommendActivity with the cartoon id, type "cartoon" and title. Request
                    // code 99 routes its return to onActivityResult.
                    RxActivityTool.skipActivityForResult(this, CommendActivity.class, bundle, 99);
                }
                break;
            case R.id.iv_back:
                if (ClickUtils.isClickAllowed()) {
                    finish();
                }
                break;
        }
    }
}
