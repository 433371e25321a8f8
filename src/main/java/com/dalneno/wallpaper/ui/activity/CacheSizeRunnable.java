/*
 * Measures the cache directory, formats its size as text, and posts that text to the UI thread
 * through CacheSizeUpdateRunnable.
 */
package com.dalneno.wallpaper.ui.activity;

import com.dalneno.common.util.FileUtil;
import com.dalneno.common.util.SizeFormatter;
import com.dalneno.wallpaper.utils.UiUtils;

class CacheSizeRunnable implements Runnable {
    /**
     * Package-private so CacheSizeUpdateRunnable can reach the activity through this task.
     */
    final SettingActivity activity;

    CacheSizeRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String size = SizeFormatter.format(FileUtil.getFolderSize(
                activity.getCacheDirectory()));

        UiUtils.runOnUiThread(new CacheSizeUpdateRunnable(this, size));
    }
}
