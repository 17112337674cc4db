/*
 * Drives the journal and status release screens through their own UI against the test server and
 * checks the result in the server's tables and feed. setUp empties the draft and selected-image
 * tables, because that database survives from one test to the next. picture() gives a cache-dir
 * path, optionally backed by a small file. pick() imitates the add cell → album popup → picker
 * result flow, and press() answers the latest dialog. lastRow() returns the newest row the server
 * stored, which the tests compare with what they typed. The failure tests let the first attempt
 * fail, through a missing file or a bad form hash, and then accept the retry dialog.
 */
package cn.elnefen.mcbplus.ui.release;

import static cn.elnefen.mcbplus.AppTestSupport.serverTable;
import static cn.elnefen.mcbplus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.MainActivity;
import cn.elnefen.mcbplus.ui.center.CenterFragmentTest;
import cn.elnefen.mcbplus.ui.release.database.JournalDao;
import cn.elnefen.mcbplus.ui.release.database.SelectImageDao;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReleaseActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        // drafts live in the app's database, which outlives one test
        new JournalDao().deleteAll(new JournalDao().getAll());
        // Clearing selected images as well keeps draftSavedOnBackIsRestored from counting pictures
        // left by another test.
        new SelectImageDao().deleteAll(new SelectImageDao().getAll());
    }

    /**
     * With create false only the path is returned and no file is made. This lets a test pick a
     * picture that does not exist yet, or fill the path later.
     */
    private static String picture(String name, boolean create) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        if (create) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                // A short fixed byte sequence is enough for the file to exist with content; it is
                // not a full image.
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
            }
        }
        return f.getAbsolutePath();
    }

    /** Taps the add cell, chooses the album in the popup and returns the pictures as the picker does. */
    private static void pick(ReleaseBaseActivity activity, int recycler, String... paths) {
        RecyclerView cells = (RecyclerView) activity.findViewById(recycler);
        // A RecyclerView creates no child views until it is measured and laid out. Without this,
        // getChildAt below would return null.
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 1080, 300);
        // The add cell is expected to be the last child, after any pictures already chosen.
        cells.getChildAt(cells.getChildCount() - 1).findViewById(R.id.photo_img).performClick();
        // The album popup is not part of the activity's views, so it is fetched through the
        // application shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item_photo).performClick();
        // Captures the picker request so the result can be answered with the same intent, as the
        // activity expects.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> list = new ArrayList<>(java.util.Arrays.asList(paths));
        // The paths are handed back under "select_result" with RESULT_OK, as a real picker would
        // return them.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", list));
    }

    /**
     * button is a DialogInterface constant such as BUTTON_POSITIVE; the click goes to whichever
     * AlertDialog was shown last.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /**
     * The server appends rows, so the last element is the newest post. An empty table would make
     * the index −1.
     */
    private static JSONObject lastRow(String table) {
        com.alibaba.fastjson.JSONArray rows = serverTable(table);
        return rows.getJSONObject(rows.size() - 1);
    }

    private static ReleaseJournalActivity fillJournal(String title) {
        ReleaseJournalActivity activity = Robolectric.buildActivity(ReleaseJournalActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.title)).setText(title);
        ((EditText) activity.findViewById(R.id.content)).setText("今天的护肤心得");
        // radioButton1 picks the category; the first test expects it stored as catid "1".
        activity.findViewById(R.id.radioButton1).performClick();
        return activity;
    }

    @Test
    public void journalWithTwoPicturesAppearsInMyBlogs() throws Exception {
        ReleaseJournalActivity activity = fillJournal("两张图的日志");
        pick(activity, R.id.journal_recycler_view, picture("a.png", true), picture("b.png", true));
        activity.findViewById(R.id.commit).performClick();
        // Commit uploads and then posts asynchronously; the activity finishes only after the
        // server accepts.
        waitFor(activity::isFinishing);
        // Result code 1 is what the caller gets back on success.
        assertEquals(1, shadowOf(activity).getResultCode());
        JSONObject blog = lastRow("blogs");
        assertEquals("两张图的日志", blog.getString("subject"));
        assertEquals("1", blog.getString("catid"));
        assertEquals(2, blog.getJSONArray("pics").size());
        // The journal must also show in the user's blog list from the bloglist API, not only in
        // the raw table.
        assertTrue(AppTestSupport.http("GET", AppTestSupport.api("bloglist") + "&uid=" + AppTestSupport.USER_UID, null)
                .contains("两张图的日志"));
    }

    @Test
    public void draftSavedOnBackIsRestored() throws Exception {
        ReleaseJournalActivity activity = fillJournal("草稿");
        pick(activity, R.id.journal_recycler_view, picture("c.png", true));
        // Back is sent as a full down and up pair, as a real key press would be, so either handler
        // path is taken.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Running the main looper lets the confirm dialog show before the test looks at it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("back must only ask, not close", !activity.isFinishing() && ShadowDialog.getLatestDialog().isShowing());
        // The positive button saves the draft and closes the screen.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(activity::isFinishing);

        // A fresh activity is built with no extras and must restore title, picture and category
        // from the saved draft.
        ReleaseJournalActivity again = Robolectric.buildActivity(ReleaseJournalActivity.class).setup().get();
        assertEquals("草稿", ((TextView) again.findViewById(R.id.title)).getText().toString());
        assertEquals(1, again.selectedImages.size());
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.radioButton1)).isChecked());
    }

    @Test
    public void failedPictureUploadIsRetried() throws Exception {
        ReleaseJournalActivity activity = fillJournal("重试的日志");
        // The file is not created yet, so the first upload of this picture fails and the retry
        // dialog appears.
        String missing = picture("later.png", false);
        pick(activity, R.id.journal_recycler_view, missing);
        activity.findViewById(R.id.commit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The file now exists, so when the retry is accepted the upload can succeed.
        picture("later.png", true);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(activity::isFinishing);
        assertEquals("重试的日志", lastRow("blogs").getString("subject"));
        assertEquals(1, lastRow("blogs").getJSONArray("pics").size());
    }

    @Test
    public void refusedJournalOffersRetry() throws Exception {
        ReleaseJournalActivity activity = fillJournal("被拒的日志");
        // a stale form hash, as after the session is gone: the server refuses the post
        PrefsUtils.putString("formhash", "gone");
        activity.findViewById(R.id.commit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialog must report a text-data upload failure and offer a retry, not a picture
        // failure.
        assertEquals("文本数据上传失败.是否重试?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(activity::isFinishing);
        // After the retry the journal must still end up stored on the server.
        assertEquals("被拒的日志", lastRow("blogs").getString("subject"));
    }

    @Test
    public void statusWithPicturePostsToFeed() throws Exception {
        ReleaseTalkActivity activity = Robolectric.buildActivity(ReleaseTalkActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.release_content)).setText("今天天气很好，出门逛街去了");
        String jpeg = picture("d.jpg", false);
        // A real 60×40 JPEG is written over the path, because the feed sizes the picture from its
        // dimensions.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", new File(jpeg));
        pick(activity, R.id.talk_recycler_view, jpeg);
        activity.findViewById(R.id.commit).performClick();
        waitFor(activity::isFinishing);
        JSONObject status = lastRow("statuses");
        assertEquals("今天天气很好，出门逛街去了", status.getString("message"));
        // Only the presence of a picture on the status is checked, not its value.
        assertTrue(status.get("pic") != null);

        // it heads the center's my-feed list (second tab), the picture scaled by its size
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CenterFragmentTest.openCenter(main);
        ListView feed = CenterFragmentTest.myFeed(main);
        // The count must exceed the header and footer rows, so at least one data row has loaded.
        waitFor(() -> feed.getAdapter().getCount() > feed.getHeaderViewsCount() + feed.getFooterViewsCount());
        // A ListView creates child views only after measure and layout; the tall height makes room
        // for the first data row.
        feed.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 480, 4000);
        // The child index is the first data row's adapter position minus the first visible
        // position. With one header and nothing scrolled, that is child 1.
        View first = feed.getChildAt(feed.getHeaderViewsCount() - feed.getFirstVisiblePosition());
        assertEquals("今天天气很好，出门逛街去了",
                ((TextView) first.findViewById(R.id.hot_new_item_content)).getText().toString());
    }
}
