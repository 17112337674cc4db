// Stand-in for the ad service core (com.core.util.Utils): number parsing and asset images.
package com.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class Utils {
    private Utils() {
    }

    /** 0 when s is null or not a number. */
    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static boolean isNumber(String s) {
        return s != null && s.matches("[0-9]+");
    }

    /** The image in the app's assets, or null when it is not there. */
    public static Bitmap loadAssetBitmap(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
