package cn.elnefen.mcbplus.module;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Gives the screens the app's analytics tracker.
 */
public class AnalyticsModule {

    public static EasyTracker getAnalyticsHelper(Context context) {
        // The context is passed straight through, and EasyTracker hands back its one shared
        // tracker.
        return EasyTracker.getInstance(context);
    }
}
