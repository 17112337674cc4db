/*
 * Opens the picture preview on the second of three local paths with the delete button on. The test
 * deletes the shown picture, taps back, and checks the shortened list and the index the screen
 * hands back.
 */
package cn.elnefen.mcbplus.module.priview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PreviewPictureActivityTest {

    /** As the release screen opens it: local pictures, delete on; delete one, go back. */
    @Test
    public void deletingAPictureReturnsTheShorterList() {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPictureActivity.class);
        intent.putExtra("images", paths);
        // The position is 0-based and the counter is 1-based, so position 1 shows "2/3".
        intent.putExtra("position", 1);
        intent.putExtra("imageUrlType", "RES");
        intent.putExtra("addDeleteIcon", true);
        Activity activity = Robolectric.buildActivity(PreviewPictureActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.count);
        assertEquals("2/3", count.getText().toString());

        // Deleting b leaves index 1 on c, so the counter reads "2/2".
        activity.findViewById(R.id.btn_delete).performClick();
        assertEquals("2/2", count.getText().toString());
        // The action-bar back arrow finishes with RESULT_OK and the edited list.
        activity.findViewById(R.id.comm_tittle_actionbar_left_img).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/c.jpg"),
                shadow.getResultIntent().getStringArrayListExtra("select_result"));
        // The index after deletion is still 1.
        assertEquals(1, shadow.getResultIntent().getIntExtra("currentIndex", -1));
    }
}
