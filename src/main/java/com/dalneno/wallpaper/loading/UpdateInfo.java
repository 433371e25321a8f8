/*
 * Parses the update check's JSON reply into two public fields; optString leaves a missing key as
 * an empty string, while malformed JSON throws from the constructor.
 */
package com.dalneno.wallpaper.loading;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update check's answer: {"versionName": "...", "updateContent": "<html text>"}.
 */
public class UpdateInfo {

    public String versionName;
    public String updateContent;

    public UpdateInfo(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        versionName = object.optString("versionName");
        updateContent = object.optString("updateContent");
    }
}
