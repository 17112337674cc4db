/*
 * Drives the multi-image picker over a content provider registered as the "media" authority, which
 * serves two empty picture files from the cache directory. openOverTwoPictures fills the static
 * files array before it registers the provider, because the provider reads that array when it is
 * queried. The tests tap grid cells by position. Cell 0 is the camera tile, and cells 1 and 2 are
 * the two pictures.
 */
package cn.elnefen.mcbplus.module.imageselect.imageselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import cn.elnefen.mcbplus.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {
    /**
     * Shared between the tests and Media; it must be set before the picker queries the provider.
     */
    static File[] files;

    /** The device's picture store: two pictures. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the selection and sort order and returns one row per file, holding its absolute
         * path, in the order of files.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            for (File f : files) c.addRow(new Object[]{f.getAbsolutePath()});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** As the release screen opens it (camera tile, multi-select): pick both, then deselect one. */
    @Test
    public void returnsTheChosenFiles() throws Exception {
        // Opens the picker with a limit of 9, which is well above the two pictures.
        Activity activity = openOverTwoPictures(9);
        GridView grid = activity.findViewById(R.id.image_select_grid);
        // Three cells: the camera tile plus two pictures.
        assertEquals(3, grid.getAdapter().getCount());

        // Select the second picture, then the first, then tap the second again to deselect it,
        // leaving only files[0] chosen.
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        // Commit returns the chosen paths as the activity result.
        activity.findViewById(R.id.image_select_commit).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList(files[0].getAbsolutePath()),
                shadow.getResultIntent().getStringArrayListExtra("select_result"));
    }

    /** With the one allowed picture already picked, the camera tile does not open the camera. */
    @Test
    public void theCameraStaysClosedAtTheLimit() throws Exception {
        // Registers a camera activity for ACTION_IMAGE_CAPTURE, so a started camera would resolve;
        // without it, an empty getNextStartedActivity would prove nothing about the limit.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);

        // The limit is 1, so picking one picture reaches it.
        Activity activity = openOverTwoPictures(1);
        GridView grid = activity.findViewById(R.id.image_select_grid);
        // Picks the first picture, then taps the camera tile at position 0.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 0, 0);

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** As the release screen opens it: camera tile, multi-select, over a store of two pictures. */
    private static Activity openOverTwoPictures(int maxCount) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Created on disk so the paths the provider reports name real files.
        files = new File[]{new File(dir, "p1.jpg"), new File(dir, "p2.jpg")};
        for (File f : files) f.createNewFile();
        // "media" is the MediaStore authority, so the picker's queries on MediaStore URIs reach
        // Media.
        Robolectric.setupContentProvider(Media.class, "media");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", maxCount);
        // Extras as the release screen sends them: camera tile shown, at most maxCount picks,
        // multi-select mode 1.
        intent.putExtra("select_count_mode", 1);
        return Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
    }
}
