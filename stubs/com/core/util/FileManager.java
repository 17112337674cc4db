// Stand-in for the ad service core (com.core.util.FileManager): runs the core's downloads and
// uploads off the main thread.
package com.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileManager {
    private static FileManager instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "adcore-io");
        t.setDaemon(true);
        return t;
    });

    public static synchronized FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** Stops taking work; the next getInstance starts afresh. */
    public void release() {
        synchronized (FileManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
        executor.shutdown();
    }
}
