/*
 * Hands a finished page load to WallpaperDetailAdapter.addItems with the page's items, its
 * last-page flag and the direction given when this callback was created. A failed load is ignored.
 * An exception from addItems, including one from a null page, is printed and not thrown.
 */
package com.dalneno.wallpaper.ui.adapter;

import com.dalneno.common.task.TaskCallback;
import com.dalneno.wallpaper.places.WallpaperPage;

class DetailLoadCallback implements TaskCallback {

    final WallpaperDetailAdapter adapter;

    /** The direction of the request this callback answers: above 0 appends, otherwise prepends. */
    final int direction;

    DetailLoadCallback(WallpaperDetailAdapter adapter, int direction) {
        this.adapter = adapter;
        this.direction = direction;
    }

    @Override
    public void onSuccess(Object value) {
        applyResult((WallpaperPage) value);
    }

    @Override
    public void onFailed(Exception e) {
    }

    public void applyResult(WallpaperPage result) {
        try {
            adapter.addItems(result.items, result.atLastPage, direction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
