/*
 * Holds an SDK ad's numeric id and type plus its show time window, read from JSON.
 */
package com.dalneno.wallpaper.places;

import org.json.JSONObject;

public class CachedSdkAd {
    public int id;
    public int type;// 广告类型
    public String showStartTime;
    public String showEndTime;

    public CachedSdkAd(JSONObject object) {
        if (object.has("id")) {
            id = object.optInt("id");
        }
        if (object.has("type")) {
            type = object.optInt("type");
        }
        // These read as empty strings when absent, while id and type stay 0 unless their keys
        // exist.
        showStartTime = object.optString("showStartTime");
        showEndTime = object.optString("showEndTime");

    }

}
