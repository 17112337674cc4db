/*
 * Tests the street tab and its per-category details screen against the test server, without
 * logging in. openStreetTab clicks the tab in a MainActivity and finds the StreetFragment among
 * the fragments. It then waits until the fragment's streets list is filled, and the tests paginate
 * through onLoadMore or the footer. Category screens get their number in the "clazz" extra, built
 * either by the tab's button or directly. The help popup test builds a second MainActivity to
 * check that the popup is not shown again.
 */
package cn.elnefen.mcbplus.ui.street;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.bean.StreetBean;
import cn.elnefen.mcbplus.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StreetTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    private static StreetFragment openStreetTab(MainActivity main) {
        // The condition is always true, so this call only serves whatever waitFor does before it
        // checks.
        AppTestSupport.waitFor(() -> true);
        main.findViewById(R.id.main_tab_street).performClick();
        AppTestSupport.waitFor(() -> true);
        // findFirst().get() throws if no StreetFragment was added, which fails the test at once.
        StreetFragment street = (StreetFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StreetFragment).findFirst().get();
        AppTestSupport.waitFor(() -> street.streets != null && !street.streets.isEmpty());
        return street;
    }

    @Test
    public void streetTabListsPicturePostsPagesAndOpensCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StreetFragment street = openStreetTab(main);
        int first = street.streets.size();
        for (StreetBean b : street.streets) {
            // Every listed post must carry a picture list with at least one url.
            assertTrue(b.getImglist().contains("url"));
        }
        street.onLoadMore();
        // A second page must add rows; comparing with the first page's size shows the list grew
        // rather than being replaced.
        AppTestSupport.waitFor(() -> street.streets.size() > first);

        street.getView().findViewById(R.id.Miscellaneous).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StreetDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The Miscellaneous button passes category 7, and every post shown must then belong to
        // catid "7".
        assertEquals(7, next.getIntExtra("clazz", 0));
        StreetDetailsActivity details = Robolectric.buildActivity(StreetDetailsActivity.class, next).setup().get();
        AppTestSupport.waitFor(() -> !details.streets.isEmpty());
        for (StreetBean b : details.streets) {
            assertEquals("7", b.getCatid());
        }
        // load-more past the category's last post: the footer stops loading and says so
        details.listView.findViewById(R.id.slistview_footer_content).performClick();
        AppTestSupport.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // When nothing more loads, the footer goes back to its idle label instead of staying in a
        // loading state.
        assertEquals("查看更多", ((TextView) details.listView.findViewById(R.id.slistview_footer_hint_textview)).getText().toString());
    }

    @Test
    public void helpPopupShowsOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openStreetTab(main);
        // The help popup shows the first time the street tab opens; the application shadow keeps
        // the latest one shown.
        PopupWindow help = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView text = (TextView) ((ViewGroup) help.getContentView()).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("学院大街"));
        assertTrue(help.isShowing());
        // Tapping the popup's root view dismisses it.
        help.getContentView().findViewById(R.id.help_root).performClick();
        assertTrue(!help.isShowing());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        openStreetTab(again);
        // The latest popup is still the first one, so opening the tab again created no new popup.
        assertSame(help, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void emptyCategoryShowsEmptyState() {
        // Category 3 has no posts on the test server, so the details screen must switch to its
        // empty state.
        Intent intent = new Intent().putExtra("clazz", 3);
        intent.setClassName("cn.elnefen.mcbplus", StreetDetailsActivity.class.getName());
        StreetDetailsActivity details = Robolectric.buildActivity(StreetDetailsActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> details.stateView.getViewState() == MultiStateView.ViewState.EMPTY);
    }
}
