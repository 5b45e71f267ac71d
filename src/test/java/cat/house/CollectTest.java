/*
 * Robolectric tests for the collections list reached from the mine tab. Collections are seeded
 * straight through DataManager as the logged-in user. The tests then drive MainActivity into
 * MyCollectListActivity and assert on its rows, count label and paging. Each test starts with
 * login(), because collect reads the user id that login stored in SharedPreferencesUtil. Each test
 * also polls with waitFor, because the list fills asynchronously from the test server.
 */
package cat.house;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cat.house.manager.DataManager;
import cat.house.ui.activity.HouseDetailActivity;
import cat.house.ui.activity.MainActivity;
import cat.house.ui.activity.MyCollectListActivity;
import house.cat.library_base.utils.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My collections, from the "mine" tab. */
public class CollectTest extends JobTest {

    /** Collects the houses for the logged-in user, as the detail screen's collect button does. */
    private static void collect(int... houseIds) {
        // A fresh DataManager on the application context is enough to send requests outside any
        // screen.
        DataManager dm = new DataManager(RuntimeEnvironment.getApplication());
        for (int houseId : houseIds) {
            // Each call blocks on the first emission, so every collection exists on the server
            // before the list screen opens. A code other than 200 fails the test here rather than
            // later as a wrong count.
            assertEquals(200, dm.addCollect(houseId, SharedPreferencesUtil.getInstance().getInt("id")).toBlocking().first().getCode());
        }
    }

    /**
     * Goes through the tab and its entry so that next() picks up the intent MainActivity really
     * started. Each call yields a new screen that loads page 1 afresh.
     */
    private static MyCollectListActivity openCollections(MainActivity main) {
        click(main, R.id.main_tab_mine);
        click(main, R.id.main_mine_collect);
        return next(main, MyCollectListActivity.class);
    }

    @Test
    public void collectedHousesAreListedWithTheirCountAndOpenTheirDetail() {
        MainActivity main = login();
        collect(3, 5);
        MyCollectListActivity list = openCollections(main);
        RecyclerView recy = (RecyclerView) list.findViewById(R.id.recy_route);
        // Rows can only be counted after the wait, since the list's request answers
        // asynchronously; two collected houses give two title rows.
        waitFor("collections", () -> rows(recy, R.id.adapter_tv_title).size() == 2);
        assertEquals("已收藏2套房源", text(list, R.id.tv_collect_num));
        // House 5 is collected after house 3 but shows in row 0, as the houseId extra below
        // proves.
        View first = rows(recy, R.id.adapter_tv_title).get(0);
        assertEquals("北山花园", MainTest.text(first, R.id.adapter_tv_title));
        assertTrue(tap(first));
        HouseDetailActivity detail = next(list, HouseDetailActivity.class);
        assertEquals(5, detail.getIntent().getExtras().getInt("houseId"));
        waitFor("house detail", () -> "北山花园".equals(text(detail, R.id.tv_village)));

        // Uncollect it, come back, and pull the list down from its top to reload it.
        int userId = SharedPreferencesUtil.getInstance().getInt("id");
        DataManager dm = new DataManager(RuntimeEnvironment.getApplication());
        click(detail, R.id.cb_collect);
        // Polls the server itself, because the checkbox only sends the request and the list keeps
        // its old rows until reloaded.
        waitFor("uncollected", () -> dm.getCollectList(userId, 1, 5).toBlocking().first().getData().getTotalCnt() == 1);
        detail.finish();
        pull(recy);
        waitFor("reloaded", () -> rows(recy, R.id.adapter_tv_title).size() == 1);
        assertEquals("已收藏1套房源", text(list, R.id.tv_collect_num));
    }

    @Test
    public void noCollectionsCountZeroAndMorePagesLoadByFiveUntilTheEndAgainAfterAFailureOrAPull() {
        MainActivity main = login();
        MyCollectListActivity empty = openCollections(main);
        // With nothing collected, the count label still reads 0 while no title rows are bound, so
        // the header shows even on an empty page.
        waitFor("count", () -> "已收藏0套房源".equals(text(empty, R.id.tv_collect_num)));
        RecyclerView emptyRecy = (RecyclerView) empty.findViewById(R.id.recy_route);
        assertEquals(0, rows(emptyRecy, R.id.adapter_tv_title).size());

        collect(1, 2, 3, 4, 5, 6);
        MyCollectListActivity list = openCollections(main);
        RecyclerView recy = (RecyclerView) list.findViewById(R.id.recy_route);
        waitFor("first page", () -> "已收藏6套房源".equals(text(list, R.id.tv_collect_num)));
        // Six items are the header plus a first page of five, so collection 6 can only come with
        // page 2.
        assertEquals(6, recy.getAdapter().getItemCount()); // the header and 5 rows
        // The next collect/list request fails, so the scroll-triggered page 2 produces the error
        // toast instead of rows.
        SERVER.failNext("collect/list");
        recy.scrollBy(0, 10000);
        waitFor("the failure", () -> "服务器遇到点问题，请稍后再试".equals(toast()));
        recy.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);   // the end is still on screen: page 2 again
        // Seven items after the retry show that the failed page 2 was asked for again rather than
        // skipped.
        waitFor("second page", () -> recy.getAdapter().getItemCount() == 7);
        recy.scrollBy(0, 10000);
        // Page 3 is empty: the end toast shows and the count stays at seven, one header and six
        // rows.
        waitFor("end of the list", () -> "已加载完毕".equals(toast()));
        assertEquals(7, recy.getAdapter().getItemCount());

        // One more collected: a pull from the top reloads page 1, and page 2 loads again.
        collect(7);
        // The pull reloads only from the top, so the list is scrolled far back first.
        recy.scrollBy(0, -100000);
        pull(recy);
        waitFor("reloaded", () -> "已收藏7套房源".equals(text(list, R.id.tv_collect_num)));
        // After the reload only page 1 is bound again (header plus five), even though seven are
        // collected; paging starts over from page 2.
        assertEquals(6, recy.getAdapter().getItemCount());
        recy.scrollBy(0, 10000);
        waitFor("second page again", () -> recy.getAdapter().getItemCount() == 8);
    }
}
