/*
 * Toggles the preview title bar each time the finish callback fires, hiding it when visible and
 * showing it otherwise.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.View;

import com.dalneno.wallpaper.ui.view.FinishCallback;

class WallpaperPreviewToggleListener implements FinishCallback {
    final WallpaperPreviewActivity activity;
    WallpaperPreviewToggleListener(WallpaperPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (activity.titleVisible) {
            //view.hide
            activity.titleContainer.setVisibility(View.INVISIBLE);
        } else {
            //view.show
            activity.titleContainer.setVisibility(View.VISIBLE);
        }
        // The flag is flipped after the visibility change, so titleVisible records the state just
        // applied.
        activity.titleVisible = !activity.titleVisible;
    }
}
