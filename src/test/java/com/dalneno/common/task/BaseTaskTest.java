/*
 * Checks that BaseTask, run on a worker thread, reports to its TaskCallback on the main looper
 * thread. A value given to setResult reaches onSuccess, and an exception thrown from doTask or
 * given to setError reaches onFailed.
 */
package com.dalneno.common.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {

    /**
     * Keeps the last callback's value and the thread it ran on, so a test can see which thread
     * delivered it.
     */
    private static class Recorder implements TaskCallback {
        Object result;
        Exception error;
        Thread thread;

        @Override
        public void onSuccess(Object result) {
            this.result = result;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailed(Exception e) {
            error = e;
            thread = Thread.currentThread();
        }
    }

    /**
     * join makes doTask finish before the main looper is idled, and idling runs the queued
     * callback, so the recorder is filled when this returns.
     */
    private Recorder runInBackground(BaseTask task) throws Exception {
        Recorder recorder = new Recorder();
        task.setCallback(recorder);
        Thread worker = new Thread(task);
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    @Test
    public void deliversResultOnMainThread() throws Exception {
        Recorder recorder = runInBackground(new BaseTask() {
            @Override
            protected void doTask() {
                setResult("page");
            }
        });

        assertEquals("page", recorder.result);
        assertNull(recorder.error);
        // The thread is compared as well as the value, because a direct call on the worker would
        // also fill result.
        assertEquals(Looper.getMainLooper().getThread(), recorder.thread);
    }

    @Test
    public void deliversThrownOrSetErrorOnMainThread() throws Exception {
        final Exception thrown = new Exception("offline");
        Recorder failed = runInBackground(new BaseTask() {
            @Override
            protected void doTask() throws Exception {
                throw thrown;
            }
        });
        assertEquals(thrown, failed.error);
        assertEquals(Looper.getMainLooper().getThread(), failed.thread);

        final Exception set = new Exception("no space");
        Recorder reported = runInBackground(new BaseTask() {
            @Override
            protected void doTask() {
                setError(set);
            }
        });
        assertEquals(set, reported.error);
        // Only onFailed ran, so result stays null.
        assertNull(reported.result);
    }
}
