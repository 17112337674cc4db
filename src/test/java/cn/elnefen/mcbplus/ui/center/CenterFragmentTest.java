/*
 * Tests the center tab, the fourth tab of the main screen, against the test server. Most tests log
 * in, open the tab with openCenter, and wait until the user's name appears, which shows that the
 * profile has loaded. Views are found by resource name through ResourceIds. Results from started
 * screens are handed back with receiveResult, and server state is read directly through
 * AppTestSupport.serverTable. The tests cover the profile counts and both feeds, the album, crop
 * and upload flow for the cover, pull-to-reload, the signature edit round trip, and the logged-out
 * view.
 */
package cn.elnefen.mcbplus.ui.center;

import static cn.elnefen.mcbplus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.module.imageselect.imageselect.MultiImageSelectorActivity;
import cn.elnefen.mcbplus.ui.MainActivity;
import cn.elnefen.mcbplus.ui.center.lib.DragTopLayout;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.ui.setting.MySignurtrue;
import cn.elnefen.mcbplus.util.ResourceIds;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CenterFragmentTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** Opens the main screen on its fourth tab, as the bottom bar does. */
    public static View openCenter(MainActivity activity) {
        // Clicks the bottom bar's center button.
        activity.findViewById(R.id.main_tab_center).performClick();
        waitFor(() -> true);
        // Returns the CenterFragment's root view, or fails the test if none is attached.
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
        // The name is shown only once the profile has loaded.
        waitFor(() -> "alice".equals(text(root, "tv_user_name").getText().toString()));
        root.findViewById(ResourceIds.getViewId(entry)).performClick();
        // May be null when the tapped entry starts nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The center's my-feed list (its second tab). */
    public static android.widget.ListView myFeed(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) {
                // The feeds are child fragments of the CenterFragment, so they are found in its
                // child fragment manager.
                for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                    if (tab instanceof MyDynamicFragment) {
                        return (android.widget.ListView) tab.getView().findViewById(R.id.center_comm_lv);
                    }
                }
            }
        }
        throw new AssertionError("no my-feed tab");
    }

    static TextView text(View root, String name) {
        // Looks up a view by its resource name rather than by a compiled id.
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
        // At least one real row: the adapter counts more items than its headers and footers.
        waitFor(() -> feed.getAdapter().getCount() > feed.getHeaderViewsCount() + feed.getFooterViewsCount());
        // the second tab lists her own feed
        ((ViewGroup) ((ViewGroup) root.findViewById(ResourceIds.getViewId("user_viewpagerindicator"))).getChildAt(0))
                .getChildAt(1).performClick();
        // Tapping the second indicator tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) root.findViewById(R.id.center_view_pager)).getCurrentItem());
        android.widget.ListView own = myFeed(activity);
        waitFor(() -> own.getAdapter().getCount() > own.getHeaderViewsCount() + own.getFooterViewsCount());

        root.findViewById(ResourceIds.getViewId("ll_daily")).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyActivity.class.getName(), next.getComponent().getClassName());
        // The default of true means that a missing extra fails the check; the daily screen opens
        // with other=false for the user's own daily.
        assertEquals(false, next.getBooleanExtra("other", true));
    }

    @Test
    public void coverFromAlbumIsCroppedAndUploaded() throws Exception {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openCenter(activity);
        waitFor(() -> "alice".equals(text(root, "tv_user_name").getText().toString()));
        // The cover as the server stores it now, so a change can be detected after the upload.
        String oldCover = cover();
        root.findViewById(ResourceIds.getViewId("zoomeview")).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_photo).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A real 4x4 PNG, so the picked file decodes as an image.
        writePng(picked);
        // Hands the picker's result back with the same select_result extra the picker returns.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picked.getPath()))));
        // the crop screen writes its output where the center asked
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop request names its output file in the "output" extra; writing a PNG there stands
        // in for the crop screen, which does not run.
        writePng(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload has reached the server once coverbg changes.
        waitFor(() -> !oldCover.equals(cover()));
        // The new cover must also be written into the cached userinfo in the "user" preferences.
        waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("user", 0)
                .getString("userinfo", "").contains(cover()));
    }

    @Test
    public void pullDownReloadsProfileFromServer() {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        // a stale cached profile is shown first
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0);
        JSONObject cached = JSON.parseObject(prefs.getString("userinfo", ""));
        // Sets the cached following count to 7, which differs from the server's 2, so the test can
        // see which source is shown.
        cached.getJSONObject("Variables").getJSONObject("list").put("following", "7");
        // commit writes synchronously, so the activity built next reads the changed value.
        prefs.edit().putString("userinfo", cached.toJSONString()).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openCenter(activity);
        waitFor(() -> "7".equals(text(root, "following_num").getText().toString()));

        DragTopLayout drag = (DragTopLayout) root.findViewById(R.id.drag_layout);
        int x = drag.getWidth() / 2;
        // The drag starts 5 px inside child 1, and pull is the height of child 0.
        int y = drag.getChildAt(1).getTop() + 5;
        int pull = drag.getChildAt(0).getHeight();
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, each lowering the finger by a tenth of pull, so the last move reaches y
            // plus pull.
            drag.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y + pull * i / 10, 0));
        }
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y + pull, 0));
        // After the release the profile is fetched again, and the server's count of 2 replaces the
        // cached 7.
        waitFor(() -> "2".equals(text(root, "following_num").getText().toString()));
    }

    @Test
    public void editedSignatureShowsInTheCenter() {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openCenter(activity);
        waitFor(() -> "alice".equals(text(root, "tv_user_name").getText().toString()));
        root.findViewById(ResourceIds.getViewId("edit_sign_btn")).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Builds the signature screen from the very intent the center started for a result.
        MySignurtrue sign = Robolectric.buildActivity(MySignurtrue.class, request).setup().get();
        ((EditText) sign.findViewById(R.id.signurtrue_edit)).setText("今天也要好好护肤");
        // The action bar's right text saves the signature and sets the screen's result.
        sign.findViewById(R.id.comm_tittle_actionbar_right_text).performClick();
        // Forwards the signature screen's result to the main activity, as returning from it would.
        shadowOf(activity).receiveResult(request, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("今天也要好好护肤", text(root, "tv_sign").getText().toString());
    }

    private static String cover() {
        // Scans the server's users table for the test user; fails if the user is absent.
        for (Object o : AppTestSupport.serverTable("users")) {
            if (AppTestSupport.USER.equals(((JSONObject) o).getString("username"))) {
                return ((JSONObject) o).getString("coverbg");
            }
        }
        throw new AssertionError("no user");
    }

    private static void writePng(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void loggedOutShowsLoginEntries() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = openCenter(activity);
        // Logged out, the login panel shows and the profile panel is gone.
        assertEquals(View.VISIBLE, root.findViewById(ResourceIds.getViewId("center_unlogin")).getVisibility());
        assertEquals(View.GONE, root.findViewById(ResourceIds.getViewId("center")).getVisibility());
        root.findViewById(ResourceIds.getViewId("login_btn")).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default of true means that the login screen must be opened with splash explicitly
        // set to false.
        assertEquals(false, next.getBooleanExtra("splash", true));
    }
}
