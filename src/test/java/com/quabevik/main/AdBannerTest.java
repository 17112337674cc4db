/*
 * Robolectric tests for the ad SDK: AdBanner loading from the server AppTestSupport starts and
 * opening the clicked link in QuabevikBrowser, BannerView and FullAd showing a full ad and the
 * order of its events, and AdRotator choosing the next ad across solutions. The rotator tests
 * build their banner through rotator(), which drops the banner's own queued request, gives it a
 * bare ViewFlipper and installs an AdRotator over hand-made solutions, so they need no network.
 * The banner field holds the last banner created, and tearDown destroys it after each test.
 */
package com.quabevik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.core.model.Ad;
import com.core.model.AdResponse;
import com.core.model.Creative;
import com.core.model.Solution;
import com.core.model.WebContent;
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

/**
 * A banner in an activity loads its ad from the stand-in server, and a click opens the ad's link;
 * its rotator takes the solutions' ads in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
    /**
     * Set by bannerLoadsAndClickOpensLink and by rotator(); tearDown destroys it so its handler
     * does not keep running into the next test.
     */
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
        // Points the SDK at the server's adbanner module before any ad object is created.
        AdSdk.setBaseUrl(AppTestSupport.BASE + "api/mobile/index.php?module=adbanner");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener record the last status it saw, from
        // either callback.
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
                // Returning false leaves every click URL to the banner's own handling.
                return false;
            }
        });
        activity.setContentView(banner);

        // Loaded: status 201, the rotator has put the ad in the flipper, its image is shown.
        AppTestSupport.waitFor(() -> banner.flipper != null && banner.flipper.getCurrentView() != null
                && ((ImageView) ((AdWebView) banner.flipper.getCurrentView()).getChildAt(0)).getDrawable() != null);
        // The last status either callback reported must be 201 once the image is on screen.
        assertEquals(201, status[0]);
        AdWebView ad = (AdWebView) banner.flipper.getCurrentView();
        BitmapDrawable image = (BitmapDrawable) ((ImageView) ad.getChildAt(0)).getDrawable();
        // The image served as the ad's picture is 64 pixels wide.
        assertEquals(64, image.getBitmap().getWidth());
        assertEquals("mcbad", banner.getCurrentAdName());

        ad.performClick();
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        String link = AppTestSupport.BASE + "static/ad.html";
        assertEquals(QuabevikBrowser.class.getName(), open.getComponent().getClassName());
        // The click opens QuabevikBrowser with the ad's link in the URLADDRESS extra.
        assertEquals(link, open.getStringExtra("URLADDRESS"));

        QuabevikBrowser browser = Robolectric.buildActivity(QuabevikBrowser.class, open).setup().get();
        assertNotNull(browser.webView);
        assertEquals(link, shadowOf(browser.webView).getLastLoadedUrl());
        // The browser loads the link at once and keeps its progress bar visible while loading.
        assertEquals(View.VISIBLE, browser.progressBar.getVisibility());
    }

    @Test
    public void bannerViewAndFullAdShowTheFullBannerAd() {
        AppTestSupport.startServer();
        AdSdk.setBaseUrl(AppTestSupport.BASE + "api/mobile/index.php?module=adbanner");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView popup = new BannerView(activity, "2", 320, 50);
        // tryShow is called only after isLoaded, and it must both succeed and make the container
        // visible.
        AppTestSupport.waitFor(popup::isLoaded);
        assertTrue(popup.tryShow());
        assertTrue(popup.getContainer().isShown());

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
        assertTrue(full.show(screen));
        // the ad closes itself after its count of seconds on screen
        AppTestSupport.waitFor(() -> events.contains("close"));
        // Exactly these three events in this order: no onStatus call, and each event only once.
        assertEquals(Arrays.asList("ready 201", "show", "close"), events);
    }

    @Test
    public void rotationWrapsToTheFirstSolutionsNextAd() {
        // Ad ids 11 to 13 go to the first solution, 21 to the second, and none to the third.
        Solution first = solution(1, 11, 12, 13);
        Solution second = solution(2, 21);
        Solution empty = solution(3);
        AdRotator rotator = rotator(Robolectric.buildActivity(Activity.class).setup().get(), new AdResponse(),
                first, second, empty);
        // past the empty last solution, and past the end of the list, comes the first one's next ad
        List<Ad> shown = new ArrayList<>();
        // Each solution keeps its own position: calls give first's 11, second's 21, then skip the
        // empty one and wrap to first's 12; after the removal they give second's 21 again and
        // first's 13.
        for (int i = 0; i < 3; i++) {
            shown.add(rotator.nextAd());
        }
        // with the last solution gone the list ends on one that has an ad
        rotator.adData.getSolutions().remove(empty);
        shown.add(rotator.nextAd());
        shown.add(rotator.nextAd());
        assertEquals(Arrays.asList(first.getAd(0), second.getAd(0), first.getAd(1), second.getAd(0), first.getAd(2)),
                shown);
    }

    @Test
    public void aSolutionWithNoAdNowAndThenStillLeavesTheOthersShown() {
        Solution full = solution(1, 11);
        Solution gap = solution(2);
        // the second solution's turn gives no ad
        gap.getAds().add(null);
        AdRotator rotator = rotator(Robolectric.buildActivity(Activity.class).setup().get(), new AdResponse(),
                full, gap);
        for (int i = 0; i < 3; i++) {
            assertSame(full.getAd(0), rotator.nextAd());
        }
    }

    @Test
    public void adsAfterAWebAdAreStillAdded() {
        Solution solution = solution(1, 11, 12);
        AdRotator rotator = rotator(Robolectric.buildActivity(Activity.class).setup().get(), new AdResponse(),
                solution);
        // Ad 0 gets a web creative; attachAdView must still return a view for it and for ad 1,
        // leaving two children in the flipper.
        solution.getAd(0).getCreatives().add(new Creative(new WebContent()));
        assertNotNull(rotator.attachAdView(solution.getAd(0)));
        assertNotNull(rotator.attachAdView(solution.getAd(1)));
        // banner here is the one rotator() created, whose flipper started empty.
        assertEquals(2, banner.flipper.getChildCount());
    }

    @Test
    public void rotationGoesOnWhenNoAdIsFoundForAWhile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Solution empty = solution(1);
        final Ad later = new Ad(empty, 11, 5, "", 1, 0, 1, 500, 320, 50);
        // no ad at the first try; the default ad comes at the second
        AdResponse response = new AdResponse() {
            // Counts getDefaultAd calls: the first returns null, and every later call returns
            // later.
            private int asks;

            @Override
            public Ad getDefaultAd() {
                return ++asks > 1 ? later : null;
            }
        };
        // The rotator returned is not needed; the test only waits until the banner's flipper shows
        // an ad view.
        rotator(activity, response, empty);
        activity.setContentView(banner);
        AppTestSupport.waitFor(() -> banner.flipper.getCurrentView() != null);
        assertSame(later, ((AdWebView) banner.flipper.getCurrentView()).getAd());
    }

    /** A rotator over the solutions on a banner that requests no ad itself. */
    private AdRotator rotator(Activity activity, AdResponse response, Solution... solutions) {
        banner = new AdBanner(activity, "1", 320, 50);
        // Must run right after construction, before the main looper delivers the message, so the
        // banner loads nothing on its own.
        banner.messageHandler.removeMessages(-101);
        // A new flipper with no children, so only views the rotator attaches appear in it.
        banner.flipper = new ViewFlipper(activity);
        response.getSolutions().addAll(Arrays.asList(solutions));
        // Installed as the banner's flipTask so the banner's own rotation uses this rotator and
        // response.
        banner.flipTask = new AdRotator(banner, response);
        return banner.flipTask;
    }

    private static Solution solution(int id, int... adIds) {
        // Every ad gets the same fixed parameters and differs only in its id; the order of getAds
        // is the order the rotator walks through.
        Solution solution = new Solution(id, 0, "s" + id, "", "", 0);
        for (int adId : adIds) {
            solution.getAds().add(new Ad(solution, adId, 5, "", 1, 0, 1, 500, 320, 50));
        }
        return solution;
    }
}
