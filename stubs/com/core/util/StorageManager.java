// Stand-in for the ad service core (com.core.util.StorageManager): the core's small files,
// one per key under root/dir/key (root: the app's files dir, set by DataCollector.init).
package com.core.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class StorageManager {
    private static StorageManager instance;
    private static File root;

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    /** Sets the root under the app's files dir. */
    public static synchronized void init(Context context) {
        root = new File(context.getFilesDir(), "adcore");
    }

    public File getRootDir() {
        return root;
    }

    /** The stored value, or null when there is none. */
    public synchronized String read(String dir, String key) {
        File file = file(dir, key);
        try {
            return file != null && file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public void write(String dir, String key, String value) {
        store(dir, key, value, false);
    }

    public synchronized void append(String dir, String key, String value) {
        store(dir, key, value, true);
    }

    public synchronized void remove(String dir, String key) {
        File file = file(dir, key);
        if (file != null) {
            file.delete();
        }
    }

    public void delete(File file) {
        file.delete();
    }

    public void release() {
        synchronized (StorageManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private synchronized void store(String dir, String key, String value, boolean append) {
        File file = file(dir, key);
        if (file == null) {
            return;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            android.util.Log.w("StorageManager", "cannot write " + file, e);
        }
    }

    private static File file(String dir, String key) {
        return root == null ? null : new File(new File(root, dir), key);
    }
}
