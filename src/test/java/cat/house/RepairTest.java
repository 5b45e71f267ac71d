/*
 * Drives the repair report screen as a new user through the time picker dialog, the part grids,
 * the description, the address screen with its community chooser, and the photo picker. The stored
 * repair is then read back through DataManager, and each uploaded photo is downloaded from SERVER
 * and compared byte for byte. Other tests submit with one item missing at a time, search
 * communities in the located city, and page through my repairs. A screen that finishes is handed
 * back to its parent with back(), which first asserts that it finished.
 */
package cat.house;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import cat.house.entity.RepairList;
import cat.house.manager.DataManager;
import cat.house.ui.activity.AddFixAddressActivity;
import cat.house.ui.activity.FixActivity;
import cat.house.ui.activity.MainActivity;
import cat.house.ui.activity.MyRepairActivity;
import cat.house.ui.activity.PoiChooseActivity;
import cat.house.widget.RxDialogSelectTime;
import cat.house.widget.timepicker.DatePicker;
import house.cat.library_base.utils.SharedPreferencesUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Report a repair (time, parts, description, address with community, photos), choose a community, my repairs. */
public class RepairTest extends JobTest {
    /**
     * The rule gives each test a new folder and deletes it afterwards; photo() writes the images
     * here.
     */
    @Rule
    public TemporaryFolder mPhotos = new TemporaryFolder();

