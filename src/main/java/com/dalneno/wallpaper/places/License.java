/*
 * Holds a wallpaper license's description, reference link, name and type id, read from a JSON
 * object.
 */
package com.dalneno.wallpaper.places;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @ClassName: License
 * @Description: 壁纸许可协议
 */

public class License implements Serializable {
    /**
     * 许可协议描述信息
     */
    public String desc;
    /**
     * 参考链接地址
     */
    public String homeUrl;

    /**
     * 许可协议名称
     */
    public String name;
    /**
     * 许可协议类型ID
     */
    public int type;

    public License(JSONObject object) {
        // Every key is read unconditionally: missing strings become empty strings and a missing
        // type becomes 0.
        desc = object.optString("desc");
        homeUrl = object.optString("homeUrl");
        name = object.optString("name");
        type = object.optInt("type");
    }
}
