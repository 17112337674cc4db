// Stand-in for the ad service core (com.sdk.util.ClickReporter): calls the ads' tracking URLs.
package com.sdk.util;

import android.util.Log;

import com.core.common.CommonUtils;
import com.core.util.FileManager;

import java.util.ArrayList;
import java.util.List;

public final class ClickReporter {
    private static final ClickReporter INSTANCE = new ClickReporter();

    public static ClickReporter getInstance() {
        return INSTANCE;
    }

    /** GETs each URL in the background; the list may be changed once this returns. */
    public void report(List<?> urls) {
        final List<Object> copy = new ArrayList<Object>(urls);
        FileManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (Object url : copy) {
                    try {
                        CommonUtils.get(String.valueOf(url));
                    } catch (Exception e) {
                        Log.w("ClickReporter", "tracking " + url + " failed: " + e);
                    }
                }
            }
        });
    }
}
