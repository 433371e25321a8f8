/*
 * Handles the preview button. When the adapter has a data source with a current item, it passes
 * the download button to the data source and asks the adapter to open the preview.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.view.View;

/**
 * 点击后打开预览
 */
class PreviewButtonClickListener implements View.OnClickListener {
    final WallpaperDetailAdapter adapter;
    final DetailHeaderHolder holder;

    PreviewButtonClickListener(WallpaperDetailAdapter adapter, DetailHeaderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.dataSource != null && adapter.dataSource.hasCurrentItem()) {
            adapter.dataSource.setFab(holder.downloadButton);
            adapter.openPreview();
        }
    }
}
