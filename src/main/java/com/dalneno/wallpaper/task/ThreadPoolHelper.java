/*
 * Wraps a ThreadPoolExecutor that is created on the first execute call from the sizes given to the
 * constructor, with keepAliveTime read as milliseconds.
 */
package com.dalneno.wallpaper.task;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {

    volatile ThreadPoolExecutor executor;
    int corePoolSize;
    int maxPoolSize;
    long keepAliveTime;

    public ThreadPoolHelper(int corePoolSize, int maxPoolSize, long keepAliveTime) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveTime = keepAliveTime;
    }

    private ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // The lock is on the class, so all helpers share it; the second null check keeps one
            // executor per helper.
            synchronized (ThreadPoolHelper.class) {
                if (executor == null) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // The queue is unbounded, so once corePoolSize threads are busy, new tasks
                    // wait here rather than growing the pool toward maxPoolSize.
                    LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    ThreadPoolExecutor.AbortPolicy handler = new ThreadPoolExecutor.AbortPolicy();
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
                }
            }
        }
        return executor;
    }

    public void execute(Runnable task) {
        // Ensures the volatile field is set before the next line reads it.
        getExecutor();
        executor.execute(task);
    }

}
