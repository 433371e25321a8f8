package com.dalneno.ad.nativeads;

/**
 * Stand-in (no registry serves it) for the in-house native-ad SDK's impression and click listener.
 */
public interface NativeEventListener {

    void onAdImpressed();

    void onAdClicked();
}
