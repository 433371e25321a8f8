/*
 * Lazily builds three process-wide helpers on first request: a ThreadPoolHelper built with 4, 4
 * and 60 * 1000, another built with 1, 1 and 60 * 1000, and a Handler bound to a dedicated
 * HandlerThread. Each getter is synchronized on the class, so concurrent first callers still share
 * one instance.
 */
package com.dalneno.wallpaper.task;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The app's background threads: a general pool, a pool for downloads and a looper-backed worker.
 */
public class TaskExecutor {

    private static ThreadPoolHelper instance;
    private static ThreadPoolHelper downloader;
    private static Handler worker;

    public static synchronized ThreadPoolHelper getInstance() {
        if (instance == null) {
            instance = new ThreadPoolHelper(4, 4, 60 * 1000);
        }
        return instance;
    }

    public static synchronized ThreadPoolHelper getDownloader() {
        if (downloader == null) {
            downloader = new ThreadPoolHelper(1, 1, 60 * 1000);
        }
        return downloader;
    }

    public static synchronized Handler getWorker() {
        if (worker == null) {
            // The thread is started before getLooper is called, because getLooper returns a looper
            // only for a thread that is running.
            HandlerThread thread = new HandlerThread("worker");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }
}
