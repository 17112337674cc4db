package com.quabevik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.core.view.AdWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.elnefen.mcbplus.AppTestSupport;

/** A banner in an activity loads its ad from the stand-in server, and a click opens the ad's link. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
    private AdBanner banner;

    @After
    public void tearDown() {
        // Only the first test sets banner, so the second has nothing to destroy.
        if (banner != null) {
            banner.destroy();
        }
    }

    @Test
    public void bannerLoadsAndClickOpensLink() {
        AppTestSupport.startServer();
        // Points the ad SDK at the test server's banner module.
        AdSdk.setBaseUrl(AppTestSupport.BASE + "api/mobile/index.php?module=adbanner");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener write a value the test reads.
        final int[] status = new int[1];
        banner = new AdBanner(activity, "1", 320, 50);
        banner.setAdListener(new AdEventListener() {
            @Override
            public void onProgress(AdBanner b, int s) {
                // Both callbacks write the same slot, so the last one wins; 201 is expected once
                // loading ends.
                status[0] = s;
            }

            @Override
            public void onStateChange(AdBanner b, int s) {
                status[0] = s;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public boolean shouldIntercept(String url) {
                return false;
            }
        });
        // The banner is put on screen before the wait so it loads as it would in an app.
        activity.setContentView(banner);

        // Loaded: status 201, the rotator has put the ad in the flipper, its image is shown.
        AppTestSupport.waitFor(() -> banner.flipper != null && banner.flipper.getCurrentView() != null
                && ((ImageView) ((AdWebView) banner.flipper.getCurrentView()).getChildAt(0)).getDrawable() != null);
        assertEquals(201, status[0]);
        AdWebView ad = (AdWebView) banner.flipper.getCurrentView();
        BitmapDrawable image = (BitmapDrawable) ((ImageView) ad.getChildAt(0)).getDrawable();
        // The served picture is 64 pixels wide.
        assertEquals(64, image.getBitmap().getWidth());
        assertEquals("mcbad", banner.getCurrentAdName());

        ad.performClick();
        // Peek leaves the intent in place for getNextStartedActivity to take.
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        String link = AppTestSupport.BASE + "static/ad.html";
        assertEquals(QuabevikBrowser.class.getName(), open.getComponent().getClassName());
        assertEquals(link, open.getStringExtra("URLADDRESS"));

        QuabevikBrowser browser = Robolectric.buildActivity(QuabevikBrowser.class, open).setup().get();
        assertNotNull(browser.webView);
        assertEquals(link, shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser.progressBar.getVisibility());
    }

    @Test
    public void bannerViewAndFullAdShowTheFullBannerAd() {
        AppTestSupport.startServer();
        AdSdk.setBaseUrl(AppTestSupport.BASE + "api/mobile/index.php?module=adbanner");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView popup = new BannerView(activity, "2", 320, 50);
        AppTestSupport.waitFor(popup::isLoaded);
        // tryShow succeeds only once isLoaded has turned true.
        assertTrue(popup.tryShow());
        assertTrue(popup.getContainer().isShown());

        // Records callbacks in order so the sequence can be checked exactly.
        final List<String> events = new ArrayList<>();
        FullAd full = new FullAd(activity, "2");
        full.setListener(new AdActionListener() {
            @Override public void onClose() { events.add("close"); }
            @Override public boolean onUrlClick(String url) { return false; }
            @Override public void onStatus(int status) { events.add("status " + status); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onProgress(int progress) { }
            @Override public void onReady(int status) { events.add("ready " + status); }
        });
        AppTestSupport.waitFor(() -> events.contains("ready 201"));
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        // Showing waits for ready 201 so the ad has content to show.
        assertTrue(full.show(screen));
        // the ad closes itself after its count of seconds on screen
        AppTestSupport.waitFor(() -> events.contains("close"));
        // Any onStatus callback would add a "status" entry and fail this exact order.
        assertEquals(Arrays.asList("ready 201", "show", "close"), events);
    }
}
