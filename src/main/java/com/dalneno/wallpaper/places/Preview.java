/*
 * Holds a wallpaper thumbnail link and its original height and width, read from JSON.
 */
package com.dalneno.wallpaper.places;

import java.io.Serializable;

import org.json.JSONObject;

public class Preview implements Serializable {

    /**
     * 分辨率高度
     */
    public int orgHeight;
    /**
     * 分辨率宽度
     */
    public int orgWidth;

    /**
     * 缩略图链接地址
     */
    public String img = "";

    public Preview(JSONObject object) {
        img = object.optString("img");
        // The sizes come from the snake_case keys "org_height" and "org_width"; absent keys leave
        // them 0.
        if (object.has("org_height")) {
            orgHeight = object.optInt("org_height");
        }
        if (object.has("org_width")) {
            orgWidth = object.optInt("org_width");
        }
    }
}
