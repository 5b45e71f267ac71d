/*
 * Each test logs in a fresh user through the base class, opens one tab of the launcher, waits with
 * waitFor until the server's reply has been handled on the main looper, and checks what the tab
 * shows against the server's data. Row checks go through rows(list, id), which keeps only rows
 * holding a given view, so header rows drop out and off-screen rows are bound anyway. Detail
 * screens are reached with next(), which asserts the started class and rebuilds that activity from
 * its intent. The user's phone, id and the order_visibility flag are read from or written to
 * SharedPreferencesUtil.
 */
package cat.house;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import cat.house.manager.DataManager;
import cat.house.ui.activity.CartoonDetailActivity;
import cat.house.ui.activity.HouseListActivity;
import cat.house.ui.activity.HuoDongDetailActivity;
import cat.house.ui.activity.InfoDetailActivity;
import cat.house.ui.activity.MainActivity;
import cat.house.ui.activity.PayActivity;
import cat.house.utils.Imageheader;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.facebook.drawee.view.SimpleDraweeView;
import house.cat.library_base.utils.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's tabs and the screens their entries open. */
public class MainTest extends JobTest {

    /**
     * Reads a TextView inside one row rather than a whole activity, and MapTest uses it too; it
     * only works on rows filtered by rows(list, id), since a row without the id gives a
     * NullPointerException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns "" until the WebView has had loadDataWithBaseURL called, so waitFor conditions can
     * call contains on it straight away.
     */
    static String webData(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void homeShowsTheServerBanners() {
        MainActivity main = login();
        BGABanner banner = (BGABanner) main.findViewById(R.id.main_home_banner);
        // The banner fills in only after the reply is handled, so the test waits for exactly three
        // items before comparing the tips in order.
        waitFor("banners", () -> banner.getItemCount() == 3);
        assertEquals(Arrays.asList("整租好房 地铁口", "社区活动报名中", "在线报修 快速上门"), banner.getTips());
    }

    @Test
    public void rentTypeEntryOpensTheHouseListOfThatType() {
        MainActivity main = login();
        // The shared-rent entry hands the list the type extra "合租", and every house description
        // must start with that type followed by "-".
        click(main, R.id.main_home_hezu);
        HouseListActivity list = next(main, HouseListActivity.class);
        assertEquals("合租", list.getIntent().getExtras().getString("type"));
        RecyclerView recy = (RecyclerView) list.findViewById(R.id.recy_house);
        // An empty list means the first reply hasn't been handled yet, so the test waits until at
        // least one house row holds a description.
        waitFor("houses", () -> !rows(recy, R.id.adapter_tv_desc).isEmpty());
        for (View row : rows(recy, R.id.adapter_tv_desc)) {
            assertTrue(text(row, R.id.adapter_tv_desc), text(row, R.id.adapter_tv_desc).startsWith("合租-"));
        }
    }

    @Test
    public void activityListOpensTheActivityDetail() {
        MainActivity main = login();
        click(main, R.id.main_tab_activity);
        RecyclerView recy = (RecyclerView) main.findViewById(R.id.main_activity_list);
        waitFor("activities", () -> !rows(recy, R.id.ll_item).isEmpty());
        View first = rows(recy, R.id.ll_item).get(0);
        assertEquals("新年手作灯笼", text(first, R.id.avtivity_title));
        // tap() advances the clock a second first, so the debounce doesn't drop the tap; it
        // returns true only when the row has a click listener.
        assertTrue(tap(first));
        HuoDongDetailActivity detail = next(main, HuoDongDetailActivity.class);
        assertEquals(3, detail.getIntent().getExtras().getInt("activityId"));
        waitFor("activity detail", () -> "新年手作灯笼".equals(text(detail, R.id.tv_title)));
    }

    @Test
    public void newsListOpensTheNewsDetail() {
        MainActivity main = login();
        click(main, R.id.main_tab_news);
        RecyclerView recy = (RecyclerView) main.findViewById(R.id.main_news_list);
        waitFor("news", () -> !rows(recy, android.R.id.text1).isEmpty());
        View first = rows(recy, android.R.id.text1).get(0);
        assertEquals("冬季用电安全提示", text(first, android.R.id.text1));
        assertTrue(tap(first));
        InfoDetailActivity detail = next(main, InfoDetailActivity.class);
        assertEquals(1, detail.getIntent().getExtras().getInt("id"));
        WebView web = (WebView) detail.findViewById(R.id.activity_web_view);
        waitFor("news detail", () -> webData(web).contains("取暖器远离窗帘与被褥"));
    }

    @Test
    public void cartoonEpisodeOpensTheEpisodeDetail() {
        MainActivity main = login();
        click(main, R.id.main_tab_cartoon);
        // The series title arrives first, then the episodes are waited for separately.
        waitFor("series", () -> "闲猫的租房日记".equals(text(main, R.id.main_cartoon_title)));
        RecyclerView recy = (RecyclerView) main.findViewById(R.id.main_cartoon_list);
        waitFor("episodes", () -> !rows(recy, android.R.id.text1).isEmpty());
        View first = rows(recy, android.R.id.text1).get(0);
        assertEquals("第1集 找房记", text(first, android.R.id.text1));
        assertTrue(tap(first));
        CartoonDetailActivity detail = next(main, CartoonDetailActivity.class);
        assertEquals(1, detail.getIntent().getExtras().getInt("id"));
        WebView web = (WebView) detail.findViewById(R.id.activity_web_view);
        waitFor("episode detail", () -> webData(web).contains("闲猫来到杭州"));
    }

    @Test
    public void mineHeaderShowsTheUsersAvatarAndNickname() {
        login();
        String phone = SharedPreferencesUtil.getInstance().getString("phone");
        int id = SharedPreferencesUtil.getInstance().getInt("id");
        new DataManager(RuntimeEnvironment.getApplication())
                .updateUser(id, null, null, "banner2.png", null, null, null).toBlocking().first();
        // A new launcher is opened after the update, so the mine tab reads the user as changed.
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.main_tab_mine);
        // The nickname is "闲猫" plus the phone from index 7: for newPhone's "13900000001",
        // substring(7) gives "0001".
        waitFor("nickname", () -> ("闲猫" + phone.substring(7)).equals(text(main, R.id.main_mine_nick)));
        SimpleDraweeView avatar = (SimpleDraweeView) main.findViewById(R.id.main_mine_avatar);
        // The avatar URL is expected to be Imageheader.image followed by the file name, and it is
        // read from the controller's string form.
        assertTrue(avatar.getController().toString().contains(Imageheader.image + "banner2.png"));
    }

