/*
 * Robolectric tests for the community screens reached from MainActivity's activity, news and
 * cartoon tabs. Detail screens render server HTML into a WebView, the enrolment form sends and
 * cancels sign-ups, and CommendActivity posts comments. The helpers tap a tab's row once the
 * server data is in, read the HTML given to the WebView through its shadow, and post a comment
 * from a detail screen and come back to it. The last tests open screens directly with hand-built
 * extras, to cover validation and server failures.
 */
package cat.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import cat.house.ui.activity.CartoonDetailActivity;
import cat.house.ui.activity.CommendActivity;
import cat.house.ui.activity.EnrollHuoDongActivity;
import cat.house.ui.activity.HuoDongDetailActivity;
import cat.house.ui.activity.InfoDetailActivity;
import cat.house.ui.activity.MainActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activities (detail, enrol, cancel, comment), news and cartoon episodes, from the launcher's tabs. */
public class CommunityTest extends JobTest {

    /** Taps the row at pos of a tab's list, bound as the list binds it, once the server's rows are in. */
    private static void tapRow(Activity a, int listId, int pos) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        // Waits until the adapter holds more than pos items, so that a row exists at pos.
        waitFor("rows", () -> list.getAdapter().getItemCount() > pos);
        // Asserting performClick fails the test if the bound row has no click listener, instead of
        // silently doing nothing.
        assertTrue(rows(list).get(pos).performClick());
    }

    /** The contents of the comment rows of a detail screen, top first. */
    private static List<String> comments(Activity a) {
        // Read top first, so a size check before and after posting shows the new comment arrived,
        // and index 0 shows where it lands.
        return texts((RecyclerView) a.findViewById(R.id.recy_comment), R.id.adapter_tv_content);
    }

    private static ShadowWebView web(Activity a) {
        // The shadow records what the screen asked the WebView to load, so the tests check content
        // without rendering it.
        return shadowOf((WebView) a.findViewById(R.id.activity_web_view));
    }

    private static String html(Activity a) {
        // The detail request answers asynchronously, so a non-null last loadDataWithBaseURL call
        // is the sign that the page has been built.
        waitFor("the page", () -> web(a).getLastLoadDataWithBaseURL() != null);
        return web(a).getLastLoadDataWithBaseURL().data;
    }


    /** Writes a comment from a detail screen and returns there; gives the comment screen. */
    private static CommendActivity comment(Activity detail, String content) {
        // Success shows as the comment screen finishing, with the success toast. returnTo hands
        // control back to the detail screen, whose comment list the caller then waits on.
        click(detail, R.id.tv_write_comment);
        CommendActivity comment = next(detail, CommendActivity.class);
        type(comment, R.id.et_commpend, content);
        click(comment, R.id.btn_commit);
        waitFor("the comment", comment::isFinishing);
        assertEquals("评论成功", toast());
        returnTo(detail, comment);
        // The comment screen is returned so the caller can check which title it was opened with.
        return comment;
    }

    @Test
    public void activityDetailEnrolAndCancel() {
        MainActivity main = login();
        click(main, R.id.main_tab_activity);
        tapRow(main, R.id.main_activity_list, 2); // newest first: 社区跳蚤市场
        HuoDongDetailActivity detail = next(main, HuoDongDetailActivity.class);
        // The image tag carries a 90% max-width style and a src made absolute on the server root.
        assertTrue(html(detail).contains("<img style='max-width:90%;height:auto;' src=\"" + SERVER.root() + "upload/activity1.png\""));
        assertEquals("社区跳蚤市场", text(detail, R.id.tv_title));
        assertEquals("2027-01-09 14:00:00", text(detail, R.id.tv_huodongtime));
        assertEquals("武林苑中心花园", text(detail, R.id.tv_huodongaddress));
        assertEquals("免费", text(detail, R.id.tv_huodong));
        assertEquals("我要报名", text(detail, R.id.btn_join));

        click(detail, R.id.btn_join);
        EnrollHuoDongActivity enroll = next(detail, EnrollHuoDongActivity.class);
        // The phone field is pre-filled with the phone saved at login, so only the WeChat field
        // needs typing.
        assertEquals(SharedPreferencesUtil.getInstance().getString("phone"), text(enroll, R.id.et_phone));
        type(enroll, R.id.et_wx, "cat_wx");
        click(enroll, R.id.tv_submit);
        waitFor("the enrolment", enroll::isFinishing);
        returnTo(detail, enroll);
        // The button flips to cancel as soon as the form closes, without reopening the detail.
        assertEquals("取消报名", text(detail, R.id.btn_join));

        // Reopened, the joined state comes from the server; cancelling asks first.
        HuoDongDetailActivity again = open(HuoDongDetailActivity.class, detail.getIntent());
        waitFor("the joined state", () -> text(again, R.id.btn_join).equals("取消报名"));
        click(again, R.id.btn_join);
        // Cancelling first raises a dialog; tapping the view labelled 是 in its decor view confirms
        // it.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick());
        waitFor("the cancel", () -> text(again, R.id.btn_join).equals("我要报名"));
        HuoDongDetailActivity third = open(HuoDongDetailActivity.class, detail.getIntent());
        // Waiting on the title means the detail data has loaded, so the button state below
        // reflects the server and not the layout default.
        waitFor("the detail", () -> text(third, R.id.tv_title).length() > 0);
        assertEquals("我要报名", text(third, R.id.btn_join));
    }

    @Test
    public void commentOnActivity() {
        MainActivity main = login();
        click(main, R.id.main_tab_activity);
        tapRow(main, R.id.main_activity_list, 0);
        HuoDongDetailActivity detail = next(main, HuoDongDetailActivity.class);
        waitFor("the detail", () -> text(detail, R.id.tv_title).length() > 0);
        int before = comments(detail).size();
        // The title shown on the comment screen must equal the activity's title, so the detail
        // passes its title along.
        assertEquals(text(detail, R.id.tv_title), text(comment(detail, "一起做灯笼!"), R.id.tv_activitytitle));
        waitFor("the new comment", () -> comments(detail).size() == before + 1);
        assertEquals("一起做灯笼!", comments(detail).get(0));
    }

    @Test
    public void newsDetailShowsContentOrUrl() {
        MainActivity main = login();
        click(main, R.id.main_tab_news);
        tapRow(main, R.id.main_news_list, 0); // 冬季用电安全提示 has HTML content
        InfoDetailActivity info = next(main, InfoDetailActivity.class);
        assertTrue(html(info).contains("取暖器远离窗帘"));
        assertTrue(html(info).contains("<img style='max-width:90%;height:auto;' src=\"" + SERVER.root() + "upload/news1.png\""));
        // Row 1 has no HTML content, only a URL.
        tapRow(main, R.id.main_news_list, 1); // 本周推荐房源 has only a URL
        InfoDetailActivity link = next(main, InfoDetailActivity.class);
        waitFor("the url", () -> web(link).getLastLoadedUrl() != null);
        assertEquals(SERVER.root() + "share?shareId=3", web(link).getLastLoadedUrl());
        // The URL path loads the address directly and never calls loadDataWithBaseURL.
        assertNull(web(link).getLastLoadDataWithBaseURL());
    }

    @Test
    public void cartoonEpisodeAndComment() {
        MainActivity main = login();
        click(main, R.id.main_tab_cartoon);
        tapRow(main, R.id.main_cartoon_list, 0); // 第1集 找房记
        CartoonDetailActivity detail = next(main, CartoonDetailActivity.class);
        assertTrue(html(detail).contains("闲猫来到杭州"));
        // Episode images get a 99% max-width, not the 90% of activity and news pages.
        assertTrue(html(detail).contains("<img style='max-width:99%;height:auto;' src=\"" + SERVER.root() + "upload/episode1.png\""));
        int before = comments(detail).size();
        assertEquals("第1集 找房记", text(comment(detail, "室友好可爱"), R.id.tv_activitytitle));
        waitFor("the new comment", () -> comments(detail).size() == before + 1);
        assertEquals("室友好可爱", comments(detail).get(0));
    }

    /** The enrolment form needs phone and WeChat; a refusal toasts the server's reason and keeps the form. */
    @Test
    public void enrolRulesAndRefusal() {
        login();
        Bundle extras = new Bundle();
        extras.putInt("activityId", 99); // an activity the server no longer has
        EnrollHuoDongActivity enroll = open(EnrollHuoDongActivity.class, new Intent().putExtras(extras));
        // Clears the pre-filled phone. The checks run phone before WeChat and toast at once, so no
        // request is sent for either.
        type(enroll, R.id.et_phone, "");
        click(enroll, R.id.tv_submit);
        assertEquals("请输入联系方式", toast());
        type(enroll, R.id.et_phone, "13912345678");
        click(enroll, R.id.tv_submit);
        assertEquals("请输入微信号", toast());
        type(enroll, R.id.et_wx, "cat_wx");
        click(enroll, R.id.tv_submit);
        // Both fields pass, so the request goes out and the server's reason for the unknown id is
        // toasted.
        waitFor("the refusal", () -> "活动不存在".equals(toast()));
        assertFalse(enroll.isFinishing());
        // The form stays open and reports no OK result to whatever screen opened it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(enroll).getResultCode());
    }

    /**
     * An empty comment is stopped on the screen, a blank one by the server, and a failed request says so, on an
     * activity and on an episode; no comment screen before an episode loads.
     */
    @Test
    public void commentRules() {
        login();
        Bundle extras = new Bundle();
        extras.putString("type", "activity");
        extras.putInt("activityId", 4);
        extras.putString("activity_title", "租客电影夜");
        CommendActivity comment = open(CommendActivity.class, new Intent().putExtras(extras));
        assertEquals("租客电影夜", text(comment, R.id.tv_activitytitle));
        click(comment, R.id.btn_commit);
        // An empty box is refused on the screen itself, so the toast is there immediately, without
        // waiting.
        assertEquals("评论内容不能为空", toast());
        type(comment, R.id.et_commpend, "   ");
        click(comment, R.id.btn_commit);
        // Spaces pass the local check, so the request goes out and the server refuses it.
        waitFor("the refusal", () -> "评论失败".equals(toast()));
        assertFalse(comment.isFinishing());
        failToComment(comment, "activity/comment");
        Bundle cartoon = new Bundle();
        cartoon.putString("type", "cartoon");
        cartoon.putInt("cartoonId", 1);
        cartoon.putString("desc", "第1集 找房记");
        failToComment(open(CommendActivity.class, new Intent().putExtras(cartoon)), "cartoon/comment");

        Bundle episode = new Bundle();
        episode.putInt("id", 99); // nothing loads for it
        CartoonDetailActivity detail = open(CartoonDetailActivity.class, new Intent().putExtras(episode));
        click(detail, R.id.tv_write_comment);
        // With no episode loaded, the write-comment tap starts no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    private static void failToComment(CommendActivity comment, String path) {
        SERVER.failNext(path);
        type(comment, R.id.et_commpend, "好看");
        // Clears the earlier 评论失败 toast, so the wait can only be met by a toast from this failed
        // request.
        ShadowToast.reset();
        click(comment, R.id.btn_commit);
        waitFor("the failure", () -> "评论失败".equals(toast()));
        assertFalse(comment.isFinishing());
    }
}
