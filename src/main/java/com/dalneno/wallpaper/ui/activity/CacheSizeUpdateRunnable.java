/*
 * Runs on the UI thread and shows the formatted cache size in cacheSizeText, using it as the
 * format argument of the clear-cache subtitle string resource.
 */
package com.dalneno.wallpaper.ui.activity;

import com.dalneno.instawallpaper.R;

class CacheSizeUpdateRunnable implements Runnable {

    private final CacheSizeRunnable task;
    private final String subtitle;

    CacheSizeUpdateRunnable(CacheSizeRunnable task, String subtitle) {
        this.task = task;
        this.subtitle = subtitle;
    }

    @Override
    public void run() {
        task.activity.cacheSizeText.setText(task.activity.getResources().getString(R.string.settings_clear_cache_subtitle, subtitle));
    }
}
