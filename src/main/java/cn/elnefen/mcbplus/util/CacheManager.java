/*
 * Keeps string values on disk in an "http" folder under the app cache directory, one file per key,
 * named by the key's MD5 hex. One instance, built from the application context, is shared. get
 * returns null for an entry that is missing or unreadable, and put overwrites the entry and prints
 * any write error.
 */
package cn.elnefen.mcbplus.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Response text cache: one file per key in the app's cache dir; a missing entry reads as null.
 */
public class CacheManager {

    private static CacheManager instance;

    private final File dir;

    private CacheManager(Context context) {
        dir = new File(context.getCacheDir(), "http");
        // Recreated before each write as well, because the contents of the cache directory can be
        // cleared while the app runs.
        dir.mkdirs();
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context.getApplicationContext());
        }
        return instance;
    }

    public String get(String key) {
        File file = new File(dir, Md5Util.md5(key));
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The whole file is read into a buffer sized from its length and decoded as UTF-8, the
            // same encoding put writes.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String key, String value) {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, Md5Util.md5(key)))) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
