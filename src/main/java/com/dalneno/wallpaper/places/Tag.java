/*
 * Holds a tag's id, name and link read from a JSON object; missing keys give 0 or empty strings.
 */
package com.dalneno.wallpaper.places;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @ClassName: Tag
 * @Description: 标签对象
 */

public class Tag implements Serializable {

    public Tag(JSONObject tagObj) {
        id = tagObj.optInt("id");
        name = tagObj.optString("name");
        url = tagObj.optString("url");
    }

    public int id;

    public String name;

    public String url;
}
