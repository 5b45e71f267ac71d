/*
 * Shows the paged, pull-to-refresh list of viewing trips for the user id stored under "id", and
 * lets each row dial a number or open navigation in a map app. onCreate binds views, reads the id
 * and sets up the adapter and header, then calls initListener. initListener registers the loading
 * listener and starts a refresh. Refresh and load-more ask the presenter for a page, and results
 * come back through the RouteView callbacks onSuccess and onError. These share the page counter,
 * mList and the header count. Row buttons pass through ClickUtils.isClickAllowed before the call
 * permission request or the navigation intent.
 */
package cat.house.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.RouteList;
import cat.house.ui.adapter.RouteListAdapter;
import cat.house.ui.presenter.RoutePresenter;
import cat.house.ui.view.RouteView;
import cat.house.utils.ClickUtils;
import cat.house.utils.DefaultRationale;
import cat.house.utils.PermissionSetting;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;
import house.cat.library_base.weight.XTextView;

import java.util.ArrayList;
import java.util.List;

public class RouteActivity extends BaseActivity<RoutePresenter> implements RouteView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center)
    XTextView mTvCenter;
    @BindView(R.id.tv_right)
    XTextView mTvRight;
    @BindView(R.id.title)
    TintRelativeLayout mTitle;
    @BindView(R.id.recy_route)
    XRecyclerView mRecyRoute;
    /**
     * Page of the latest request, starting at 1. onRefresh resets it, onLoadMore raises it, and
     * onError or a non-200 code lowers it again while it is above 1.
     */
    private int page = 1;
    /**
     * Rows per page, sent unchanged with every getRouteList call.
     */
    private int pagesize = 5;
    private int user_id;
    /**
     * Rows gathered across all loaded pages; the adapter is given this same list on every setDatas
     * call.
     */
    private List<RouteList.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Header row whose tv_collect_num text onSuccess rewrites with the total count.
     */
    private View mHeaderView;
    private Activity mActivity;
    private RouteListAdapter mRouteListAdapter;
    private PermissionSetting mSetting;
    private Rationale mRationale;
    private static final int CALL_RESULT_CODE = 12;
    private String phonenum;

    @Override
    protected void configViews() {
        setTitle(mTitle);
        mTvCenter.setText("看房行程");
        // Attaching this activity as the presenter's view is what routes results back to onSuccess
        // and onError.
        mPresenter = new RoutePresenter(this);
        mPresenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; the mRecyRoute calls below need them set.
        ButterKnife.bind(this);
        mActivity = this;
        user_id = SharedPreferencesUtil.getInstance().getInt("id");

        /*Android6.0运行时权限*/
        mRationale = new DefaultRationale();
        mSetting = new PermissionSetting(RouteActivity.this);

        mRouteListAdapter = new RouteListAdapter(this, savedInstanceState);
        mRecyRoute.setLayoutManager(new LinearLayoutManager(this));
        // The content view is passed only for layout parameters; with false the header is not
        // attached there, and XRecyclerView adds it above the rows.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_collect_header, findViewById(android.R.id.content), false);
        mRecyRoute.addHeaderView(mHeaderView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyRoute.setLayoutManager(layoutManager);
        mRecyRoute.setLimitNumberToCallLoadMore(2);
        mRecyRoute.setRefreshProgressStyle(0);
        mRecyRoute.setLoadingMoreProgressStyle(0);
        mRecyRoute.setPullRefreshEnabled(true);
        mRecyRoute.setAdapter(mRouteListAdapter);

        // Runs last because it starts a refresh, which needs the adapter and header already in
        // place.
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*申请拨打电话权限*/
    private void requestPermission() {
        // On grant, the number stored under "companyPhone" is dialed, or the literal default when
        // none is stored.
        AndPermission.with(this)
                .permission(Manifest.permission.CALL_PHONE)
                .rationale(mRationale)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        String companyPhone = SharedPreferencesUtil.getInstance().getString("companyPhone", "4000000000");
                        RxDeviceTool.dial(RouteActivity.this, companyPhone);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // 用户拒绝授权。
                        if (AndPermission.hasAlwaysDeniedPermission(RouteActivity.this, permissions)) {
                            mSetting.showSetting(permissions);
                        }
                    }
                })
                .start();
    }

    /*列表点击事件*/
    public void initListener() {
        // Registered before refresh() below so that the first refresh reaches onRefresh.
        mRecyRoute.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getRouteList(user_id, page, pagesize);
            }

            @Override
            public void onLoadMore() {
                // The counter is advanced before the request, so onSuccess sees the page that was
                // asked for; a failure puts it back.
                page++;
                mPresenter.getRouteList(user_id, page, pagesize);
            }
        });

        // Starts the first load through the listener's onRefresh, which asks for page 1.
        mRecyRoute.refresh();

        mRouteListAdapter.setBtnClickListener(new RouteListAdapter.BtnClickListener() {
            @Override
            public void CallFangdong(String phone) {
                phonenum = phone;
                // The permission request runs only when ClickUtils.isClickAllowed() returns true.
                if (ClickUtils.isClickAllowed()) {
                    requestPermission();
                }
            }

            @Override
            public void Daohang(double endlat, double endlng, String endaddress) {
                // When the map app's package is missing, only an error toast shows and no intent
                // is sent.
                if (isInstallApk(RouteActivity.this, "com.autonavi.minimap")) {
                    if (ClickUtils.isClickAllowed()) {
                        // The coordinates and destination name are added to the app's route URI as
                        // query parameters, the name encoded.
                        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=")
                                .append("amap");
                        stringBuffer.append("&dlat=").append(endlat)
                                .append("&dlon=").append(endlng)
                                .append("&dname=").append(Uri.encode(endaddress))
                                .append("&dev=").append(0)
                                .append("&t=").append(0);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
                        // Restricting the intent to that package keeps any other app from handling
                        // the route URI.
                        intent.setPackage("com.autonavi.minimap");
                        startActivity(intent);
                    }
                } else {
                    RxToast.error("请安装高德地图客户端");
                }
            }
        });
    }

    /**
     * Scans every installed package for an exact name match and returns false when none matches.
     * For example, a package name with a different letter case does not count as installed.
     */
    public static boolean isInstallApk(Context context, String packageName) {
        // 获取PackageManager
        PackageManager manager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = manager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            if (packageInfo.packageName.equals(packageName))
                return true;
        }
        return false;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the activity only when ClickUtils allows the click, on top of the binder's
        // debouncing.
        if (ClickUtils.isClickAllowed()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(RouteList routeList) {
        // Any other code shows the server's desc in a toast and takes the page back, as onError
        // does.
        if (routeList.getCode() == 200) {
            RouteList.DataBean data = routeList.getData();

            // The header count updates for every total, zero included.
            if (data.getTotalCnt() >= 0) {
                TextView textView = mHeaderView.findViewById(R.id.tv_collect_num);
                textView.setText("共" + data.getTotalCnt() + "个看房行程");
            }
            // Page 1 replaces the whole list and turns load-more back on after an earlier end of
            // the list; later pages append to it.
            if (page == 1) {
                mList.clear();
                mList.addAll(data.getList());
                mRouteListAdapter.setDatas(mList, "first");
                mRecyRoute.setLoadingMoreEnabled(true);
            } else if (page > data.getTotalPage()) {
                RxToast.normal("已加载完毕");
                mRecyRoute.setNoMore(true);
                mRecyRoute.setLoadingMoreEnabled(false);
            } else {
                mList.addAll(data.getList());
                mRouteListAdapter.setDatas(mList, "");
            }
        } else {
            RxToast.error(routeList.getDesc());
            if (page > 1) page--;
        }
        // Reached on every path, so the refresh or load-more indicator stops whatever the response
        // code.
        mRecyRoute.refreshComplete();

    }

    @Override
    public void onError() {
        // A failure stops the indicator and puts back a failed page, so the next load-more asks
        // for it again. The list is left as it is.
        if (page > 1) page--;
        mRecyRoute.refreshComplete();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

}
