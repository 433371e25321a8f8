/*
 * Retries the detail top image after a failed load. If the adapter still has a topView and a
 * current wallpaper with a preview, it loads preview.img for the current index at IMMEDIATE
 * priority. A success, or a failure with no wallpaper or no preview, does nothing further.
 */
package com.dalneno.wallpaper.ui.adapter;

import com.bumptech.glide.Priority;
import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.utils.LoadCallback;

class DetailImageListener implements LoadCallback {

    final WallpaperDetailAdapter adapter;

    DetailImageListener(WallpaperDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure() {
        if (adapter.topView != null) {
            Wallpaper wallpaper = adapter.dataSource.getCurrentItem();
            if(wallpaper!=null) {
                if (wallpaper.preview!=null) {
                    Logger.d("model:", wallpaper.preview.img);
                    adapter.loadTopImage(adapter.topView, wallpaper.preview.img, adapter.dataSource.getCurrentIndex(), Priority.IMMEDIATE);
                }
            }
        }
    }

    @Override
    public void onSuccess() {
        if (adapter.topView != null) {
        }
    }
}
