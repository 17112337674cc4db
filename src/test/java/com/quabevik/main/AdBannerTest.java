package com.quabevik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.core.view.AdWebView;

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
        if (banner != null) {
            banner.destroy();
        }
    }

    @Test
    public void bannerLoadsAndClickOpensLink() {
        AppTestSupport.startServer();
        AdSdk.setBaseUrl(AppTestSupport.BASE + "api/mobile/index.php?module=adbanner");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] status = new int[1];
        banner = new AdBanner(activity, "1", 320, 50);
        banner.setAdListener(new AdEventListener() {
            @Override
            public void onProgress(AdBanner b, int s) {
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
        activity.setContentView(banner);

        // Loaded: status 201, the rotator has put the ad in the flipper, its image is shown.
        AppTestSupport.waitFor(() -> banner.flipper != null && banner.flipper.getCurrentView() != null
                && ((ImageView) ((AdWebView) banner.flipper.getCurrentView()).getChildAt(0)).getDrawable() != null);
        assertEquals(201, status[0]);
        AdWebView ad = (AdWebView) banner.flipper.getCurrentView();
        BitmapDrawable image = (BitmapDrawable) ((ImageView) ad.getChildAt(0)).getDrawable();
        assertEquals(64, image.getBitmap().getWidth());
        assertEquals("mcbad", banner.getCurrentAdName());

        ad.performClick();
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
}
