/*
 * Hands out one process-wide cached thread pool, which starts threads on demand and reuses idle
 * ones; the holder is created lazily with double-checked locking.
 */
package com.kx.android.lib.recorder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    /**
     * Marked volatile so a thread that skips the lock still sees a fully built instance.
     */
    private static volatile ThreadPool instance;
    private final ExecutorService cachedPools = Executors.newCachedThreadPool();

    public static ThreadPool getInstance() {
        if (instance == null) {
            synchronized (ThreadPool.class) {
                if (instance == null) {
                    instance = new ThreadPool();
                }
            }
        }
        return instance;
    }

    public ExecutorService getCachedPools() {
        return cachedPools;
    }
}
