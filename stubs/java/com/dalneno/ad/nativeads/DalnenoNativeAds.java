package com.dalneno.ad.nativeads;

import android.app.Activity;
import android.util.Log;

import java.util.List;

/**
 * Stand-in (no registry serves it) for the in-house native-ad SDK's multi-ad loader. It loads no
 * ads: every load reports that none came.
 */
public class DalnenoNativeAds {

    private static final String TAG = "DalnenoNativeAds";
    private String adPid;

    public interface AdsLoaderCallback {

        void onSuccess(DalnenoNativeAds nativeAds, List<NativeAd> list);

        void onError(DalnenoNativeAds nativeAds, AdError adError);
    }

    public DalnenoNativeAds(Activity activity) {
    }

    public void setAdPid(String adPid) {
        this.adPid = adPid;
    }

    public void setAdCount(int count) {
    }

    public void loadNativeAds(Activity activity, CustomEventNativeAdsListener listener) {
        Log.d(TAG, "no ads for " + adPid);
        listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
    }

    public void loadNativeAds(Activity activity, AdsLoaderCallback callback) {
        Log.d(TAG, "no ads for " + adPid);
        callback.onError(this, new AdError("no fill"));
    }
}
