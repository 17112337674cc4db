/*
 * Follows startup from the launcher's SplashActivity, through the start page SplashActivityVideo,
 * to MainActivity, driving time with the main looper's clock. The first test runs the whole chain
 * against the test server and prints every visible text on the main screen. The other tests open
 * the start page directly with built intents and cover each branch. These branches are a cached
 * video that is allowed to play, a cached image when video is not allowed, no cache at all, and
 * the start button, which must cancel the timed jump.
 */
package cn.elnefen.mcbplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;

/** Start: launcher → start page → main screen, and the start page's three branches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    private static void advance(long ms) {
        // Moves the main looper's clock forward by ms, running every task posted for that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when no activity was started, so tests can assert that nothing opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Run as the program's start: `mvn test -Dtest=StartTest#launcherReachesMainScreen` prints what the
     * main screen shows.
     */
    @Test
    public void launcherReachesMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash shows a dialog first; the test accepts its positive button before anything
        // else proceeds.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The splash data arrives and its image is cached.
        AppTestSupport.waitFor(() -> splash.imagePath != null && new File(splash.imagePath).exists());
        // Advances the clock by 5.5 s, after which the splash must have started the start page.
        advance(3500 + 2000);
        Intent startPage = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivityVideo.class.getName(), startPage.getComponent().getClassName());
        assertEquals(splash.imagePath, startPage.getStringExtra("imagePath"));

        // Built from the captured intent so its extras, including imagePath, reach the start page.
        SplashActivityVideo start = Robolectric.buildActivity(SplashActivityVideo.class, startPage).setup().get();
        assertEquals(View.VISIBLE, start.imageBackground.getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.splash_login_ll).getVisibility());
        // Two seconds on the start page lead to the main screen.
        advance(2000);
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        HomeFragment home = (HomeFragment) mainScreen.fragments.get(0);
        AppTestSupport.waitFor(() -> !home.homeBeans.isEmpty() && !home.banners.isEmpty());
        StringBuilder shown = new StringBuilder();
        collectTexts(mainScreen.getWindow().getDecorView(), shown);
        // Printed so the run shows what a user would see on the main screen.
        System.out.println("Main screen shows:\n" + shown);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are collected; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static Intent startPage(String image, String video, boolean showVideo) {
        // A null path stands for nothing cached; isShowVideo says whether video may play.
        return new Intent(RuntimeEnvironment.getApplication(), SplashActivityVideo.class)
                .putExtra("imagePath", image).putExtra("videoPath", video).putExtra("isShowVideo", showVideo);
    }

    private static String cachedFile(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes are enough for the file to exist with content.
            out.write(new byte[]{1, 2, 3});
        }
        return file.getPath();
    }

    @Test
    public void cachedVideoPlaysWhenAllowedAndItsEndOpensMain() throws Exception {
        SplashActivityVideo start = Robolectric.buildActivity(SplashActivityVideo.class,
                startPage(cachedFile("s.jpg"), cachedFile("s.mp4"), true)).setup().get();
        assertEquals(View.INVISIBLE, start.imageBackground.getVisibility());
        assertEquals(View.VISIBLE, start.videoView.getVisibility());
        // Robolectric does not play video, so the completion listener is called directly, with a
        // null player.
        shadowOf(start.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(MainActivity.class.getName(), nextStarted(start));
    }

    @Test
    public void cachedImageShownWhenVideoNotAllowedThenMainAfterTwoSeconds() throws Exception {
        SplashActivityVideo start = Robolectric.buildActivity(SplashActivityVideo.class,
                startPage(cachedFile("s.jpg"), cachedFile("s.mp4"), false)).setup().get();
        assertEquals(View.INVISIBLE, start.videoView.getVisibility());
        assertEquals(View.VISIBLE, start.imageBackground.getVisibility());
        // At 1.9 s nothing has opened yet; 100 ms later, at 2 s, the main screen opens and the
        // start page finishes.
        advance(1900);
        assertEquals(null, nextStarted(start));
        advance(100);
        assertEquals(MainActivity.class.getName(), nextStarted(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void startButtonOpensOneMainActivity() {
        SplashActivityVideo start = Robolectric.buildActivity(SplashActivityVideo.class,
                startPage(null, null, true)).setup().get();
        // With null paths the start page shows its default image; the button opens the main screen
        // at once.
        start.startButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(start));
        // the 2 s jump was cancelled: no second main screen
        advance(2000);
        assertEquals(null, nextStarted(start));
    }

    @Test
    public void defaultImageWhenNothingCached() {
        SplashActivityVideo start = Robolectric.buildActivity(SplashActivityVideo.class,
                startPage(null, null, true)).setup().get();
        // No cached files: the video stays hidden and the default image shows.
        assertEquals(View.INVISIBLE, start.videoView.getVisibility());
        assertEquals(View.VISIBLE, start.imageBackground.getVisibility());
        advance(2000);
        assertEquals(MainActivity.class.getName(), nextStarted(start));
    }
}
