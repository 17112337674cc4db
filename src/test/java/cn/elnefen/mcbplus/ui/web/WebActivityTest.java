/*
 * Opens WebActivity on a link under the test server's base address with an author bean. It checks
 * that the page load was requested and that the author's name heads the screen. The WebView is a
 * Robolectric shadow, which only records calls, so the test sets canGoBack itself to steer the
 * back arrow between going back and closing.
 */
package cn.elnefen.mcbplus.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** A link item opens its page with the author in the title; back walks the history, then closes. */
    @Test
    public void opensTheLinkAndGoesBackThroughItsHistory() {
        String link = AppTestSupport.BASE + "page.html";
        AuthorDetailBean author = new AuthorDetailBean();
        author.setUsername("alice");
        author.setAvatar(AppTestSupport.BASE + "a.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("exterlink", link);
        intent.putExtra("authorDetail", author);
        // No server is started, since the shadow WebView fetches nothing.
        Activity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.view_web));
        // ShadowWebView keeps the last URL passed to loadUrl, which must be the link extra.
        assertEquals(link, web.getLastLoadedUrl());
        assertEquals("alice", ((TextView) activity.findViewById(R.id.user_info_middle_img_tv)).getText().toString());

        // With history present, the back arrow must call goBack once and leave the activity open.
        web.setCanGoBack(true);
        activity.findViewById(R.id.comm_tittle_actionbar_left_img).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With no history left, the same arrow closes the activity.
        web.setCanGoBack(false);
        activity.findViewById(R.id.comm_tittle_actionbar_left_img).performClick();
        assertTrue(activity.isFinishing());
    }
}
