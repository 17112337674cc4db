// Stand-in for the ad service core (com.sdk.util.Logger): the debug log for one ad space.
package com.sdk.util;

import android.content.Context;
import android.util.Log;

public class Logger {
    private final String tag;
    private final String adSpaceId;

    public Logger(Context context, String className, String adSpaceId) {
        this.tag = className.substring(className.lastIndexOf('.') + 1);
        this.adSpaceId = adSpaceId;
    }

    public void log(String message) {
        Log.d(tag, "[" + adSpaceId + "] " + message);
    }
}
