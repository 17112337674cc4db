// Stand-in for the ad service core (com.sdk.util.CacheCleaner): drops empty files (downloads cut
// short) from the core's storage.
package com.sdk.util;

import com.core.util.StorageManager;

import java.io.File;

public final class CacheCleaner {
    private CacheCleaner() {
    }

    public static void clean() {
        File root = StorageManager.getInstance().getRootDir();
        File[] dirs = root == null ? null : root.listFiles();
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && file.length() == 0) {
                        file.delete();
                    }
                }
            }
        }
    }
}
