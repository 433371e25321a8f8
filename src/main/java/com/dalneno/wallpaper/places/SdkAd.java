/*
 * Reads an SDK ad's string id, its type and its list of insert positions from JSON.
 */
package com.dalneno.wallpaper.places;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class SdkAd implements Serializable {
    public String id;
    public int type;// 广告类型
    /**
     * 广告插入的位置,若有多个,则以英文逗号","分隔
     */
    public String[] indexes;

    public SdkAd(JSONObject object) {
        if (object.has("id")) {
            id = object.optString("id");
        }
        if (object.has("type")) {
            type = object.optInt("type");
        }
        // The "index" text is split on commas, e.g. "2,5" gives {"2", "5"} and "3" gives {"3"}; an
        // empty or absent value leaves indexes null.
        if (object.has("index")) {
            String index = object.optString("index");
            if (!TextUtils.isEmpty(index)) {
                if (!index.contains(",")) {
                    indexes = new String[]{index};
                } else {
                    indexes = index.split(",");
                }
            }
        }
    }

}
