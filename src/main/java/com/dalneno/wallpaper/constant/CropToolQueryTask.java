/*
 * Runnable that DownloadController.showCropToolChooser posts to a worker thread. It runs the
 * package-manager query off the UI thread, then passes itself and the result to CropChooserTask on
 * the UI thread.
 */
package com.dalneno.wallpaper.constant;

import android.app.Activity;
import android.content.pm.ResolveInfo;

import com.dalneno.wallpaper.utils.UiUtils;

import java.io.File;
import java.util.List;

class CropToolQueryTask implements Runnable {

    final File file;
    final Activity activity;
    final DownloadController owner;

    CropToolQueryTask(DownloadController owner, File file, Activity activity) {
        this.owner = owner;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public void run() {
        final List<ResolveInfo> mInfo = owner.queryImageApps(file, activity);
        UiUtils.runOnUiThread(new CropChooserTask(this, mInfo));
    }
}
