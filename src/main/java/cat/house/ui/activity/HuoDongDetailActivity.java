/*
 * Shows one event's details and lets the user comment on it and sign up or withdraw. configViews
 * reads the user id from shared preferences and the event id from the intent, then asks
 * HuDongPresenter for the detail; the presenter answers through onSuccess, onError and
 * onDeleteSuccess. onSuccess fills the text views, renders the HTML description in the WebView,
 * hands data to the comment adapter and blurs the cover image, either on a worker thread that
 * downloads it or directly from a bundled drawable, with the handler showing the result on the
 * main thread. The join button's label doubles as the enrolment state, and onActivityResult either
 * reloads only the comments or switches that label.
 */
package cat.house.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.ActivityDetail;
import cat.house.entity.AddRepair;
import cat.house.ui.adapter.CommentAdapter;
import cat.house.ui.presenter.HuDongPresenter;
import cat.house.ui.view.HudongView;
import cat.house.utils.BlurBitmap;
import cat.house.utils.ClickUtils;
import cat.house.utils.Imageheader;
import cat.house.utils.StampToDateUtil;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;
import house.cat.library_base.weight.XTextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Des:活动
 */
public class HuoDongDetailActivity extends BaseActivity<HuDongPresenter> implements HudongView {


    @BindView(R.id.tv_huodongtime)
    TextView mTvHuodongtime;
    @BindView(R.id.tv_huodongaddress)
    TextView mTvHuodongaddress;
    @BindView(R.id.tv_huodong)
    TextView mTvHuodong;
    @BindView(R.id.btn_join)
    Button mBtnJoin;
    @BindView(R.id.activity_web_view)
    WebView mActivityWebView;
    @BindView(R.id.tv_write_comment)
    TextView mTvWriteComment;
    @BindView(R.id.recy_comment)
    RecyclerView mRecyComment;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_back_white)
    ImageView mIvBackWhite;
    @BindView(R.id.tv_center_white)
    XTextView mTvCenterWhite;
    @BindView(R.id.rela_title)
    TintRelativeLayout mRelaTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_must)
    TextView mTvMust;
    /**
     * Created in onCreate; onSuccess calls setDatas on it in both branches, so it must exist
     * before a detail response arrives.
     */
    private CommentAdapter mCommentAdapter;
    @BindView(R.id.view_line)
    View mViewLine;
    //用户id
    private int user_id;
    //活动id
    private int activityId;
    /**
     * Written by the blur step, which runs on a worker thread for downloaded images, and read only
     * by the handler after message 0 is sent.
     */
    private Bitmap mBlurBitmap;
    /**
     * Set in configViews and passed to BlurBitmap.blur, including from the worker thread.
     */
    private Context mContext;
    @BindView(R.id.iv_blur)
    ImageView mIvBlur;
    @BindView(R.id.iv_image)
    SimpleDraweeView mIvImage;


    /**
     * Null at start and set to "comment" only in onActivityResult for request 100; onSuccess then
     * updates just the comment list and resets it to "", so the following response fills the whole
     * page again.
     */
    private String refresh_comment;

    @Override
    protected void configViews() {
        mContext = this;
        setTitle(mRelaTitle);
        // The same id is sent with the detail request and with the withdrawal request.
        user_id = SharedPreferencesUtil.getInstance().getInt("id");
        mPresenter = new HuDongPresenter(this);
        // JavaScript is on because the description is loaded as HTML from the response.
        mActivityWebView.getSettings().setJavaScriptEnabled(true);
        mActivityWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A missing "activityId" extra yields 0, which is then sent to the presenter as the event
        // id.
        activityId = getIntent().getExtras().getInt("activityId", 0);
        mPresenter.getActivityDetail(user_id, activityId);
        // The title bar switches to a white background, dark text and dark back icon at scrollY
        // 550 or more, and back to transparent with white text below 450. Between 450 and 549
        // neither branch runs, so the current style is kept: scrolling down to 500 stays
        // transparent, and scrolling back up from 600 to 500 stays white until it passes below
        // 450.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("", "onScrollChange: " + scrollY);
                if (scrollY >= 550) {
                    mRelaTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                    mIvBackWhite.setImageResource(R.drawable.i_fanhui_pressed);
                    mTvCenterWhite.setTextColor(Color.parseColor("#333333"));
                    mViewLine.setVisibility(View.VISIBLE);
                }
                if (scrollY < 450) {
                    mViewLine.setVisibility(View.GONE);
                    mRelaTitle.setBackgroundColor(Color.parseColor("#00000000"));
                    mTvCenterWhite.setTextColor(Color.parseColor("#ffffff"));
                    mIvBackWhite.setImageResource(R.drawable.i_fanhui_white);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is re-attached to this view on every resume once configViews has created
        // it.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huodong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the click bindings, so the RecyclerView setup below can
        // use mRecyComment.
        ButterKnife.bind(this);

        mRecyComment.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new CommentAdapter(this);
        mRecyComment.setAdapter(mCommentAdapter);
    }

    @Override
    public void onSuccess(ActivityDetail activityDetail) {
        // Responses with any code other than 200 are ignored without feedback.
        if (activityDetail.getCode() == 200) {
            //如果是评论,重置评论
            if (refresh_comment != null && refresh_comment.equals("comment")) {
                mCommentAdapter.setDatas(activityDetail.getData());
                refresh_comment = "";
            } else {
                String htmlData = activityDetail.getData().getData().getDetail();
                if (htmlData != null) {
                    // Every "<img" tag gets an inline style so pictures fit the page width, e.g.
                    // "<img src=a>" becomes "<img style='max-width:90%;height:auto;' src=a>".
                    htmlData = htmlData.replace("<img", "<img style='max-width:90%;height:auto;'");
                    mActivityWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                }
                mCommentAdapter.setDatas(activityDetail.getData());
                mTvHuodongtime.setText(StampToDateUtil.stampToDate(activityDetail.getData().getData().getTime() + ""));
                mTvHuodongaddress.setText(activityDetail.getData().getData().getAddress());
                // A price of 0 shows "免费"; any other value is shown with "元" appended, e.g. 30
                // becomes "30元".
                if (activityDetail.getData().getData().getMoney() == 0)
                    mTvHuodong.setText("免费");
                else {
                    mTvHuodong.setText(activityDetail.getData().getData().getMoney() + "元");
                }
                // This label is what onViewClicked compares against "我要报名" to decide between
                // enrolling and withdrawing.
                if (activityDetail.getData().isIsJoin())
                    mBtnJoin.setText("取消报名");
                else {
                    mBtnJoin.setText("我要报名");
                }

                mTvTitle.setText(activityDetail.getData().getData().getTitle());
                mTvMust.setText(activityDetail.getData().getData().getMust());
                String imagepath;
                // Without an image name the path is the bundled drawable's resource URI, so the blur
                // below uses that drawable instead of a download.
                if (activityDetail.getData().getData().getImage() == null || activityDetail.getData().getData().getImage().length() == 0)
                    imagepath = "res:///" + R.drawable.adone;
                else {
                    // A non-empty image name is appended to the Imageheader.image prefix to form
                    // the full address.
                    imagepath = Imageheader.image + activityDetail.getData().getData().getImage();
                }
                mIvImage.setImageURI(imagepath);
                if (imagepath.startsWith("http")) {
                    // Android forbids network access on the main thread, so the download and the
                    // blur run on a new thread and hand their result back through the handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("", "run: kong:" + imagepath);
                            Bitmap bitmap = decodeUriAsBitmapFromNet(imagepath);
                            mBlurBitmap = BlurBitmap.blur(mContext, bitmap);
                            // Message 0 tells the main-thread handler that mBlurBitmap is ready to
                            // show.
                            handler.sendEmptyMessage(0);
                        }
                    }).start();
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.adone);
                    mBlurBitmap = BlurBitmap.blur(mContext, bitmap);
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Created on the main thread, so messages run there. Message 0 means the blurred bitmap in
     * mBlurBitmap is ready to show.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Opacity is forced to full before the blurred bitmap is set.
                    mIvBlur.setAlpha(1f);
                    mIvBlur.setImageBitmap(mBlurBitmap);
                    break;
            }
            return true;
        }
    });

    /**
     * Opens an HTTP connection to path, decodes the response body into a Bitmap and closes the
     * stream. An IOException is printed and the method returns null; a body that does not decode
     * as an image also yields null.
     */
    private Bitmap decodeUriAsBitmapFromNet(String path) {
        URL url = null;
        Bitmap bitmap = null;
        try {
            url = new URL(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onError() {
        // Shows a generic "加载失败" toast whenever the presenter reports a failed request.
        RxToast.error("加载失败");
    }

    @Override
    public void onDeleteSuccess(AddRepair addRepair) {

        // After a successful withdrawal the label returns to "我要报名", so the next tap opens the
        // enrolment screen; otherwise the server's description is shown as an error toast.
        if (addRepair.getCode() == 200) {
            mBtnJoin.setText("我要报名");
        } else
            RxToast.error(addRepair.getDesc());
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
     * Each action runs only when ClickUtils.isClickAllowed() returns true. Request codes 100 and 101
     * are the ones onActivityResult checks.
     */
    @OnClick({R.id.tv_write_comment, R.id.iv_back_white, R.id.btn_join})
    public void onViewClicked(View view) {
        Bundle mBundle;
        switch (view.getId()) {
            case R.id.tv_write_comment:
                if (ClickUtils.isClickAllowed()) {
                    // Passes the event id, the displayed title and the type "activity" to the
                    // comment screen; request code 100 makes onActivityResult reload the comments
                    // on return.
                    mBundle = new Bundle();
                    mBundle.putInt("activityId", activityId);
                    mBundle.putString("activity_title", mTvTitle.getText().toString());
                    mBundle.putString("type", "activity");
                    RxActivityTool.skipActivityForResult(this, CommendActivity.class, mBundle, 100);
                }
                break;
            case R.id.iv_back_white:
                if (ClickUtils.isClickAllowed()) {
                    finish();
                }
                break;
            case R.id.btn_join:
                if (ClickUtils.isClickAllowed()) {
                    //点击按钮,报名或者取消
                    if (mBtnJoin.getText().equals("我要报名")) {
                        mBundle = new Bundle();
                        mBundle.putInt("activityId", activityId);
                        // Request code 101 is used for the enrolment screen; onActivityResult
                        // reacts to its result code 120 rather than to this request code.
                        RxActivityTool.skipActivityForResult(this, EnrollHuoDongActivity.class, mBundle, 101);
                    } else {
                        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                        rxDialogSureCancel.setTitle("闲猫公寓");
                        rxDialogSureCancel.getTitleView().setTextColor(Color.BLACK);
                        rxDialogSureCancel.getTitleView().setTextSize(18);
                        rxDialogSureCancel.setSure("是");
                        rxDialogSureCancel.setCancel("否");
                        rxDialogSureCancel.getContentView().setTextSize(15);
                        rxDialogSureCancel.setContent("您是否确认取消报名本次活动");
                        rxDialogSureCancel.show();
                        // Confirming sends the withdrawal request; the label only changes once
                        // onDeleteSuccess reports code 200.
                        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.deleteActivity(user_id, activityId);
                                rxDialogSureCancel.dismiss();
                            }
                        });
                        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rxDialogSureCancel.dismiss();
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sets the flag first so the reloaded response updates only the comment list.
        if (requestCode == 100) {
            refresh_comment = "comment";
            mPresenter.getActivityDetail(user_id, activityId);
        }
        // A result code of 120 switches the button to "取消报名" whatever the request code was.
        if (resultCode == 120) {
            mBtnJoin.setText("取消报名");
        }
    }
}
