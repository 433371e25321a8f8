/*
 * One-shot layout listener for the info panel below the detail image. Once the info container is
 * laid out, it copies that container's height onto the NestedScrollView. If the ad container is
 * visible, it prepares the native ad and requests a banner, and it sets adapter.topReady either
 * way. It then shrinks the Toolbar when the top area plus the info panel would not fit above the
 * navigation bar. It shares screenRect and topReady with the scroll listeners, which skip their ad
 * setup once topReady is true.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.common.util.DensityUtil;
import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.constant.AdLoader;
import com.dalneno.wallpaper.ui.activity.WallpaperDetailActivity;
import com.dalneno.wallpaper.utils.UiUtils;

class InfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WallpaperDetailAdapter adapter;
    final LinearLayout container;
    final NestedScrollView scrollView;
    final RelativeLayout adContainer;
    final NativeAd nativeAd;
    final Toolbar toolbar;

    InfoLayoutListener(WallpaperDetailAdapter adapter, LinearLayout container, NestedScrollView scrollView, RelativeLayout adContainer, NativeAd nativeAd, Toolbar toolbar) {
        this.adapter = adapter;
        this.container = container;
        this.scrollView = scrollView;
        this.adContainer = adContainer;
        this.nativeAd = nativeAd;
        this.toolbar = toolbar;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first, so the resizing below, which causes another layout pass, does not
        // call back into this method.
        container.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // Read after layout, so this is the measured height.
        int infoHeight = container.getHeight();
        //布局完成后，设置NestedScrollView的高度
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
        params.height = infoHeight;
        scrollView.setLayoutParams(params);

        // Unlike BannerLayoutListener, this path also starts the banner load.
        if (adContainer.getGlobalVisibleRect(adapter.screenRect)) {
            Logger.d(AdLoader.TAG, "---------控件在屏幕可见区域-----显现-----------------");
            adapter.topReady = true;
            WallpaperApplication.setBannerEnabled(true);
            nativeAd.prepare(adContainer);
            AdLoader.loadBannerAd();

        } else {
            Logger.d(AdLoader.TAG, "---------控件已不在屏幕可见区域（已滑出屏幕）-----隐去-----------------");
            adapter.topReady = false;
        }

        //适配Toolbar
        int topHeight = DensityUtil.getScreenHeight(adapter.activity) - (int) (0.33 * DensityUtil.getScreenHeight(adapter.activity) + 0.5);
        DisplayMetrics displayMetrics =
                adapter.activity.getResources().getDisplayMetrics();
        int gHeight = displayMetrics.heightPixels;
        int navHeight = UiUtils.getNavigationBarHeight(adapter.activity);
        // topHeight is the screen height minus a third of it, rounded, so a 1920px screen gives
        // 1920 - 634 = 1286. If infoHeight plus topHeight goes past the display height less the
        // navigation bar, the Toolbar is shrunk by the overflow.
        if (infoHeight + topHeight > (gHeight - navHeight)) {
            CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            // This works out to gHeight - infoHeight - navHeight. For example, gHeight 1920, info
            // 800 and nav 120 give 1000, after the check 800 + 1286 = 2086 > 1800 passes.
            toolbarParams.height = topHeight - (infoHeight + topHeight - gHeight) - navHeight;
            toolbar.setTitle("");
            toolbar.setLayoutParams(toolbarParams);
            // setSupportActionBar is called only when the host is a WallpaperDetailActivity; other
            // hosts keep the resized Toolbar without it.
            if (adapter.activity instanceof WallpaperDetailActivity) {
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) adapter.activity;
                wallpaperDetailActivity.setSupportActionBar(toolbar);
            }
        }

    }
}
