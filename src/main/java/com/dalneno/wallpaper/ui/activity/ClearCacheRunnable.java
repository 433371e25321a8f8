/*
 * Deletes Glide's disk cache, the app cache folder and the HTTP cache folder, then posts message 1
 * to the activity's handler. If any step throws, the message is never sent.
 */
package com.dalneno.wallpaper.ui.activity;

import com.bumptech.glide.Glide;
import com.dalneno.common.config.StoragePaths;
import com.dalneno.common.util.FileUtil;

import java.io.File;

class ClearCacheRunnable implements Runnable {
    private final SettingActivity activity;

    ClearCacheRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Glide requires clearDiskCache to be called off the main thread, so this runnable has to
        // run on a worker thread.
        Glide.get(activity).clearDiskCache();

        File file = new File(StoragePaths.cacheDir);
        if (file != null && file.exists()) {
            FileUtil.delete(file.toString());
        }

        FileUtil.delete(StoragePaths.httpCacheDir);

        activity.handler.sendEmptyMessage(1);
    }
}
