/*
 * Hosts five tabs whose pages share one layout; TABS and PAGES are parallel arrays, so index i
 * pairs a tab with its page. When the "state" preference is false, configViews leaves for the
 * log-in screen before creating anything, which leaves mPresenter and the pages null. Otherwise it
 * wires the click handlers, shows the first tab, builds the four page helpers and the presenter.
 * Each resume attaches the presenter and reloads the user, whose avatar and nickname fill the mine
 * page. onClick switches tabs or opens the mine entries.
 */
package cat.house.ui.activity;

import android.view.View;
import android.widget.TextView;

import cat.house.R;
import cat.house.entity.UserInfo;
import cat.house.ui.page.ActivityPage;
import cat.house.ui.page.CartoonPage;
import cat.house.ui.page.HomePage;
import cat.house.ui.page.NewsPage;
import cat.house.ui.presenter.MainActivityPresenter;
import cat.house.ui.view.MainView;
import cat.house.utils.Imageheader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.RxToast;

import house.cat.library_base.base.BaseActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;

/**
 * The launcher: the tabs 首页/活动/资讯/动漫/我的, the last one (avatar, nickname, entries) kept here.
 * Not logged in, it opens the log-in screen instead.
 */
public class MainActivity extends BaseActivity<MainActivityPresenter> implements MainView, View.OnClickListener {
    /**
     * Tab ids in display order; each entry must match PAGES at the same index.
     */
    private static final int[] TABS = {R.id.main_tab_home, R.id.main_tab_activity, R.id.main_tab_news,
            R.id.main_tab_cartoon, R.id.main_tab_mine};
    /**
     * Page container ids, in the same order as TABS.
     */
    private static final int[] PAGES = {R.id.main_page_home, R.id.main_activity_list, R.id.main_news_list,
            R.id.main_page_cartoon, R.id.main_page_mine};
    private HomePage mHome;
    private ActivityPage mActivities;
    private NewsPage mNews;
    private CartoonPage mCartoon;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void configViews() {
        // Log-in and register store "state" true and then start this screen again.
        if (!SharedPreferencesUtil.getInstance().getBoolean("state")) {
            // Returns at once, so no listener, page or presenter is created on this path.
            RxActivityTool.skipActivityAndFinish(this, LoginActivity.class);
            return;
        }
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
        // Entries of the mine page share this activity's onClick.
        for (int id : new int[]{R.id.main_mine_info, R.id.main_mine_collect, R.id.main_mine_route,
                R.id.main_mine_repair, R.id.main_mine_pay}) {
            findViewById(id).setOnClickListener(this);
        }
        // The pay entry is made visible only when this preference is true.
        if (SharedPreferencesUtil.getInstance().getBoolean("order_visibility")) {
            findViewById(R.id.main_mine_pay).setVisibility(View.VISIBLE);
        }
        // The first tab is shown before the pages are built.
        showPage(0);
        mHome = new HomePage(this);
        mActivities = new ActivityPage(this, findViewById(R.id.main_activity_list));
        mNews = new NewsPage(this, findViewById(R.id.main_news_list));
        mCartoon = new CartoonPage(this);
        mPresenter = new MainActivityPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, so changes made in the profile show here.
        if (mPresenter != null) {
            // The presenter is attached here rather than in configViews, so each resume reattaches
            // it before the request.
            mPresenter.attachView(this);
            mPresenter.getUserInfo(SharedPreferencesUtil.getInstance().getInt("id"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All four pages are created together, so checking one covers the rest; they are null on
        // the log-in path.
        if (mHome != null) {
            mHome.detach();
            mActivities.detach();
            mNews.detach();
            mCartoon.detach();
        }
    }

    /**
     * Shows the page at index and hides the others, colouring the chosen tab orange and the rest
     * grey; e.g. index 2 shows main_news_list only.
     */
    private void showPage(int index) {
        for (int i = 0; i < TABS.length; i++) {
            findViewById(PAGES[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
            ((TextView) findViewById(TABS[i])).setTextColor(i == index ? 0xffff8800 : 0xff666666);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab ids are checked first; any other id falls to the switch below.
        for (int i = 0; i < TABS.length; i++) {
            if (v.getId() == TABS[i]) {
                showPage(i);
                return;
            }
        }
        // Ids not in TABS or in this switch are ignored.
        switch (v.getId()) {
            case R.id.main_mine_info:
                RxActivityTool.skipActivity(this, PersonInfoActivity.class);
                break;
            case R.id.main_mine_collect:
                RxActivityTool.skipActivity(this, MyCollectListActivity.class);
                break;
            case R.id.main_mine_route:
                RxActivityTool.skipActivity(this, RouteActivity.class);
                break;
            case R.id.main_mine_repair:
                RxActivityTool.skipActivity(this, MyRepairActivity.class);
                break;
            case R.id.main_mine_pay:
                RxActivityTool.skipActivity(this, PayActivity.class);
                break;
        }
    }

    @Override
    public void onUserSuccess(UserInfo userInfo) {
        // As on the profile screen, only code 200 changes the views.
        if (userInfo.getCode() == 200) {
            UserInfo.DataBean user = userInfo.getData().getData();
            ((SimpleDraweeView) findViewById(R.id.main_mine_avatar)).setImageURI(Imageheader.image + user.getPic());
            ((TextView) findViewById(R.id.main_mine_nick)).setText(user.getNickname());
        }
    }

    @Override
    public void onError(String msg) {
        RxToast.error(msg);
        complete();
    }

    @Override
    public void showError() {
        // Used for failures without a message of their own.
        onError("服务器遇到点问题，请稍后再试");
    }

    @Override
    public void complete() {
        // Hides the mine page's state view once loading ends, on success or error.
        findViewById(R.id.main_mine_state).setVisibility(View.GONE);
    }
}
