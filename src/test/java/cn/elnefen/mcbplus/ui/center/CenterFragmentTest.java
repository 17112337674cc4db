package cn.elnefen.mcbplus.ui.center;

import static cn.elnefen.mcbplus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.MainActivity;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.util.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CenterFragmentTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** Opens the main screen on its fourth tab, as the bottom bar does. */
    static View openCenter(MainActivity activity) {
        activity.findViewById(R.id.main_tab_center).performClick();
        waitFor(() -> true);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no center tab");
    }

    /** Logged in as alice: taps an entry of the center and returns the intent it starts. */
    static Intent startFromCenter(String entry) {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openCenter(activity);
        waitFor(() -> "alice".equals(text(root, "tv_user_name").getText().toString()));
        root.findViewById(ResourceIds.getViewId(entry)).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static TextView text(View root, String name) {
        return (TextView) root.findViewById(ResourceIds.getViewId(name));
    }

    @Test
    public void loggedInShowsProfileCountsAndFeeds() {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openCenter(activity);
        waitFor(() -> "alice".equals(text(root, "tv_user_name").getText().toString()));
        assertEquals(View.VISIBLE, root.findViewById(ResourceIds.getViewId("center")).getVisibility());
        // alice follows 1 and 3; bob and user5 follow her; she has two favourites and two pms
        assertEquals("2", text(root, "following_num").getText().toString());
        assertEquals("2", text(root, "follows_num").getText().toString());
        assertEquals("2", text(root, "favor_num").getText().toString());
        assertEquals("2", text(root, "notice_num").getText().toString());
        // the followed feed (tab 0) lists the posts of alice and of the users she follows
        android.widget.ListView feed = (android.widget.ListView) root.findViewById(R.id.center_view_pager)
                .findViewById(R.id.center_comm_lv);
        waitFor(() -> feed.getAdapter().getCount() > feed.getHeaderViewsCount() + feed.getFooterViewsCount());

        root.findViewById(ResourceIds.getViewId("ll_daily")).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, next.getBooleanExtra("other", true));
    }

    @Test
    public void loggedOutShowsLoginEntries() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openCenter(activity);
        assertEquals(View.VISIBLE, root.findViewById(ResourceIds.getViewId("center_unlogin")).getVisibility());
        assertEquals(View.GONE, root.findViewById(ResourceIds.getViewId("center")).getVisibility());
        root.findViewById(ResourceIds.getViewId("login_btn")).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, next.getBooleanExtra("splash", true));
    }
}
