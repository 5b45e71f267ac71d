/*
 * Shows one news article. configViews sets the title text, reads the article id from the intent
 * and asks InfoDetailPresenter for it; onSuccess renders the returned HTML content in the WebView,
 * or loads the article's URL when there is no content. The WebView runs with JavaScript off and
 * swallows every navigation the page starts, so links inside an article do not leave it. The back
 * icon finishes the activity.
 */
package cat.house.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.NewsDetail;
import cat.house.ui.presenter.InfoDetailPresenter;
import cat.house.ui.view.InfoDetailView;
import cat.house.utils.ClickUtils;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.weight.XTextView;

public class InfoDetailActivity extends BaseActivity<InfoDetailPresenter> implements InfoDetailView {


    @BindView(R.id.activity_web_view)
    WebView mActivityWebView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.tv_right)
    XTextView mTvRight;
    @BindView(R.id.title)
    TintRelativeLayout mTitle;

    @Override
    protected void configViews() {
        setTitle(mTitle);
        mTvCenter.setText("资讯详情");
        // A missing "id" extra yields 0, which is then requested as the article id.
        int id = getIntent().getExtras().getInt("id");
        mPresenter = new InfoDetailPresenter(this);
        mPresenter.getNewsDetail(id);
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
        return R.layout.activity_info_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mActivityWebView.getSettings().setJavaScriptEnabled(false);                               //关闭webview中JavaScript执行
        mActivityWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        //拦截页面内的所有跳转
        mActivityWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the requested URL, so taps on
                // links inside the article do nothing.
                return true;
            }
        });

    }

    @Override
    public void onSuccess(NewsDetail newsDetail) {
        // Responses with any code other than 200 leave the page blank.
        if (newsDetail.getCode() == 200) {
            if (newsDetail.getData().getContent() != null) {
                String htmlData = newsDetail.getData().getContent();
                // Every "<img" tag gets an inline style so images fit the screen width, e.g. "<img
                // src=a>" becomes "<img style='max-width:90%;height:auto;' src=a>".
                htmlData = htmlData.replace("<img", "<img style='max-width:90%;height:auto;'");
                mActivityWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
            } else {
                // Used only when the response carries no HTML content; the page at the article's
                // URL is loaded instead.
                mActivityWebView.loadUrl(newsDetail.getData().getUrl() + "");
            }
        }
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
        // The WebView is destroyed here to release its resources with the activity.
        if (mActivityWebView != null) {
            mActivityWebView.destroy();
        }
    }

    /**
     * Request failures show no message on this screen.
     */
    @Override
    public void onError(String msg) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // ClickUtils.isClickAllowed gates the back action, on top of the binder's debouncing
        // listener.
        if (ClickUtils.isClickAllowed()) {
            finish();
        }
    }
}
