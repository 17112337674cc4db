/*
 * Tests the main screen's bottom bar and its one-time guide popups. Each click on a tab button is
 * followed by idling the main looper, so the fragment transaction has run before visibility is
 * checked. The guide test builds a second MainActivity to show that a guide closed once does not
 * show again in a new activity.
 */
package cn.elnefen.mcbplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    private static PopupWindow latestPopup() {
        // Robolectric records each popup window shown; this is the most recent one, whether or not
        // it is still showing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomBarSwitchesTabsAndHidesOnScroll() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(0, activity.getCurrentTab());
        int[] buttons = {R.id.main_tab_home, R.id.main_tab_category, R.id.main_tab_street, R.id.main_tab_center};
        // The order ends back on home, so home_lv is on screen for the touch part below.
        for (int tab : new int[]{1, 2, 3, 0}) {
            activity.findViewById(buttons[tab]).performClick();
            idle();
            assertEquals(tab, activity.getCurrentTab());
            for (int i = 0; i < 4; i++) {
                // Exactly one fragment is visible: the one for the current tab.
                assertEquals("tab " + i, i == tab, activity.fragments.get(i).isVisible());
            }
        }

        View bar = activity.findViewById(R.id.main_tab_rg);
        View list = activity.findViewById(R.id.home_lv);
        // Down at y=500, then a move to y=400 (a 100 px upward drag) hides the bar; moving back to
        // y=500 shows it again.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        assertEquals(View.GONE, bar.getVisibility());
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 500, 0));
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void eachGuideShowsOnceAndClosesOnTap() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        PopupWindow home = latestPopup();
        assertTrue(home.isShowing());
        // Tapping anywhere on the guide's root view closes it.
        home.getContentView().findViewById(R.id.help_root).performClick();
        assertFalse(home.isShowing());

        activity.findViewById(R.id.main_tab_category).performClick();
        idle();
        PopupWindow category = latestPopup();
        // The category tab shows its own guide, a new popup.
        assertNotSame(home, category);
        assertTrue(category.isShowing());
        category.getContentView().findViewById(R.id.help_root).performClick();
        assertFalse(category.isShowing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        again.findViewById(R.id.main_tab_category).performClick();
        idle();
        // Neither guide shows again in the new activity: the latest popup is still the closed
        // category guide.
        assertSame(category, latestPopup());
    }
}
