/*
 * Callback for FileDownloader that receives progress after each chunk and is polled for
 * cancellation before each read.
 */
package com.dalneno.common.request;

public interface ProgressListener {
    void onProgress(long totalBytes, long receivedBytes);

    boolean isCancelled();
}
