/*
 * Robolectric tests for the house list with its drop-down filters and sorts, keyword search, house
 * detail (facilities, photos, call, share, collect), booking a viewing and the trips list. Tests
 * log in, enter a list from a MainActivity home entry, then poll with waitFor until the titles
 * bound by the RecyclerView equal the seed data in the expected order. Helpers tap rows by their
 * text, drive the time picker dialog and the price bar, and seed bookings straight through
 * DataManager. idle and settle let time pass for work the screens do not report.
 */
package cat.house;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cat.house.entity.RoomConfig;
import cat.house.manager.DataManager;
import cat.house.ui.activity.AppointmentActivity;
import cat.house.ui.activity.HouseDetailActivity;
import cat.house.ui.activity.HouseListActivity;
import cat.house.ui.activity.HouseSearchActivity;
import cat.house.ui.activity.MainActivity;
import cat.house.ui.activity.MyCollectListActivity;
import cat.house.ui.activity.RouteActivity;
import cat.house.utils.Imageheader;
import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;
import house.cat.library_base.utils.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** House list and its filters, keyword search, house detail, booking a viewing and the viewing trips. */
public class HouseTest extends JobTest {
    // The 整租 houses of the seed data, in the server's own order.
    private static final List<String> WHOLE = Arrays.asList("武林苑", "湖滨雅居", "西溪人家", "湖墅新村", "江陵花苑", "五常港湾");
    /**
     * Rents of the WHOLE houses, index by index, used to work out which houses a dragged price
     * range should keep.
     */
    private static final int[] WHOLE_PRICES = {4800, 3500, 6500, 9800, 3800, 5200};

    private static void idle() {
        // Runs main-looper work posted up to 100 ms ahead, such as layout passes, before the next
        // step relies on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<String> texts(Activity a, int listId, int textId) {
        return texts((RecyclerView) a.findViewById(listId), textId);
    }

    private static List<String> houses(Activity a) {
        return texts(a, R.id.recy_house, R.id.adapter_tv_title);
    }

    private static void showsHouses(Activity list, String... names) {
        // Equality demands the same names in the same order, so a wrong sort or an extra row keeps
        // it waiting.
        waitFor("houses " + Arrays.toString(names), () -> houses(list).equals(Arrays.asList(names)));
    }

