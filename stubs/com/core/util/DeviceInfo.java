// Stand-in for the ad service core (com.core.util.DeviceInfo): the device's screen.
package com.core.util;

import android.content.res.Resources;

public final class DeviceInfo {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    private DeviceInfo() {
    }
}
