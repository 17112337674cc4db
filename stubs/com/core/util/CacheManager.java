// Stand-in for the ad service core (com.core.util.CacheManager): ad images already loaded, by URL.
package com.core.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public final class CacheManager {
    private static CacheManager instance;
    private final Map<String, Bitmap> images = new HashMap<String, Bitmap>();

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public synchronized Bitmap get(String url) {
        return images.get(url);
    }

    public synchronized void put(String url, Bitmap image) {
        images.put(url, image);
    }

    public synchronized void release() {
        images.clear();
    }
}
