package com.dalneno.wallpaper.constant;

import com.dalneno.ad.nativeads.CustomEventNativeListener;
import com.dalneno.ad.nativeads.DalnenoNative;
import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.ad.nativeads.NativeErrorCode;
import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.WallpaperApplication;

/**
 * Asks the ad SDK for the detail page's native ad and its banner ad. The ad place ids are not
 * known, so none is set; each loader is released once the SDK answers.
 */
public class AdLoader {
    public static final String TAG = AdLoader.class.getSimpleName();

    public static void loadAds() {
        load("native");
    }

    public static void loadBannerAd() {
        load("banner");
    }

    private static void load(final String kind) {
        final DalnenoNative loader = new DalnenoNative(WallpaperApplication.getInstance());
        loader.loadNativeAd(WallpaperApplication.getInstance(), new CustomEventNativeListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Logger.d(TAG, kind + " ad loaded");
                loader.destory();
            }

            @Override
            public void onNativeAdFailed(NativeErrorCode errorCode) {
                Logger.d(TAG, kind + " ad failed: " + errorCode);
                loader.destory();
            }
        });
    }
}
