/*
 * Holds a wallpaper author's intro, home page link, avatar thumbnail link and nickname, read from
 * one JSON object.
 */
package com.dalneno.wallpaper.places;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @ClassName: Author
 * @Description: 壁纸作者详细信息
 */

public class Author implements Serializable {
    /**
     * 作者简介
     */
    public String desc = "";
    /**
     * 作者主页链接地址
     */
    public String homeUrl = "";
    /**
     * 作者头像缩略图链接地址
     */
    public String icon = "";
    /**
     * 作者昵称
     */
    public String name = "";

    public Author(JSONObject object) {
        // optString yields an empty string for a missing key, so every field ends non-null and the
        // empty defaults above are replaced.
        desc = object.optString("desc");
        homeUrl = object.optString("homeUrl");
        icon = object.optString("icon");
        name = object.optString("name");
    }
}
