/*
 * Clicking the large top image hands the page's download button to the data source first, then
 * opens the preview of the data source's current item.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.view.View;

class TopViewClickListener implements View.OnClickListener {
    final WallpaperDetailAdapter adapter;
    final DetailHeaderHolder holder;
    
    TopViewClickListener(WallpaperDetailAdapter adapter, DetailHeaderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.dataSource.setFab(holder.downloadButton);
        adapter.openPreview();
    }
}
