/*
 * Receives download progress as a whole-number percentage from DownloadProgressListener.
 */
package com.dalneno.wallpaper.job;

public interface ProgressCallback {

    public void onProgress(int progress);
}
