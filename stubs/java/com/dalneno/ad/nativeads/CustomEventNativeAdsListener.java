package com.dalneno.ad.nativeads;

import java.util.List;

/**
 * Stand-in (no registry serves it) for the in-house native-ad SDK's multi-ad load callback.
 */
public interface CustomEventNativeAdsListener {

    void onNativeAdsLoaded(List<NativeAd> nativeAds);

    void onNativeAdFailed(NativeErrorCode errorCode);
}