    @Test
    public void payMakesAnUnpaidOrderOfTheActivityCostInFen() {
        MainActivity main = login();
        String phone = SharedPreferencesUtil.getInstance().getString("phone");
        click(main, R.id.main_tab_mine);
        click(main, R.id.main_mine_pay);
        PayActivity pay = next(main, PayActivity.class);
        RecyclerView recy = (RecyclerView) pay.findViewById(R.id.main_pay_list);
        waitFor("activities", () -> !rows(recy, R.id.ll_item).isEmpty());
        View first = rows(recy, R.id.ll_item).get(0);
        // The row shows the cost in yuan, and the order must hold it in fen: 50元 × 100 = 5000.
        assertEquals("50元", text(first, R.id.tv_avtivity_cost));
        assertTrue(tap(first));
        waitFor("order", () -> !text(pay, R.id.main_pay_order).isEmpty());
        String order = text(pay, R.id.main_pay_order);
        assertTrue(order, order.contains("\"amtFen\":5000") && order.contains("\"mobile\":\"" + phone + "\"")
                && order.contains("\"status\":\"unpaid\""));
    }

    @Test
    public void payEntryFollowsOrderVisibilityAndFreeActivitiesAskNoOrder() {
        MainActivity main = login();
        // order_visibility has not been set to false yet, so the pay entry is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_mine_pay).getVisibility());
        click(main, R.id.main_tab_mine);
        click(main, R.id.main_mine_pay);
        PayActivity pay = next(main, PayActivity.class);
        RecyclerView recy = (RecyclerView) pay.findViewById(R.id.main_pay_list);
        waitFor("activities", () -> !rows(recy, R.id.ll_item).isEmpty());
        // The loop keeps the last row shown as free; if there is none, tap(null) throws.
        recy.scrollToPosition(3);
        View free = null;
        for (View row : rows(recy, R.id.ll_item)) {
            if (text(row, R.id.tv_avtivity_cost).equals("免费")) free = row;
        }
        assertTrue(tap(free));
        // Two seconds of main-looper time pass, and still no order text may appear for a free
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", text(pay, R.id.main_pay_order));

        SharedPreferencesUtil.getInstance().putBoolean("order_visibility", false);
        MainActivity hidden = open(MainActivity.class, new Intent());
        // With the flag off, the launcher still opens for the logged-in user but hides the pay
        // entry.
        assertFalse(hidden.isFinishing());
        assertEquals(View.GONE, hidden.findViewById(R.id.main_mine_pay).getVisibility());
    }
}
