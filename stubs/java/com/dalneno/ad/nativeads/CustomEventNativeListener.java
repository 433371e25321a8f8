package com.dalneno.ad.nativeads;

/**
 * Stand-in (no registry serves it) for the in-house native-ad SDK's single-ad load callback.
 */
public interface CustomEventNativeListener {

    void onNativeAdLoaded(NativeAd nativeAd);

    void onNativeAdFailed(NativeErrorCode errorCode);
}
