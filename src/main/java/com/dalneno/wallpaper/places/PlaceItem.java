package com.dalneno.wallpaper.places;

import com.dalneno.ad.nativeads.NativeAd;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @ClassName: PlaceItem
 * @Description: 可显示的单个项目（可能是广告or自定义）
 */

public class PlaceItem implements Serializable {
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

    public NativeAd nativeAd;
    public ClickEvent clickEvent;
    public SdkAd sdkAd;

    /**
     * Every field stays at its default. nativeAd is never filled from JSON in this class.
     */
    public PlaceItem() {

    }

    /**
     * Absent keys leave strings null and ints 0. Nothing is caught here, so any exception reaches
     * the PlaceGroup constructor.
     */
    public PlaceItem(JSONObject object) {
        if (object.has("id")) {
            id = object.optString("id");
        }
        if (object.has("type")) {
            type = object.optInt("type");
        }
        if (object.has("pos")) {
            pos = object.optInt("pos");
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
        // The JSON key is "clientEvent", not "clickEvent". A null or non-object value (here or in
        // "sdkad") is skipped and leaves the field null.
        if (object.optJSONObject("clientEvent") != null) {
            clickEvent = new ClickEvent(object.optJSONObject("clientEvent"));
        }
        if (object.optJSONObject("sdkad") != null) {
            sdkAd = new SdkAd(object.optJSONObject("sdkad"));
        }
    }

}