    @Test
    public void reportRepairUploadsPhotosAndAddsIt() throws Exception {
        // The second slot stays null until b.png is written after the first pick, so the first
        // pick finds a.png alone.
        File[] photos = {photo("a.png", 4), null};
        MainActivity main = login();
        int userId = SharedPreferencesUtil.getInstance().getInt("id");
        FixActivity fix = openFix(main);
        // Day 2 means two days after today; -1 leaves the hour and minute wheels where the picker
        // opens them.
        String time = pickTime(fix, 2, -1, -1);   // the hour and minute wheels as the picker opens them
        tap(fix, R.id.gv_dianqi, 3, 0);   // 空调
        tap(fix, R.id.gv_bath, 3, 0);     // 马桶
        type(fix, R.id.et_remark, "空调不制冷，马桶漏水");
        fillAddress(fix, "翠苑");
        tap(fix, R.id.recy_select_pic, 0, R.id.ll_addimage);
        photos[1] = photo("b.png", 6);
        tap(fix, R.id.recy_select_pic, 1, R.id.ll_addimage);   // a.png comes back chosen, with b.png
        // Two chosen photos make three items in the picture list.
        assertEquals(3, ((RecyclerView) fix.findViewById(R.id.recy_select_pic)).getAdapter().getItemCount());
        click(fix, R.id.btn_submit_fix);
        // The loading dialog is taken right after submit; the check inside waitFor fails the test
        // if it closes before the screen finishes.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("repair added", () -> {
            assertTrue("loading closed before the repair was added", loading.isShowing() || fix.isFinishing());
            return fix.isFinishing();
        });
        assertEquals("报修成功", toast());

        RepairList.DataBean.ListBean repair = repairs(userId, 1).get(0);
        // Each chosen part is followed by a newline, in the order tapped: the appliance grid, then
        // the bath grid.
        assertEquals("空调\n马桶\n", repair.getType());
        assertEquals("空调不制冷，马桶漏水", repair.getDetail());
        // The address is the community, the first search result for "翠苑", then a space and the
        // house number.
        assertEquals("翠苑一区 3幢201", repair.getAddress());
        Calendar date = Calendar.getInstance();
        Calendar stored = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 2);
        stored.setTimeInMillis(repair.getDate());
        assertEquals(date.get(Calendar.DAY_OF_MONTH), stored.get(Calendar.DAY_OF_MONTH));
        // Rebuilds the shown text from the stored millis: for 5 March at 9:05 it gives "3月5日(",
        // the weekday name, then ") 9点05分".
        assertEquals(time, new SimpleDateFormat("M月d日(").format(stored.getTime())
                + DatePicker.getDayOfWeekCN(stored.get(Calendar.DAY_OF_WEEK)) + new SimpleDateFormat(") H点mm分").format(stored.getTime()));
        // The pic field lists the uploaded names separated by commas; two distinct names come
        // back, and each is matched to its file by how its name ends.
        String[] names = repair.getPic().split(",");
        assertEquals(2, names.length);
        assertNotEquals(names[0], names[1]);
        for (String name : names) {
            File sent = name.endsWith("a.png") ? photos[0] : photos[1];
            try (InputStream in = new URL(SERVER.root() + "upload/" + name).openStream()) {
                assertArrayEquals(name, Files.readAllBytes(sent.toPath()), readAll(in));
            }
        }
    }

    @Test
    public void reportRepairStopsAtEachMissingItemAndSendsNothing() throws Exception {
        MainActivity main = login();
        int userId = SharedPreferencesUtil.getInstance().getInt("id");
        FixActivity fix = openFix(main);
        // The minute is read before the picker opens, to know whether this hour's minute 0 is
        // already past.
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        submit(fix, "请选择报修时间");
        // the picker's start (this hour, minute 0) is past once the hour has begun
        pickTime(fix, 0, -1, -1);
        // At minute 0 the start time is still accepted, so the rejection and the second
        // missing-time check happen only later in the hour.
        if (minute > 0) {
            assertEquals("不能选择过去的时间\n        请重新选择", toast());
            submit(fix, "请选择报修时间");
        }
        // Day 1 at 10:05 shows the minute with two digits, as "10点05分".
        assertTrue(pickTime(fix, 1, 10, 5).endsWith(") 10点05分"));
        submit(fix, "请选择报修部位");
        tap(fix, R.id.gv_days, 1, 0);     // 宽带
        // A second tap on the same part turns it off again, so the part check fails once more.
        tap(fix, R.id.gv_days, 1, 0);     // and off again
        submit(fix, "请选择报修部位");
        tap(fix, R.id.gv_days, 2, 0);
        submit(fix, "请填写详细说明");
        type(fix, R.id.et_remark, "无线连不上");
        submit(fix, "请填写报修地址及联系人");

        click(fix, R.id.rl_address);
        AddFixAddressActivity address = next(fix, AddFixAddressActivity.class);
        type(address, R.id.et_fix_name, "张三");
        type(address, R.id.et_fix_phone, "13812345678");
        type(address, R.id.et_fix_house_number, "3幢201");
        click(address, R.id.tv_right);
        // Without a community, the generic message comes before any phone check.
        assertEquals("请填写完整的报修信息", toast());   // no community chosen
        chooseCommunity(address, "翠苑");
        // A 7-digit phone fails the format check, and the address screen stays open.
        type(address, R.id.et_fix_phone, "1381234");
        click(address, R.id.tv_right);
        assertEquals("请输入正确的手机号", toast());
        assertFalse(address.isFinishing());
        type(address, R.id.et_fix_phone, "13812345678");
        click(address, R.id.tv_right);
        back(fix, address);
        // The photos are checked last; with none, the report still stops here.
        submit(fix, "请上传报修图片");
        assertFalse(fix.isFinishing());
        // Page 1 of the user's repairs is empty, so none of the failed submits reached the server.
        assertEquals(0, repairs(userId, 1).size());
    }

    @Test
    public void chooseCommunitySearchesTheLocatedCity() {
        FixActivity fix = openFix(login());
        click(fix, R.id.rl_address);
        AddFixAddressActivity address = next(fix, AddFixAddressActivity.class);
        PoiChooseActivity poi = openPoi(address);
        // The city comes from the location fix, and before any search the list holds that city's
        // communities.
        assertEquals("杭州市", text(poi, R.id.tv_cityname));
        assertTrue(rows(poi, R.id.recy_poi, R.id.adapter_tv_title).contains("东方郡"));
        assertFalse(rows(poi, R.id.recy_poi, R.id.adapter_tv_title).contains("翠苑农贸市场"));
        type(poi, R.id.et_commity, "翠苑");
        shadowOf(getMainLooper()).idle();
        List<String> found = rows(poi, R.id.recy_poi, R.id.adapter_tv_title);
        assertEquals("[翠苑一区, 翠苑二区]", found.toString());   // not the market: not 商务住宅
        type(poi, R.id.et_commity, "没有这个小区");
        shadowOf(getMainLooper()).idle();
        // An unmatched keyword shows a toast and empties the list.
        assertEquals("查无结果", toast());
        assertEquals(0, rows(poi, R.id.recy_poi, R.id.adapter_tv_title).size());
        type(poi, R.id.et_commity, "翠苑");
        shadowOf(getMainLooper()).idle();
        // Row 1 is the second result, so the address screen gets 翠苑二区.
        tap(poi, R.id.recy_poi, 1, 0);
        back(address, poi);
        assertEquals("翠苑二区", text(address, R.id.tv_commity));
    }

    @Test
    public void myRepairsNewestFirstInPagesOfFiveAgainAfterAFailureOrAPull() {
        MainActivity main = login();
        int userId = SharedPreferencesUtil.getInstance().getInt("id");
        DataManager dm = new DataManager(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 6; i++) {
            // All six repairs carry the same date value, so newest first here means last added
            // first: 报修6 down to 报修2 on page 1.
            dm.addRepair("翠苑一区 " + i + "幢", "13812345678", "灯\n", "报修" + i, 1900000000000L, userId, "x.png").toBlocking().first();
        }
        click(main, R.id.main_tab_mine);
        click(main, R.id.main_mine_repair);
        MyRepairActivity mine = next(main, MyRepairActivity.class);
        RecyclerView list = mine.findViewById(R.id.recy_repair);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("[报修6, 报修5, 报修4, 报修3, 报修2]", rows(mine, R.id.recy_repair, R.id.adapter_tv_detail).toString());
        // Only the next repair/list request fails; the loop below keeps reporting an idle scroll,
        // so page 2 is asked for again until its one repair arrives.
        SERVER.failNext("repair/list");
        showAll(list);
        waitFor("second page after a failed one", () -> {
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);   // the end of the list is on screen
            return list.getAdapter().getItemCount() == 6;
        });
        assertEquals("报修1", rows(mine, R.id.recy_repair, R.id.adapter_tv_detail).get(5));
        showAll(list);
        // A further idle scroll at the end asks for more, gets the all-loaded toast, and the count
        // stays at 6.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor("end of list", () -> "已加载完毕".equals(toast()));
        assertEquals(6, list.getAdapter().getItemCount());

        // A new repair: a pull from the top reloads page 1, and page 2 loads again.
        dm.addRepair("翠苑一区 7幢", "13812345678", "灯\n", "报修7", 1900000000000L, userId, "x.png").toBlocking().first();
        // The pull reloads page 1, which now starts with 报修7; page 2 then loads again, so the
        // count is 5 + 2 = 7.
        pull(list);
        waitFor("reloaded", () -> "报修7".equals(rows(mine, R.id.recy_repair, R.id.adapter_tv_detail).get(0)));
        showAll(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor("second page again", () -> list.getAdapter().getItemCount() == 7);
    }

    private static FixActivity openFix(MainActivity main) {
        click(main, R.id.main_home_fix);
        return next(main, FixActivity.class);
    }

    /** Turns the picker's wheels (day offset from today; hour, minute unless -1) and confirms; returns the time shown. */
    private static String pickTime(FixActivity fix, int day, int hour, int minute) {
        click(fix, R.id.tv_select_time);
        RxDialogSelectTime dialog = (RxDialogSelectTime) ShadowDialog.getLatestDialog();
        // Child 0 of the date picker is the day wheel; children 0 and 1 of the time picker are the
        // hour and minute wheels; turn() reports each change to the wheel's listener.
        turn(dialog.getDatePicker().getChildAt(0), day);
        if (hour >= 0) turn(dialog.getTimePicker().getChildAt(0), hour);
        if (minute >= 0) turn(dialog.getTimePicker().getChildAt(1), minute);
        tapText(dialog, "确定");
        return text(fix, R.id.tv_fixdate_time);
    }

    private static void tapText(Dialog dialog, String text) {
        // find() returns null when no view shows the text, and that fails here with a
        // NullPointerException.
        assertTrue(find(dialog.getWindow().getDecorView(), text).performClick());
        shadowOf(getMainLooper()).idle();
    }

    /** Address screen: name, sex, phone, house number, and a community found by keyword (its first row). */
    private static void fillAddress(FixActivity fix, String keyword) {
        click(fix, R.id.rl_address);
        AddFixAddressActivity address = next(fix, AddFixAddressActivity.class);
        type(address, R.id.et_fix_name, "张三");
        // Clicked directly instead of with tap(), so the clock doesn't move on a second.
        address.findViewById(R.id.cb_male).performClick();
        type(address, R.id.et_fix_phone, "13812345678");
        type(address, R.id.et_fix_house_number, "3幢201");
        chooseCommunity(address, keyword);
        click(address, R.id.tv_right);
        back(fix, address);
        assertEquals("张三", text(fix, R.id.tv_fix_username));
        assertEquals("13812345678", text(fix, R.id.tv_phone));
    }

    private static void chooseCommunity(AddFixAddressActivity address, String keyword) {
        PoiChooseActivity poi = openPoi(address);
        type(poi, R.id.et_commity, keyword);
        shadowOf(getMainLooper()).idle();
        // The first result row is chosen.
        tap(poi, R.id.recy_poi, 0, 0);
        back(address, poi);
    }

    /** The community chooser, with location allowed: the located city's communities are listed. */
    private static PoiChooseActivity openPoi(AddFixAddressActivity address) {
        // Location must be allowed before the chooser opens, since its first list comes from the
        // located city.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        click(address, R.id.ll_choose_commity);
        PoiChooseActivity poi = next(address, PoiChooseActivity.class);
        RecyclerView list = poi.findViewById(R.id.recy_poi);
        waitFor("location and search", () -> list.getAdapter().getItemCount() > 0);
        return poi;
    }

    /** Hands the result of the finished screen back to the screen that started it. */
    private static void back(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        returnTo(from, finished);
    }

    /** Taps a list row (or the view `childId` in it), a second after the last tap. */
    private static void tap(Activity a, int listId, int position, int childId) {
        // The position counts every row from rows(), headers included; childId 0 taps the row
        // itself.
        View row = rows((RecyclerView) a.findViewById(listId)).get(position);
        assertTrue(tap(childId == 0 ? row : row.findViewById(childId)));
    }

    /** A layout pass on a screen tall enough for every row, so the list's end is on screen. */
    private static void showAll(RecyclerView list) {
        // A 1080 by 100000 exact layout makes room for every row, so the end of the list counts as
        // on screen when an idle scroll is reported.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
    }

    private static List<String> rows(Activity a, int listId, int textId) {
        return texts((RecyclerView) a.findViewById(listId), textId);
    }

    /**
     * A submit is checked only through the toast it leaves.
     */
    private static void submit(FixActivity fix, String message) {
        click(fix, R.id.btn_submit_fix);
        assertEquals(message, toast());
    }

    private static List<RepairList.DataBean.ListBean> repairs(int userId, int page) {
        // Reads one page of five through the app's DataManager, blocking until the reply.
        return new DataManager(RuntimeEnvironment.getApplication()).getRepairList(userId, page, 5).toBlocking().first().getData().getList();
    }

    /** A small PNG in the folder the photo picker stand-in hands back. */
    private File photo(String name, int size) throws Exception {
        File file = new File(mPhotos.getRoot(), name);
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        // Set every time a photo is written; the folder is the same for the whole test.
        System.setProperty("stubs.photos", mPhotos.getRoot().getPath());
        return file;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
