/*
 * Robolectric tests that drive the user-centre screens against the local test server and check
 * both what the screens show and what the server stored. setUp starts the server before any
 * activity is built, because each test's activities load from it. Each test builds an activity,
 * waits with waitFor until asynchronous loads fill a field or list, clicks views, and then reads
 * serverTable rows to confirm the change reached the server. Shared helpers count data rows, lay
 * lists out so row views exist, and query the follows table or count a user's rows in any table.
 */
package cn.elnefen.mcbplus.ui.center;

import static cn.elnefen.mcbplus.AppTestSupport.serverTable;
import static cn.elnefen.mcbplus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.ResourceIds;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built, since activities start requesting data as soon as
        // setup() returns.
        AppTestSupport.startServer();
        // the follow buttons' double-click guard keeps the wall-clock time of any earlier test's click
        java.lang.reflect.Field last = LoginChecker.class.getDeclaredField("lastClickTime");
        // Lets reflection write the field whatever its access modifier.
        last.setAccessible(true);
        // The null target works only because the field is static. Zero puts the last click far
        // enough in the past for the guard to accept the next click.
        last.setLong(null, 0L);
    }

    /**
     * Returns 0 when no adapter is set yet, so waitFor conditions can poll from the moment the
     * activity is created. Otherwise the adapter count includes header and footer views, which are
     * subtracted to leave data rows only. For example, a count of 4 with one header and one footer
     * gives 2.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Lays the list out so that its rows exist as views. */
    private static View row(ListView list, int position) {
        // Robolectric gives the list no real window pass, so no row views exist until it is
        // measured and laid out by hand. The 4000-pixel height is tall enough for every row these
        // tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // getChildAt indexes only the visible children, so the data position is shifted past the
        // headers and back by the first visible position. For example, position 1 with one header
        // and the first visible position at 0 gives child 2.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /**
     * Scans the server's follows table for a row in which uid follows fuid.
     */
    private static boolean follows(int uid, int fuid) {
        for (Object o : serverTable("follows")) {
            JSONObject f = (JSONObject) o;
            // getIntValue yields 0 for a missing key, so incomplete rows never match a real uid.
            if (f.getIntValue("uid") == uid && f.getIntValue("fuid") == fuid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts rows whose field equals value as a string, which is why callers pass "" + uid. Rows
     * without the key give null from getString and are skipped, because equals is called on value.
     */
    private static int count(String table, String key, String value) {
        int n = 0;
        for (Object o : serverTable(table)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                n++;
            }
        }
        return n;
    }

    /** Presses the positive button of the dialog shown last (the support library's AlertDialog). */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void otherUsersCenterFollowsAndUnfollows() {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        // The "uid" extra chooses whose page opens.
        Intent intent = new Intent().putExtra("uid", AppTestSupport.USER2_UID);
        OtherCenterActivity activity = Robolectric.buildActivity(OtherCenterActivity.class,
                intent.setClassName("cn.elnefen.mcbplus", OtherCenterActivity.class.getName())).setup().get();
        TextView name = (TextView) activity.findViewById(ResourceIds.getViewId("tv_user_name_other"));
        // Waiting for the name shows the profile has loaded before the follow button is used.
        waitFor(() -> "bob".equals(name.getText().toString()));
        ListView posts = (ListView) activity.findViewById(ResourceIds.getViewId("center_lv_other"));
        waitFor(() -> rows(posts) > 0);

        View follow = activity.findViewById(ResourceIds.getViewId("follow_btn_other"));
        assertTrue(follows(AppTestSupport.USER_UID, AppTestSupport.USER2_UID));
        follow.performClick();
        // followed is a string flag that the activity sets once the request finishes. Only after
        // that is the server table checked.
        waitFor(() -> "0".equals(activity.followed));
        assertFalse(follows(AppTestSupport.USER_UID, AppTestSupport.USER2_UID));
        follow.performClick();
        waitFor(() -> "1".equals(activity.followed));
        assertTrue(follows(AppTestSupport.USER_UID, AppTestSupport.USER2_UID));
    }

    @Test
    public void officialCenterListsThreadsAndUnfollows() {
        // opened by a tap on the official account's avatar in alice's following list
        FollowingActivity following = Robolectric.buildActivity(FollowingActivity.class,
                CenterFragmentTest.startFromCenter("following_layout")).setup().get();
        ListView users = (ListView) following.findViewById(R.id.comm_lv);
        // alice's following list holds two accounts.
        waitFor(() -> rows(users) == 2);
        View official = row(users, 1);
        assertEquals(AppTestSupport.OFFICIAL,
                ((TextView) official.findViewById(R.id.item_lv_following_name)).getText().toString());
        official.findViewById(R.id.item_lv_following_avatar).performClick();
        // The captured intent is reused unchanged, so the official page receives exactly the
        // extras that the list put in it.
        Intent intent = shadowOf(following).getNextStartedActivity();
        OfficalCenterActivity activity = Robolectric.buildActivity(OfficalCenterActivity.class, intent).setup().get();
        ListView threads = (ListView) activity.findViewById(ResourceIds.getViewId("center_lv_offical"));
        waitFor(() -> rows(threads) > 0);
        assertEquals(AppTestSupport.OFFICIAL,
                ((TextView) activity.findViewById(ResourceIds.getViewId("tv_user_name_offical"))).getText().toString());
        // Because alice starts out following the official account, one click unfollows.
        activity.findViewById(ResourceIds.getViewId("follow_btn_offical")).performClick();
        waitFor(() -> "0".equals(activity.followed));
        assertFalse(follows(AppTestSupport.USER_UID, AppTestSupport.OFFICIAL_UID));
    }

    @Test
    public void followWhenLoggedOutAsksForLogin() {
        Intent intent = new Intent().setClassName("cn.elnefen.mcbplus", OtherCenterActivity.class.getName())
                .putExtra("uid", AppTestSupport.USER2_UID);
        OtherCenterActivity activity = Robolectric.buildActivity(OtherCenterActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(ResourceIds.getViewId("tv_user_name_other"));
        waitFor(() -> "bob".equals(name.getText().toString()));
        activity.findViewById(ResourceIds.getViewId("follow_btn_other")).performClick();
        // The login screen is started for a result, so the request code is part of what the
        // activity expects back.
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Changing the request code in the activity breaks this assertion.
        assertEquals(5, login.requestCode);
    }

    @Test
    public void followingListShowsServerRows() {
        Intent intent = CenterFragmentTest.startFromCenter("following_layout");
        FollowingActivity activity = Robolectric.buildActivity(FollowingActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.comm_lv);
        // The only check is that the list settles at the two rows the server holds.
        waitFor(() -> rows(list) == 2);
    }

    /** Taps the list's load-more footer and waits for the end-of-data toast. */
    private static void loadMoreUntilEnd(ListView list) {
        // Clicking the footer's content view starts a load of the next page.
        list.findViewById(R.id.slistview_footer_content).performClick();
        // Matches the latest toast's text exactly, so a changed message also breaks every caller.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void followersListLoadsMoreAndFollowsBack() {
        Intent intent = CenterFragmentTest.startFromCenter("follows_layout");
        FollowsActivty activity = Robolectric.buildActivity(FollowsActivty.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.comm_lv);
        waitFor(() -> rows(list) == 2);
        // After load-more the count must still be 2. This shows the next page is empty and the
        // first page is not appended again.
        loadMoreUntilEnd(list);
        assertEquals(2, rows(list));
        // newest follower first: user5, whom alice does not follow yet
        View first = row(list, 0);
        assertEquals("user5", ((TextView) first.findViewById(R.id.item_lv_following_name)).getText().toString());
        // The row's button sends a follow for that user.
        first.findViewById(R.id.item_lv_following_btn).performClick();
        // user5's uid is 5.
        waitFor(() -> follows(AppTestSupport.USER_UID, 5));
    }

    @Test
    public void followersListRefreshesItsOwnUserAfterAnotherListCloses() {
        Intent mine = CenterFragmentTest.startFromCenter("follows_layout");
        // user5's followers (none yet), opened from user5's page
        OtherCenterActivity other = Robolectric.buildActivity(OtherCenterActivity.class, new Intent()
                .setClassName("cn.elnefen.mcbplus", OtherCenterActivity.class.getName()).putExtra("uid", 5)).setup().get();
        TextView name = (TextView) other.findViewById(ResourceIds.getViewId("tv_user_name_other"));
        waitFor(() -> "user5".equals(name.getText().toString()));
        // The followers entry on user5's page starts the first followers screen. Its intent is
        // taken from the shadow below.
        other.findViewById(ResourceIds.getViewId("follows_layout_other")).performClick();
        ActivityController<FollowsActivty> first = Robolectric.buildActivity(FollowsActivty.class,
                shadowOf(other).getNextStartedActivity()).setup();
        MultiStateView state = (MultiStateView) first.get().findViewById(R.id.multistateview);
        // EMPTY confirms user5 has no followers before alice follows him.
        waitFor(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
        // Pausing models the first screen going to the background under the second.
        first.pause();
        // alice's own followers list on top: she follows user5 back there, then closes it
        ActivityController<FollowsActivty> second = Robolectric.buildActivity(FollowsActivty.class, mine).setup();
        ListView secondList = (ListView) second.get().findViewById(R.id.comm_lv);
        waitFor(() -> rows(secondList) == 2);
        row(secondList, 0).findViewById(R.id.item_lv_following_btn).performClick();
        waitFor(() -> follows(AppTestSupport.USER_UID, 5));
        // Fully tears down the second screen before the first comes back.
        second.pause().stop().destroy();
        // onRefresh is called directly instead of through a pull gesture.
        first.resume().get().onRefresh();
        ListView list = (ListView) first.get().findViewById(R.id.comm_lv);
        // One row, and it is alice. alice's own followers list would show two rows here.
        waitFor(() -> rows(list) == 1);
        assertEquals("alice", ((TextView) row(list, 0).findViewById(R.id.item_lv_following_name)).getText().toString());
    }

    @Test
    public void myBlogsDeleteOnServer() {
        Intent intent = CenterFragmentTest.startFromCenter("ll_daily");
        DailyActivity activity = Robolectric.buildActivity(DailyActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.comm_lv);
        waitFor(() -> rows(list) > 0);
        // Read from the server before any change, this count is the expected number of rows both
        // before and after load-more.
        int before = count("blogs", "uid", "" + AppTestSupport.USER_UID);
        assertEquals(before, rows(list));
        // the list starts at page 0, so the first load-more asks for the next page, not the first again
        loadMoreUntilEnd(list);
        assertEquals(before, rows(list));
        // Deletion goes through a confirmation dialog, so the click alone changes nothing on the
        // server.
        row(list, 0).findViewById(R.id.item_lv_daily_del).performClick();
        confirm();
        // The server row is checked first, then the list is checked to drop the same row.
        waitFor(() -> count("blogs", "uid", "" + AppTestSupport.USER_UID) == before - 1);
        waitFor(() -> rows(list) == before - 1 || (before == 1 && rows(list) == 0));
    }

    @Test
    public void myActivitiesShowServerRows() {
        Intent intent = CenterFragmentTest.startFromCenter("ll_action");
        ActionActivity activity = Robolectric.buildActivity(ActionActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.comm_lv);
        // count is re-read on every poll, so the list must match the server's applies rows for
        // alice.
        waitFor(() -> rows(list) == count("applies", "uid", "" + AppTestSupport.USER_UID));
    }

    @Test
    public void favouriteRemovedOnServer() {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        // Built with no intent extras; it relies only on the logged-in session.
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.comm_lv);
        waitFor(() -> rows(list) == 2);
        row(list, 0).findViewById(R.id.item_lv_collect_btn).performClick();
        confirm();
        waitFor(() -> rows(list) == 1);
        // Checks that the server removed exactly one of alice's two favourites.
        assertEquals(1, count("favorites", "uid", "" + AppTestSupport.USER_UID));
    }

    @Test
    public void messageSwipedAwayIsDeletedOnServer() {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.comm_lv);
        waitFor(() -> rows(list) == 2);
        // The test clicks bottom_wrapper directly instead of performing a swipe gesture.
        row(list, 0).findViewById(R.id.bottom_wrapper).performClick();
        waitFor(() -> rows(list) == 1);
        // alice's pms rows must drop from two to one.
        assertEquals(1, count("pms", "uid", "" + AppTestSupport.USER_UID));
    }
}
