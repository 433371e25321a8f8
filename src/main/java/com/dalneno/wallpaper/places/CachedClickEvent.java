/*
 * Reads a click action code from the key "cact" and a target link from a JSON object.
 */
package com.dalneno.wallpaper.places;

import org.json.JSONObject;

public class CachedClickEvent {
    public int clickAction;
    public String targetUrl;

    public CachedClickEvent(JSONObject object) {

        // Each key is read only if present; otherwise clickAction stays 0 and targetUrl stays
        // null.
        if (object.has("cact")) {
            clickAction = object.optInt("cact");
        }
        if (object.has("targetUrl")) {
            targetUrl = object.optString("targetUrl");
        }

    }

}
