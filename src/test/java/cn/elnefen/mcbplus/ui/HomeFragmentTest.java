/*
 * Tests the home tab of the main screen against the test server. startHome waits until the
 * fragment holds banners and rows and shows its content state. The tests compare the fragment with
 * the server's answers and follow row taps to the screens they start. The paging test checks that
 * the next page is requested by the last row's dateline and that only the first page is written to
 * the cache. serverList is shared with CategoryFragmentTest, which appends a group id to the
 * query.
 */
package cn.elnefen.mcbplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.HomeBean;
import cn.elnefen.mcbplus.ui.center.OfficalCenterActivity;
import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;
import cn.elnefen.mcbplus.ui.info.VoteActivity;
import cn.elnefen.mcbplus.util.CacheManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * Fetches homepagelist directly from the server and returns Variables.list; query is appended
     * to the module URL.
     */
    static JSONArray serverList(String query) {
        return JSON.parseObject(AppTestSupport.http("GET", AppTestSupport.api("homepagelist") + query, null))
                .getJSONObject("Variables").getJSONArray("list");
    }

    private static HomeFragment startHome(MainActivity activity) {
        HomeFragment home = (HomeFragment) activity.fragments.get(0);
        // All three conditions are needed: the banners and rows arrive separately, and the state
        // view switches to content only after they are shown.
        AppTestSupport.waitFor(() -> !home.banners.isEmpty() && !home.homeBeans.isEmpty()
                && home.stateView.getViewState() == MultiStateView.ViewState.CONTENT);
        return home;
    }

    /**
     * Returns the first row whose type matches, or fails the test if there is none.
     */
    private static int indexOf(HomeFragment home, String type) {
        for (int i = 0; i < home.homeBeans.size(); i++) {
            if (type.equals(home.homeBeans.get(i).getType())) {
                return i;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    @Test
    public void homeShowsBannerAndListAndRowsOpenTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = startHome(activity);
        // Banners come from innerbanner, fetched directly for comparison.
        JSONArray banners = JSON.parseObject(AppTestSupport.http("GET", AppTestSupport.api("innerbanner"), null))
                .getJSONObject("Variables").getJSONArray("list");
        assertEquals(banners.size(), home.banners.size());
        // Page 0 with an empty todateline is the first page, the one the fragment loads on start.
        JSONArray rows = serverList("&page=0&perpage=20&todateline=");
        assertEquals(rows.size(), home.homeBeans.size());
        // findViewById returns the first matching view, which is the first row's title.
        TextView firstTitle = (TextView) home.listView.findViewById(R.id.home_item_title);
        assertEquals(rows.getJSONObject(0).getString("subject"), firstTitle.getText().toString());

        int vote = indexOf(home, "vote");
        // getView with a null convertView builds a fresh row, so the click listener bound for that
        // position is the one tapped.
        home.adapter.getView(vote, null, home.listView).findViewById(R.id.item_image).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoteActivity.class.getName(), intent.getComponent().getClassName());
        // The vote screen receives the row as an AuthorDetailBean whose blogid is the row's
        // itemid.
        AuthorDetailBean detail = (AuthorDetailBean) intent.getSerializableExtra("authorDetail");
        assertEquals(home.homeBeans.get(vote).getItemid(), detail.getBlogid());

        Thread.sleep(900); // the click guard drops a second tap within 800 ms
        HomeBean first = home.homeBeans.get(0);
        home.adapter.getView(0, null, home.listView).findViewById(R.id.user_avatar).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        // An empty usertype opens OtherCenterActivity; any other value opens
        // OfficalCenterActivity.
        assertEquals((first.getUsertype().isEmpty() ? OtherCenterActivity.class : OfficalCenterActivity.class).getName(),
                intent.getComponent().getClassName());
        // The uid travels as an int extra, so the string uid is parsed for comparison.
        assertEquals(Integer.parseInt(first.getUid()), intent.getIntExtra("uid", 0));
    }

    @Test
    public void nextPageGoesByTheLastDatelineAndOnlyTheFirstPageIsCached() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = startHome(activity);
        int first = home.homeBeans.size();
        String firstId = home.homeBeans.get(0).getItemid();
        // The dateline of the last first-page row is the cursor the next page must be requested
        // with.
        String last = home.homeBeans.get(first - 1).getDateline();
        // Scrolling to the bottom binds the last row, which records its dateline.
        home.listView.setSelection(home.listView.getCount() - 1);
        // Runs the layout pass so the last row is bound.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the footer loads the next page.
        home.listView.findViewById(R.id.slistview_footer_content).performClick();
        AppTestSupport.waitFor(() -> home.homeBeans.size() > first);

        // Asks the server for the page that follows last, which the app's appended rows must
        // match.
        JSONArray page2 = serverList("&page=0&perpage=20&todateline=" + last);
        assertEquals(first + page2.size(), home.homeBeans.size());
        Set<String> ids = new HashSet<>();
        for (HomeBean bean : home.homeBeans) {
            // Type and itemid together form the key, so rows of different types that share an
            // itemid are not counted as duplicates.
            assertTrue(ids.add(bean.getType() + bean.getItemid()));
        }
        assertEquals(page2.getJSONObject(0).getString("itemid"), home.homeBeans.get(first).getItemid());
        // The first appended row is strictly older than the old last row; for example, a last of
        // 1000 needs a first new row of 999 or less.
        assertTrue(Long.parseLong(home.homeBeans.get(first).getDateline()) < Long.parseLong(last));

        JSONArray cached = JSON.parseObject(CacheManager.getInstance(RuntimeEnvironment.getApplication())
                .get("api/mobile/index.php?module=homepagelist&nbp=1")).getJSONObject("Variables").getJSONArray("list");
        assertEquals(first, cached.size());
        assertEquals(firstId, cached.getJSONObject(0).getString("itemid"));
    }
}
