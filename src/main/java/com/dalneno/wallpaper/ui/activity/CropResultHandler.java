/*
 * Finishes the crop screen once the wallpaper result arrives: what 1 reports failure and what 0
 * reports success. Both paths show a toast and return RESULT_OK with a boolean is_success extra.
 * Both then hide the progress bar and finish the activity. Other what values do nothing.
 */
package com.dalneno.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;

class CropResultHandler extends Handler {
    final CropActivity activity;
    CropResultHandler(CropActivity activity){
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first, so any callback or handleMessage sees the message before
        // the switch below.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1:
                Toast.makeText(WallpaperApplication.getInstance(),
                        R.string.picture_setwallperTip_fail, Toast.LENGTH_SHORT).show();
                // The result code is RESULT_OK in both cases, so callers must read the is_success
                // extra to tell the outcomes apart.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("is_success", false));
                // Exceptions here are only printed, so a failure while hiding the bar or finishing
                // does not leave the handler.
                try {
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                Toast.makeText(WallpaperApplication.getInstance(),
                        R.string.picture_setwallperTip, Toast.LENGTH_SHORT).show();
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("is_success", true));
                try {
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
