package com.dalneno.common.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doTask on the calling thread, then hands the result, or the error set or thrown, to the
 * callback on the main thread (callbacks touch views).
 */
public abstract class BaseTask implements Runnable {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected TaskState state = TaskState.READY;
    private TaskCallback callback;
    private Object result;
    private Exception error;

    protected abstract void doTask() throws Exception;

    @Override
    public void run() {
        try {
            doTask();
        } catch (Exception e) {
            setError(e);
        }
        final TaskCallback target = callback;
        final Object taskResult = result;
        final Exception taskError = error;
        if (target != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (taskError != null) {
                        target.onFailed(taskError);
                    } else {
                        target.onSuccess(taskResult);
                    }
                }
            });
        }
    }

    /**
     * Clears the last run's outcome before the task is queued again.
     */
    public void prepare() {
        result = null;
        error = null;
        reset();
    }

    public void reset() {
        state = TaskState.READY;
    }

    public void cancel() {
        state = TaskState.CANCEL;
    }

    public TaskState getState() {
        return state;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    protected void setResult(Object result) {
        this.result = result;
    }

    public void setError(Exception error) {
        this.error = error;
    }
}
