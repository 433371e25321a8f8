/*
 * Receives a finished BaseTask's result or error on the main thread.
 */
package com.dalneno.common.task;

public interface TaskCallback {

    void onSuccess(Object result);

    void onFailed(Exception e);
}