    /** Waits for the row whose view textId reads text, and taps it. */
    private static void tapRow(Activity a, int listId, int textId, String text) {
        // The text must be bound first; then the first row whose view reads it exactly is tapped.
        // The early return stops a duplicate from being tapped too.
        waitFor(text, () -> texts(a, listId, textId).contains(text));
        for (View row : rows((RecyclerView) a.findViewById(listId), textId)) {
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                tap(row);
                return;
            }
        }
    }

    private static TextView tab(Activity list, int i) {
        // The first child of the drop-down view holds the tab labels. The tests use index 0 for
        // the area and subway tab, 1 for price, 2 for sort and 3 for more filters.
        return (TextView) ((ViewGroup) ((ViewGroup) list.findViewById(R.id.dropdownview)).getChildAt(0)).getChildAt(i);
    }

    private static HouseListActivity houseList(MainActivity main, int entry) {
        click(main, entry);
        return next(main, HouseListActivity.class);
    }

    private static HouseDetailActivity openHouse(Activity from, int listId, String community) {
        tapRow(from, listId, R.id.adapter_tv_title, community);
        HouseDetailActivity detail = next(from, HouseDetailActivity.class);
        // Waiting for the community name means the detail has loaded, so callers can assert on its
        // fields right away.
        waitFor("the detail of " + community, () -> text(detail, R.id.tv_village).equals(community));
        return detail;
    }

    /** Facility names the grid marks present. */
    private static List<String> present(Activity detail, int gridId) {
        // Reads the RoomConfig items from the adapter rather than the cell views, keeping the
        // checked ones in adapter order.
        GridView grid = (GridView) detail.findViewById(gridId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            RoomConfig cell = (RoomConfig) grid.getAdapter().getItem(i);
            if (cell.isChecked()) names.add(cell.getName());
        }
        return names;
    }

    private static int star(Activity detail) {
        // The resource id the collect checkbox's background was created from tells star_gray from
        // star_red.
        return shadowOf(detail.findViewById(R.id.cb_collect).getBackground()).getCreatedFromResId();
    }

    /** Lets a request the screen doesn't report on reach the server. */
    private static void settle() {
        // A wall-clock deadline polled through waitFor gives a fire-and-forget request, such as
        // collect, about half a second to reach the server.
        long until = System.currentTimeMillis() + 500;
        waitFor("the server", () -> System.currentTimeMillis() > until);
    }

    /** Opens the time picker, turns the day wheel to `day` days from today (as a swipe ends) and confirms. */
    private static void pickTime(AppointmentActivity appt, int day) {
        click(appt, R.id.tv_selecttime);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A day of 0 leaves the wheel on the value the picker opened with; otherwise the first
        // NumberPicker in the dialog is turned by that many steps.
        if (day > 0) {
            turn(first(dialog.getWindow().getDecorView(), NumberPicker.class), day);
        }
        tap(find(dialog.getWindow().getDecorView(), "确定"));
    }

    private static <V extends View> V first(View v, Class<V> cls) {
        // Depth-first, pre-order: v itself is checked before its children, and null comes back
        // when nothing in the tree is of cls.
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = first(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    private static AppointmentActivity appointment(HouseDetailActivity detail) {
        click(detail, R.id.rl_look_house);
        // The booking screen is started for a result with request code 100. Opening it from the
        // captured intent gives it exactly the extras the detail passed.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        return open(AppointmentActivity.class, started.intent);
    }

    private static void dragSeekBar(View bar, float fromRatio, float toRatio) {
        long t = SystemClock.uptimeMillis();
        // Every event is at the bar's vertical middle, with x as a fraction of its width.
        float y = bar.getHeight() / 2f;
        // Down, move and up are sent in one go, so each call is one complete drag from fromRatio
        // to toRatio.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() * fromRatio, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.getWidth() * toRatio, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() * toRatio, y, 0));
    }

    @Test
    public void houseListSortDistrictPagingAndDetail() {
        HouseListActivity list = houseList(login(), R.id.main_home_zhengzu);
        waitFor("整租 houses", () -> houses(list).equals(WHOLE));

        // Ascending by rent gives 3500, 3800, 4800, 5200, 6500, 9800, which is the order asserted
        // below.
        tap(tab(list, 2));
        tap(list.findViewById(R.id.rb_price_up));
        assertEquals("价格升序", tab(list, 2).getText().toString());
        showsHouses(list, "湖滨雅居", "江陵花苑", "武林苑", "五常港湾", "西溪人家", "湖墅新村");
        // Scrolling to the end asks for page 2, which the server has not.
        RecyclerView recy = (RecyclerView) list.findViewById(R.id.recy_house);
        // Lets the list finish laying out before the scroll, or the scroll could not reach the
        // end.
        idle();
        // A far scroll reaches the end and asks for page 2, which is empty, so the toast shows and
        // the six rows stay.
        recy.scrollBy(0, 100000);
        waitFor("the end of the list", () -> "暂无更多房源".equals(toast()));
        assertEquals(6, houses(list).size());

        tap(tab(list, 0));
        // Picking a district and then a street narrows the six houses to the one in that street.
        tapRow(list, R.id.recy_one, R.id.cb_first, "拱墅区");
        tapRow(list, R.id.recy_two, R.id.cb_first, "湖墅街道");
        showsHouses(list, "湖墅新村");
        HouseDetailActivity detail = openHouse(list, R.id.recy_house, "湖墅新村");
        // The detail formats the rent 9800 as 9800元/月.
        assertEquals("9800元/月", text(detail, R.id.tv_house_price));
    }

    @Test
    public void keywordSearch() {
        HouseListActivity list = houseList(login(), R.id.main_home_hezu);
        showsHouses(list, "天水公寓", "北山花园", "翠苑一区", "近江家园");
        click(list, R.id.tv_center);
        HouseSearchActivity search = next(list, HouseSearchActivity.class);
        // The first search opens with an empty keyword.
        assertEquals("", text(search, R.id.item_new_et_keyword));
        type(search, R.id.item_new_et_keyword, "翠苑");
        click(search, R.id.tv_right);
        // Submitting finishes the search screen at once; the keyword comes back to the list as its
        // centre text and filter.
        assertTrue(search.isFinishing());
        returnTo(list, search);
        assertEquals("翠苑", text(list, R.id.tv_center));
        showsHouses(list, "翠苑一区");

        // An empty search clears the keyword.
        click(list, R.id.tv_center);
        HouseSearchActivity again = next(list, HouseSearchActivity.class);
        // The second search opens with the current keyword pre-filled.
        assertEquals("翠苑", text(again, R.id.item_new_et_keyword));
        type(again, R.id.item_new_et_keyword, "");
        click(again, R.id.tv_right);
        returnTo(list, again);
        // An empty keyword restores the hint text and drops the filter.
        assertEquals("小区、商圈、地铁", text(list, R.id.tv_center));
        showsHouses(list, "天水公寓", "北山花园", "翠苑一区", "近江家园");
    }

    @Test
    public void filterBranches() {
        HouseListActivity list = houseList(login(), R.id.main_home_zhengzu);
        waitFor("整租 houses", () -> houses(list).equals(WHOLE));

        // Subway: lines and stations come from the server; 不限 drops the station.
        tap(tab(list, 0));
        tap(list.findViewById(R.id.rb_ditie));
        tapRow(list, R.id.recy_one, R.id.cb_first, "2号线");
        tapRow(list, R.id.recy_two, R.id.cb_first, "沈塘桥");
        showsHouses(list, "湖墅新村");
        tap(tab(list, 0));
        // Reset on the area tab drops the subway filter and brings back the full list.
        tap(list.findViewById(R.id.rb_reset));
        waitFor("整租 houses", () -> houses(list).equals(WHOLE));

        // Price: the range dragged on the bar, then reset.
        tap(tab(list, 1));
        View bar = list.findViewById(R.id.seekbar3);
        // A non-zero width shows the bar is laid out; otherwise every touch x would be 0.
        assertTrue(bar.getWidth() > 0);
        dragSeekBar(bar, 0f, 0.4f);
        // The drags start at the two ends and stop short of the middle, narrowing both sides of
        // the range.
        dragSeekBar(bar, 1f, 0.6f);
        // The limits are read back from the labels rather than assumed. For example, 4000 and 7000
        // would keep 武林苑, 西溪人家 and 五常港湾 (4800, 6500, 5200), in server order.
        int min = Integer.parseInt(text(list, R.id.tv_min)), max = Integer.parseInt(text(list, R.id.tv_max));
        List<String> inRange = new ArrayList<>();
        for (int i = 0; i < WHOLE.size(); i++) {
            if (WHOLE_PRICES[i] >= min && WHOLE_PRICES[i] <= max) inRange.add(WHOLE.get(i));
        }
        // Guards against a drag that filtered nothing or everything, which would make the list
        // check below prove nothing.
        assertTrue(inRange.size() > 0 && inRange.size() < WHOLE.size());
        click(list, R.id.btn_confirm_price);
        waitFor("houses from " + min + " to " + max, () -> houses(list).equals(inRange));
        tap(tab(list, 1));
        click(list, R.id.btn_reset_price);
        // Resetting the price shows 不限 in place of a number for the upper limit.
        assertEquals("不限", text(list, R.id.tv_max));
        waitFor("整租 houses", () -> houses(list).equals(WHOLE));

        // More filters: rent type and house type ("更大户型" = five rooms and up); reset goes back to the entry's type.
        tap(tab(list, 3));
        tap(find(list.findViewById(R.id.rent_type), "合租"));
        tap(find(list.findViewById(R.id.house_type), "三室户"));
        click(list, R.id.btn_confirm_more);
        // 合租 with 三室户 keeps three of the houses shared by the seed data.
        showsHouses(list, "天水公寓", "翠苑一区", "近江家园");
        tap(tab(list, 3));
        tap(find(list.findViewById(R.id.rent_type), "整租"));
        tap(find(list.findViewById(R.id.house_type), "更大户型"));
        click(list, R.id.btn_confirm_more);
        showsHouses(list, "湖墅新村");
        tap(tab(list, 3));
        click(list, R.id.btn_reset_more);
        waitFor("整租 houses", () -> houses(list).equals(WHOLE));

        // Sorts.
        tap(tab(list, 2));
        tap(list.findViewById(R.id.rb_new));
        assertEquals("最新发布", tab(list, 2).getText().toString());
        // 最新发布 orders by publishing time, newest first, which differs from the server's default
        // order.
        showsHouses(list, "武林苑", "湖墅新村", "五常港湾", "江陵花苑", "湖滨雅居", "西溪人家");
        tap(tab(list, 2));
        tap(list.findViewById(R.id.rb_price_down));
        // Descending by rent: 9800, 6500, 5200, 4800, 3800, 3500.
        showsHouses(list, "湖墅新村", "西溪人家", "五常港湾", "武林苑", "江陵花苑", "湖滨雅居");
        tap(tab(list, 2));
        tap(list.findViewById(R.id.rb_tuijian));
        assertEquals("推荐排序", tab(list, 2).getText().toString());
        // 推荐排序 brings the list back to the server's own order.
        waitFor("整租 houses", () -> houses(list).equals(WHOLE));
    }

    @Test
    public void houseDetailCollectCallShareAndPhotos() {
        MainActivity main = login();
        HouseDetailActivity detail = openHouse(houseList(main, R.id.main_home_hezu), R.id.recy_house, "天水公寓");
        // The size reads room type, a dash, then area in ㎡.
        assertEquals("三室户-18㎡", text(detail, R.id.tv_house_size));
        assertEquals("合租", text(detail, R.id.tv_hezu));
        assertEquals("押一付一", text(detail, R.id.tv_xinyongzu));
        assertEquals("1900元/月", text(detail, R.id.tv_house_price));
        assertEquals("天水街道", text(detail, R.id.tv_house_address));
        assertEquals("4/7", text(detail, R.id.tv_floor));
        // Only the facilities whose RoomConfig is checked count, listed in grid order.
        assertEquals(Arrays.asList("空调", "宽带", "床垫", "衣柜", "床", "写字台"), present(detail, R.id.gv_room));
        assertEquals(Arrays.asList("卫生间", "厨房", "洗衣机", "热水器", "冰箱", "餐桌", "油烟机", "燃气灶"), present(detail, R.id.gv_public));
        // Not yet collected, so the star starts grey.
        assertEquals(R.drawable.star_gray, star(detail));

        // Photos: a banner tap opens the viewer on the house's pictures.
        idle();
        tap(first(detail.findViewById(R.id.banner), CardView.class));
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the house's picture names prefixed with Imageheader.image, in order.
        assertEquals(Arrays.asList(Imageheader.image + "house2_1.png", Imageheader.image + "house2_2.png"), viewer.getStringArrayListExtra("urls"));

        // Call: the company phone from log-in, once the phone permission is there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission is granted first, so the tap starts a dial intent rather than asking for
        // permission.
        click(detail, R.id.iv_call_phone);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008009571", dial.getDataString());

        // Share.
        click(detail, R.id.iv_share);
        // The last UMWeb recorded on ShareAction.shared is the one this tap built.
        UMWeb web = ShareAction.shared.get(ShareAction.shared.size() - 1);
        assertEquals(SERVER.root() + "share?shareId=2", web.getUrl());
        assertEquals("天水公寓", web.getTitle());
        // The description joins rent type, room type, street and rent with dashes.
        assertEquals("合租-三室户-天水街道-1900元/月", web.getDescription());
        assertEquals(Imageheader.image + "house2_1.png", web.getThumb().getUrl());
        assertEquals("分享成功", toast());

        // Collect: it shows in my collections and on the detail reopened from there; uncollect undoes both.
        click(detail, R.id.cb_collect);
        // The star turns red at once, before the server answers; settle gives the request time to
        // land before the collections list reads it.
        assertEquals(R.drawable.star_red, star(detail));
        settle();
        click(main, R.id.main_tab_mine);
        click(main, R.id.main_mine_collect);
        MyCollectListActivity collects = next(main, MyCollectListActivity.class);
        HouseDetailActivity again = openHouse(collects, R.id.recy_route, "天水公寓");
        // The count label sits in the list's header row, so it is read through the RecyclerView
        // like the house rows.
        assertEquals("已收藏1套房源", texts(collects, R.id.recy_route, R.id.tv_collect_num).get(0));
        assertEquals(R.drawable.star_red, star(again));
        click(again, R.id.cb_collect);
        assertEquals(R.drawable.star_gray, star(again));
        settle();
        // The mine tab is still selected, so its collect entry can be clicked again without
        // re-tapping the tab.
        click(main, R.id.main_mine_collect);
        MyCollectListActivity none = next(main, MyCollectListActivity.class);
        waitFor("no collections", () -> texts(none, R.id.recy_route, R.id.tv_collect_num).equals(Arrays.asList("已收藏0套房源")));
        assertTrue(texts(none, R.id.recy_route, R.id.adapter_tv_title).isEmpty());
        HouseDetailActivity third = open(HouseDetailActivity.class, again.getIntent());
        waitFor("the detail", () -> text(third, R.id.tv_village).equals("天水公寓"));
        // A detail opened after the uncollect reads the collected state from the server, so its
        // star is grey.
        assertEquals(R.drawable.star_gray, star(third));

        // More houses: same district first.
        assertEquals(Arrays.asList("武林苑", "凤起苑", "湖墅新村", "湖滨雅居"), texts(detail, R.id.recy_more_house, R.id.adapter_tv_title));
        // Tapping a row in the more-houses list opens that house's detail, just as the main list
        // does.
        openHouse(detail, R.id.recy_more_house, "凤起苑");
    }

    @Test
    public void bookViewingThenTrips() throws Exception {
        MainActivity main = login();
        HouseDetailActivity detail = openHouse(houseList(main, R.id.main_home_gongyu), R.id.recy_house, "凤起苑");
        assertEquals("预约看房", text(detail, R.id.tv_look_house));
        AppointmentActivity appt = appointment(detail);
        assertEquals("凤起苑", text(appt, R.id.house_title));
        assertEquals("一室户-35m²", text(appt, R.id.tv_house_detail));
        assertEquals("2600元/月", text(appt, R.id.tv_house_price));

        // Three days ahead by the calendar; MONTH is zero-based, hence the +1. For example, 30
        // January plus 3 gives 2月2日(.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        pickTime(appt, 3);
        assertTrue(text(appt, R.id.tv_time), text(appt, R.id.tv_time).startsWith((day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日("));
        type(appt, R.id.et_input_phone, "13912345678");
        type(appt, R.id.et_remark, "周末看房");
        // The counter shows the 4 characters of the remark out of a 100-character limit.
        assertEquals("4/100", text(appt, R.id.tv_text_nums));
        click(appt, R.id.tv_look_house);
        waitFor("the booking", appt::isFinishing);
        assertEquals("预约成功", toast());
        returnTo(detail, appt);
        // The detail shows the booked state as soon as the booking screen returns. The reopened
        // copy below shows the same state, read from the server.
        assertEquals("已预约", text(detail, R.id.tv_look_house));
        HouseDetailActivity reopened = open(HouseDetailActivity.class, detail.getIntent());
        waitFor("booked on reopening", () -> text(reopened, R.id.tv_look_house).equals("已预约"));

        // The trip: days to go, the house, call and navigate.
        click(main, R.id.main_tab_mine);
        click(main, R.id.main_mine_route);
        RouteActivity route = next(main, RouteActivity.class);
        waitFor("the trip", () -> texts(route, R.id.recy_route, R.id.tv_days).size() == 1);
        assertEquals(Arrays.asList("共1个看房行程"), texts(route, R.id.recy_route, R.id.tv_collect_num));
        assertEquals(Arrays.asList("3天后"), texts(route, R.id.recy_route, R.id.tv_days));   // calendar days, whatever the hour
        // The trip's address line joins street, community, house kind, room type and area.
        assertEquals(Arrays.asList("米市巷街道凤起苑-单身公寓-一室户-35"), texts(route, R.id.recy_route, R.id.tv_house_address));
        assertEquals(Arrays.asList("2600元/月"), texts(route, R.id.recy_route, R.id.tv_price));
        View trip = rows((RecyclerView) route.findViewById(R.id.recy_route), R.id.btn_call).get(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(trip.findViewById(R.id.btn_call));
        Intent dial = shadowOf(route).getNextStartedActivity();
        assertEquals("tel:4008009571", dial.getDataString());

        tap(trip.findViewById(R.id.btn_daohang));
        // Without the map app's package installed, navigation only toasts.
        assertEquals("请安装高德地图客户端", toast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a PackageInfo with that name is enough for the screen to find the app and
        // start it.
        shadowOf(route.getPackageManager()).installPackage(amap);
        tap(trip.findViewById(R.id.btn_daohang));
        Intent nav = shadowOf(route).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The destination name is URL-encoded in the data string; getQueryParameter decodes it
        // back to the community name.
        assertEquals("androidamap://route?sourceApplication=amap&dlat=30.2805&dlon=120.152&dname=%E5%87%A4%E8%B5%B7%E8%8B%91&dev=0&t=0", nav.getDataString());
        assertEquals("凤起苑", nav.getData().getQueryParameter("dname"));
    }

    /** Trips come five to a page; a failed page is asked for again, and a pull reloads page 1 and paging. */
    @Test
    public void tripsPageByFiveAgainAfterAFailureOrAPull() {
        MainActivity main = login();
        // Six trips: five fill page 1 and the sixth needs page 2.
        for (int house = 1; house <= 6; house++) book(house);
        click(main, R.id.main_tab_mine);
        click(main, R.id.main_mine_route);
        RouteActivity route = next(main, RouteActivity.class);
        RecyclerView recy = (RecyclerView) route.findViewById(R.id.recy_route);
        waitFor("first page", () -> recy.getAdapter().getItemCount() == 6);   // the header and 5 trips
        // The next appointment/list request fails, so the scroll's page 2 request yields no rows.
        SERVER.failNext("appointment/list");
        recy.scrollBy(0, 10000);
        waitFor("second page after a failed one", () -> {
            // The idle callback is called again on every poll, retrying page 2 until the seventh
            // item arrives, however long the failed request takes.
            recy.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);   // the end is still on screen
            return recy.getAdapter().getItemCount() == 7;
        });
        recy.scrollBy(0, 10000);
        // Page 3 is empty and gives the end toast.
        waitFor("end of the list", () -> "已加载完毕".equals(toast()));

        book(7);
        recy.scrollBy(0, -100000);
        // The pull works from the top, so the list is first scrolled far back up.
        pull(recy);
        waitFor("reloaded", () -> texts(route, R.id.recy_route, R.id.tv_collect_num).equals(Arrays.asList("共7个看房行程")));
        // After the reload only the header and page 1 are bound; the next scroll brings page 2
        // with two trips.
        assertEquals(6, recy.getAdapter().getItemCount());
        recy.scrollBy(0, 10000);
        waitFor("second page again", () -> recy.getAdapter().getItemCount() == 8);
    }

    /** Books a viewing of the house for the logged-in user, as the booking screen does. */
    private static void book(int houseId) {
        DataManager dm = new DataManager(RuntimeEnvironment.getApplication());
        int userId = SharedPreferencesUtil.getInstance().getInt("id");
        // The visit is set houseId days from now (86400000 ms is one day). For example, house 3 is
        // booked three days ahead, which gives each trip a distinct time.
        assertEquals(200, dm.addAppointment(userId, "13912345678", System.currentTimeMillis() + 86400000L * houseId, houseId, "看房")
                .toBlocking().first().getCode());
    }

    @Test
    public void bookingChecks() throws Exception {
        HouseDetailActivity detail = openHouse(houseList(login(), R.id.main_home_gongyu), R.id.recy_house, "文新公寓");
        AppointmentActivity appt = appointment(detail);
        // With no time picked, submitting is refused before anything else is checked.
        click(appt, R.id.tv_look_house);
        assertEquals("请选择看房时间", toast());

        // The picker opens on today, this hour, minute 00: past unless it is just on the hour.
        if (Calendar.getInstance().get(Calendar.MINUTE) > 0) {
            pickTime(appt, 0);
            assertEquals("不能选择过去的时间\n        请重新选择", toast());
            // A refused past time leaves the time field empty.
            assertEquals("", text(appt, R.id.tv_time));
        }
        pickTime(appt, 1);
        assertFalse(text(appt, R.id.tv_time).isEmpty());
        click(appt, R.id.tv_look_house);
        // The phone is checked only once a time is set: empty fails, and a seven-digit number
        // fails too, so more than presence is checked.
        assertEquals("请输入正确的联系方式", toast());
        type(appt, R.id.et_input_phone, "1391234");
        click(appt, R.id.tv_look_house);
        assertEquals("请输入正确的联系方式", toast());
        // A refused booking keeps the screen open.
        assertFalse(appt.isFinishing());
    }
}
