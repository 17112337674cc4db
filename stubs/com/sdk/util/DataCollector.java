// Stand-in for the ad service core (com.sdk.util.DataCollector): keeps the SDK's logs in the
// core's storage (StorageManager), one file per dir and key.
package com.sdk.util;

import android.content.Context;

import com.core.util.StorageManager;

public final class DataCollector {
    private static final DataCollector INSTANCE = new DataCollector();

    public static void init(Context context) {
        StorageManager.init(context);
    }

    public static DataCollector getInstance() {
        return INSTANCE;
    }

    public void save(String dir, String key, String value) {
        StorageManager.getInstance().write(dir, key, value);
    }

    public void append(String dir, String key, String value) {
        StorageManager.getInstance().append(dir, key, value);
    }
}
