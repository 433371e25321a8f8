/*
 * Handles the outcome of one native ad request for the splash view. On success it saves the ad as
 * JSON in the owner's config cache, then starts a file-only download of the first screenshot
 * through AdImageTarget. On failure it only releases the loader. In both callbacks the
 * DalnenoNative passed in is released with destory at the end.
 */
package com.dalneno.wallpaper.ui.view;

import com.bumptech.glide.Glide;
import com.dalneno.ad.bean.ScreenshotBean;
import com.dalneno.ad.nativeads.CustomEventNativeListener;
import com.dalneno.ad.nativeads.DalnenoNative;
import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.ad.nativeads.NativeErrorCode;
import com.dalneno.wallpaper.WallpaperApplication;

import java.util.List;

/**
 * 广告加载回调：
 * - 成功时将广告缓存并下载首张截图
 * - 失败时释放 {@link DalnenoNative}
 * - 成功时在回调末尾释放广告与 {@link DalnenoNative}
 */
class AdLoadListener implements CustomEventNativeListener {
    final SplashAdView owner;
    /**
     * Loader that issued the request. It may be null, and both callbacks check for that before
     * calling destory.
     */
    final DalnenoNative dalnenoNative;

    AdLoadListener(SplashAdView owner, DalnenoNative dalnenoNative) {
        this.owner = owner;
        this.dalnenoNative = dalnenoNative;
    }

    @Override
    public void onNativeAdFailed(NativeErrorCode errorCode) {
        if (dalnenoNative != null) {
            dalnenoNative.destory();
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (nativeAd != null) {
            // The ad is turned into JSON and saved here, before nativeAd.clear and destroy run
            // below, while the NativeAd still holds its data.
            owner.configCache.setAdLoadingData(owner.context, owner.adToJson(nativeAd));
            List<ScreenshotBean> shots = nativeAd.getScreenshots();
            if (shots != null && !shots.isEmpty()) {
                String imagePath = shots.get(0).getSrc();
                // downloadOnly fetches the image as a file without decoding it into a view. A null
                // or empty screenshot list skips the download and leaves any stored path
                // unchanged.
                Glide.with(WallpaperApplication.getInstance()).load(imagePath).downloadOnly(new AdImageTarget(this));
            }
        }
        // The ad and dalnenoNative are released on every path of this callback, null ad included,
        // after the save and image request were issued.
        if (nativeAd != null) {
            nativeAd.clear(null);
            nativeAd.destroy();
        }
        if (dalnenoNative != null) {
            dalnenoNative.destory();
        }
    }
}
