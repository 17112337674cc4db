package cn.elnefen.mcbplus.module.swipeback;

import android.app.Activity;

public class SwipeBackUtils {

    /** Makes a translucent activity opaque again once a swipe settles. */
    public static void restoreActivityFromTranslucent(Activity activity) {
        // Activity.setTranslucent exists from API 21; its boolean result is not used here.
        activity.setTranslucent(false);
    }
}
