/*
 * Parses a JSON string into CachedPlaceGroup objects under its "places" array and keeps the raw
 * string, which getRawJson returns.
 */
package com.dalneno.wallpaper.places;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CachedPlaceResponse {

    public List<CachedPlaceGroup> places = new ArrayList<>();

    // 原始JSON数据
    private String rawJson = "";

    public CachedPlaceResponse(String json) {
        // The raw text is stored before parsing, so it is kept even when the parsing below fails.
        setRawJson(json);

        // Malformed JSON or a failing group is printed and swallowed; places then stays an empty
        // list, since it is replaced only after every group parses.
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("places")) {
                JSONArray objects = object.optJSONArray("places");
                int len = objects.length();
                List<CachedPlaceGroup> list = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    CachedPlaceGroup pg = new CachedPlaceGroup(objects.getJSONObject(i));
                    list.add(pg);
                }
                places = list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getRawJson() {
        return rawJson;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }
}
