/*
 * Answers the dialog button by posting message 0 to the activity's handler before clearImageCache
 * is called, so the start message is queued first. Any exception thrown inside the try is reported
 * as message 2 instead.
 */
package com.dalneno.wallpaper.ui.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ClearCacheDialogCallback implements MaterialDialog.SingleButtonCallback {
    private final SettingActivity activity;

    ClearCacheDialogCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        try {
            activity.handler.sendEmptyMessage(0);
            activity.clearImageCache();
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
