// Stand-in for Google Analytics v3 (EasyTracker): one tracker per app, screen start/stop kept in memory; no network.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker extends Tracker {

    private static EasyTracker instance;

    private Activity currentActivity;

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    /**
     * Sends no hit, unlike GA auto tracking.
     */
    public void activityStart(Activity activity) {
        currentActivity = activity;
    }

    public void activityStop(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
