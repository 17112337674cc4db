// Stand-in for the ad service core (com.core.util.Logger): the core's debug log for one ad space.
package com.core.util;

import android.content.Context;

public class Logger extends com.sdk.util.Logger {
    public Logger(Context context, String className, String adSpaceId) {
        super(context, className, adSpaceId);
    }
}
