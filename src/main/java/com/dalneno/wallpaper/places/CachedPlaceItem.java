/*
 * Parses one displayable entry of a place group, an ad or a custom item, from JSON: position,
 * type, index, the custom title, description, icon and id, a show time window, and optional nested
 * click and SDK-ad objects that CachedClickEvent and CachedSdkAd build from their own sub-objects.
 */
package com.dalneno.wallpaper.places;

import org.json.JSONObject;

public class CachedPlaceItem {

    /**
     * 广告位中的索引
     */
    public int index;
    /**
     * 显示开始时间
     */
    public String showStartTime;
    /**
     * 显示结束时间
     */
    public String showEndTime;

    /**
     * 项目(广告or自定义)所在显示位置
     */
    public int pos;
    /**
     * 项目类型
     */
    public int type;

    /**
     * 自定义:项目标题
     */
    public String title;
    /**
     * 自定义:项目简介
     */
    public String desc;
    /**
     * 自定义:项目图标
     */
    public String imgUrl;

    /**
     * 自定义:项目的唯一识别码
     */
    public String id;

    /**
     * Built from the JSON key "clientEvent", not "clickEvent".
     */
    public CachedClickEvent clickEvent;
    public CachedSdkAd sdkAd;


    public CachedPlaceItem(JSONObject object) {
        // Keys are read only when present, so a missing int stays 0 and a missing string stays
        // null.
        if (object.has("type")) {
            type = object.optInt("type");
        }
        if (object.has("pos")) {
            pos = object.optInt("pos");
        }
        if (object.has("index")) {
            index = object.optInt("index");
        }
        if (object.has("title")) {
            title = object.optString("title");
        }
        if (object.has("desc")) {
            desc = object.optString("desc");
        }
        if (object.has("imgUrl")) {
            imgUrl = object.optString("imgUrl");
        }
        if (object.has("id")) {
            id = object.optString("id");
        }
        // The show times are read without a presence check, so a missing key gives an empty string
        // rather than null.
        showStartTime = object.optString("showStartTime");
        showEndTime = object.optString("showEndTime");
        // A null or non-object "clientEvent" or "sdkad" is skipped and leaves the field null.
        if (object.optJSONObject("clientEvent") != null) {
            clickEvent = new CachedClickEvent(object.optJSONObject("clientEvent"));
        }
        if (object.optJSONObject("sdkad") != null) {
            sdkAd = new CachedSdkAd(object.optJSONObject("sdkad"));
        }
    }

}
