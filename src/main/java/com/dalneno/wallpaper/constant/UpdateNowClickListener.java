/*
 * Handles the confirm button of the update dialog: it opens the store page for the running app's
 * package name, closes the dialog and logs an analytics event.
 */
package com.dalneno.wallpaper.constant;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalneno.wallpaper.utils.AnalyticsTracker;
import com.dalneno.wallpaper.utils.StoreUtils;

final class UpdateNowClickListener implements MaterialDialog.SingleButtonCallback {

    /**
     * Kept until the click, when it supplies the package name and starts the store page.
     */
    final Context context;

    UpdateNowClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // 立即更新
        StoreUtils.openStoreUrl(context, context.getPackageName());
        dialog.dismiss();
        AnalyticsTracker.trackEventDetailed("自升级", "点击", "立即更新");
    }
}
