/*
 * Exercises the category tab of the main screen against the test server. openGroup switches to the
 * tab and waits for one group's list and its author strip to load. The tests then compare what the
 * fragment holds with the server's own answer, fetched directly over HTTP. They also check that
 * the follow button in the strip updates the server when logged in and opens the login screen when
 * logged out.
 */
package cn.elnefen.mcbplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.login.LoginActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * Passing 0 for button stays on the default group, which the tests expect to be "32";
     * otherwise the default group must load first, and the final wait checks groupId to tell the
     * new group's rows from the old ones.
     */
    private static CategoryFragment openGroup(MainActivity activity, int button, String grpid) {
        activity.findViewById(R.id.main_tab_category).performClick();
        // Runs the pending fragment transaction so fragments.get(1) is attached and loading.
        shadowOf(Looper.getMainLooper()).idle();
        CategoryFragment category = (CategoryFragment) activity.fragments.get(1);
        if (button != 0) {
            AppTestSupport.waitFor(() -> !category.categories.isEmpty());
            activity.findViewById(button).performClick();
        }
        AppTestSupport.waitFor(() -> grpid.equals(category.groupId) && !category.categories.isEmpty()
                && category.mpLayout.getChildCount() > 0);
        return category;
    }

    private static TextView followButton(CategoryFragment category) {
        // The follow label of the first author in the strip.
        return (TextView) category.mpLayout.getChildAt(0).findViewById(R.id.follow_tv_mp);
    }

    private static String followList(int uid) {
        // Reads the server's follow list directly, bypassing the app, as raw JSON text.
        return AppTestSupport.http("GET", AppTestSupport.api("followuserlist") + "&uid=" + uid, null);
    }

    @Test
    public void groupListShowsAndFollowingAnAuthorInTheStrip() {
        // Logs in before the activity is built, so the fragment starts with a session.
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment category = openGroup(activity, R.id.category_group_second, "33");
        // The server's own first page for group 33, with the same query the fragment is expected
        // to send.
        JSONArray rows = HomeFragmentTest.serverList("&page=0&perpage=20&todateline=&grpid=33");
        assertEquals(rows.size(), category.categories.size());
        assertEquals(rows.getJSONObject(0).getString("itemid"), category.categories.get(0).getItemid());

        String author = category.mpBeans.get(0).getUid();
        assertEquals("+ 关注", followButton(category).getText().toString());
        // Substring check on the raw JSON: the author's uid must not yet appear in the follow
        // list.
        assertFalse(followList(AppTestSupport.USER_UID).contains("\"uid\":\"" + author + "\""));
        followButton(category).performClick();
        // The label turns to "已关注" only after the follow request returns.
        AppTestSupport.waitFor(() -> "已关注".equals(followButton(category).getText().toString()));
        assertTrue(followList(AppTestSupport.USER_UID).contains("\"uid\":\"" + author + "\""));
    }

    private static String firstRowText(CategoryFragment category, int id) {
        // Row 0 of the list is the pull-to-refresh header.
        return ((TextView) category.listView.getChildAt(1).findViewById(id)).getText().toString();
    }

    @Test
    public void userAndRecommendListsShowTheServersRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment category = openGroup(activity, 0, "32");
        activity.findViewById(R.id.category_group_users).performClick();
        // More than one child means at least one row besides the refresh header has been laid out.
        AppTestSupport.waitFor(() -> !category.users.isEmpty() && category.listView.getChildCount() > 1);
        // The user list comes from module mplist with op=tp, under Variables.tplist.
        JSONArray users = JSON.parseObject(AppTestSupport.http("GET", AppTestSupport.api("mplist") + "&op=tp", null))
                .getJSONObject("Variables").getJSONArray("tplist");
        assertEquals(users.size(), category.users.size());
        assertEquals(users.getJSONObject(0).getString("username"), firstRowText(category, R.id.user_name_tp));

        activity.findViewById(R.id.category_group_pop).performClick();
        AppTestSupport.waitFor(() -> !category.recommends.isEmpty() && category.listView.getChildCount() > 1);
        // Recommendations come from poplist with an empty todateline, which is the first page.
        JSONArray pops = JSON.parseObject(AppTestSupport.http("GET", AppTestSupport.api("poplist") + "&todateline=", null))
                .getJSONObject("Variables").getJSONArray("list");
        assertEquals(pops.size(), category.recommends.size());
        assertEquals(pops.getJSONObject(0).getString("subject"), firstRowText(category, R.id.pop_item_title_text));
    }

    @Test
    public void followWhenLoggedOutAsksToLogIn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment category = openGroup(activity, 0, "32");
        // Logged out, the tap starts LoginActivity instead of sending a follow request.
        followButton(category).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // After the queued work runs, the label still reads "+ 关注", so nothing was marked as
        // followed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+ 关注", followButton(category).getText().toString());
    }
}
