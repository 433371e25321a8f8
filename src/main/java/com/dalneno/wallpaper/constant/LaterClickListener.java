/*
 * Handles the "later" button of the dialog built by UpdateHelper.showUpdateDialog. It only closes
 * the dialog and logs an analytics event.
 */
package com.dalneno.wallpaper.constant;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

final class LaterClickListener implements MaterialDialog.SingleButtonCallback {

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // 暂不更新
        dialog.dismiss();
        AnalyticsTracker.trackEventDetailed("自升级", "点击", "暂不更新");
    }
}
