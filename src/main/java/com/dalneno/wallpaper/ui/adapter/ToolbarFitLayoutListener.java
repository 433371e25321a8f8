/*
 * Layout listener that fits the collapsing Toolbar to the screen. After layout, if the info
 * container plus the top area would run past the display height less the navigation bar, it cuts
 * the Toolbar height by that overflow. In WallpaperDetailActivity it also sets the Toolbar as the
 * support action bar. It uses the same formula as InfoLayoutListener but does not touch the ad.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.support.design.widget.CollapsingToolbarLayout;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import com.dalneno.common.util.DensityUtil;
import com.dalneno.wallpaper.ui.activity.WallpaperDetailActivity;
import com.dalneno.wallpaper.utils.UiUtils;

/**
 * 用于标题栏和CollapsingToolbarLayout的高度适配
 */
class ToolbarFitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final WallpaperDetailAdapter adapter;
    final DetailHeaderHolder holder;

    ToolbarFitLayoutListener(WallpaperDetailAdapter adapter, DetailHeaderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        int infoHeight = holder.infoContainer.getHeight();
        // This is the screen height minus 33%, rounded to the nearest pixel; for example, 1280
        // gives 1280 - 422 = 858.
        int topHeight = DensityUtil.getScreenHeight(adapter.activity) - (int) (0.33 * DensityUtil.getScreenHeight(adapter.activity) + 0.5);
        DisplayMetrics displayMetrics =
                adapter.activity.getResources().getDisplayMetrics();
        int gHeight = displayMetrics.heightPixels;
        int navHeight = UiUtils.getNavigationBarHeight(adapter.activity);
        // gHeight comes from the display metrics and can differ from the DensityUtil screen height
        // used for topHeight.
        if (infoHeight + topHeight > (gHeight - navHeight)) {
            CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) holder.toolbar.getLayoutParams();
            // Works out to gHeight - infoHeight - navHeight, leaving the Toolbar exactly the space
            // the info panel does not use.
            params.height = topHeight - (infoHeight + topHeight - gHeight) - navHeight;
            holder.toolbar.setTitle("");
            holder.toolbar.setLayoutParams(params);
            if (adapter.activity instanceof WallpaperDetailActivity) {
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) adapter.activity;
                wallpaperDetailActivity.setSupportActionBar(holder.toolbar);
            }
        }
        // Removed at the end of the first call, so the fit runs once; the layout pass caused by
        // setLayoutParams does not reach it.
        holder.infoContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

    }
}
