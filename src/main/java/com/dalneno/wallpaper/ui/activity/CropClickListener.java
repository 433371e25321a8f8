/*
 * Click handler on the crop screen; any click calls the activity's applyWallpaper, and the handler
 * never checks which view was clicked.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.View;

class CropClickListener implements View.OnClickListener {
    final CropActivity activity;
    CropClickListener(CropActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.applyWallpaper();
    }
}
