package com.dalneno.wallpaper.constant;

import android.content.Context;
import android.text.TextUtils;

import com.dalneno.common.request.NetworkException;
import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.wallpaper.places.CachedPlaceResponse;
import com.dalneno.wallpaper.request.ApiRequest;

import org.json.JSONException;

/**
 * The splash config (the banner endpoint's splash place) and the cached splash ad, both kept as
 * JSON in preferences for the next launch.
 */
public class LoadingRepository {
    static final int SPLASH_PLACE = 1;
    private static final String KEY_LOADING_DATA = "LOADING_DATA";
    private static final String KEY_AD_LOADING_DATA = "LOADING_AD_DATA";

    /**
     * Returns null when the server sends an empty result.
     */
    public CachedPlaceResponse fetchLoading() throws NetworkException, JSONException {
        ApiRequest request = new ApiRequest("http://wp.felinkapps.com/api/advert/banner");
        request.addParam("places", String.valueOf(SPLASH_PLACE));
        request.build();
        String json = new ApiRequester().requestString(request);
        return TextUtils.isEmpty(json) ? null : new CachedPlaceResponse(json);
    }

    public void setLoadingData(Context context, String json) {
        PreferenceUtil.putString(context, KEY_LOADING_DATA, json);
    }

    public String getLoadingData(Context context) {
        return PreferenceUtil.getString(context, KEY_LOADING_DATA);
    }

    public void setAdLoadingData(Context context, String adJson) {
        PreferenceUtil.putString(context, KEY_AD_LOADING_DATA, adJson);
    }

    public String getAdLoadingData(Context context) {
        return PreferenceUtil.getString(context, KEY_AD_LOADING_DATA);
    }
}
