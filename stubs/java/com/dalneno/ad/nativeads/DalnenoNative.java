package com.dalneno.ad.nativeads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in (no registry serves it) for the in-house native-ad SDK's single-ad loader. It loads no
 * ads: every load reports that none came.
 */
public class DalnenoNative {

    private static final String TAG = "DalnenoNative";
    private String adPid;

    public DalnenoNative(Context context) {
    }

    public void setAdPid(String adPid) {
        this.adPid = adPid;
    }

    public void loadNativeAd(Context context, CustomEventNativeListener listener) {
        Log.d(TAG, "no ad for " + adPid);
        listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
    }

    public void destory() {
    }
}
