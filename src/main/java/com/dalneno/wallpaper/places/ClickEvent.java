/*
 * Serializable counterpart of CachedClickEvent, holding a click action code from "cact" and a
 * target link.
 */
package com.dalneno.wallpaper.places;

import java.io.Serializable;

import org.json.JSONObject;

public class ClickEvent implements Serializable {
    public int clickAction;
    public String targetUrl;

    /**
     * Leaves clickAction at 0 and targetUrl null.
     */
    public ClickEvent() {
    }

    public ClickEvent(JSONObject object) {

        // Absent keys are skipped and keep those same defaults.
        if (object.has("cact")) {
            clickAction = object.optInt("cact");
        }
        if (object.has("targetUrl")) {
            targetUrl = object.optString("targetUrl");
        }

    }
}
