/*
 * Models one wallpaper parsed from a JSON object: name, ids, tag, description, download and detail
 * links, size, picture type and icon, plus a nested Preview, Author and License and a list of Tag
 * objects. It also carries values the JSON constructor does not set: a download state starting at
 * DOWNLOAD, a native ad slot, and counters and a featured flag that default to zero and false. The
 * no-arg constructor leaves every field at these defaults.
 */
package com.dalneno.wallpaper.places;

import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.wallpaper.ui.activity.DownloadState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wallpaper implements Serializable {

    /**
     * Starts at DOWNLOAD and changes only through setState.
     */
    private DownloadState state = DownloadState.DOWNLOAD;// 下载状态

    public Wallpaper() {
    }

    public Wallpaper(JSONObject object) {
        // Most keys are read only when present, so missing ones leave strings null and ints 0.
        if (object.has("name")) {
            name = object.optString("name");
        }
        if (object.has("id")) {
            id = object.optInt("id");
        }
        if (object.has("tagId")) {
            tagId = object.optInt("tagId");
        }
        if (object.has("tagName")) {
            tagName = object.optString("tagName");
        }
        // A null or non-object "preview" (or "author", "license") is skipped and leaves the field
        // null.
        if (object.optJSONObject("preview") != null) {
            preview = new Preview(object.optJSONObject("preview"));
        }
        if (object.has("desc")) {
            description = object.optString("desc");
        }
        if (object.has("downUrl")) {
            downUrl = object.optString("downUrl");
        }
        if (object.has("name")) {
            name = object.optString("name");
        }
        if (object.has("size")) {
            size = object.optString("size");
        }
        // picType and icon are read without a check: a missing picType gives 0 and a missing icon
        // an empty string.
        picType = object.optInt("picType");
        if (object.has("detailUrl")) {
            detailUrl = object.optString("detailUrl");
        }
        icon = object.optString("icon");
        if (object.optJSONObject("author") != null) {
            author = new Author(object.optJSONObject("author"));
        }
        if (object.optJSONObject("license") != null) {
            license = new License(object.optJSONObject("license"));
        }

        // A missing, non-array or empty "tags" leaves the list empty; a non-object entry is
        // printed and skipped, and later entries are still read.
        if (object.has("tags")) {
            JSONArray objects = object.optJSONArray("tags");
            if (objects != null && objects.length() > 0) {
                for (int i = 0; i < objects.length(); i++) {
                    try {
                        JSONObject tagObj = objects.getJSONObject(i);
                        Tag tag = new Tag(tagObj);
                        tags.add(tag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Not set by the JSON constructor.
     */
    public NativeAd nativeAd;

    public Preview preview;
    public String description;
    public String downUrl;
    public String name;
    public String size;
    public int picType;
    public String detailUrl;
    public String icon;
    /**
     * Field initializers run before the constructor body even though they are declared below it,
     * so this list already exists when the constructor appends tags.
     */
    public List<Tag> tags = new ArrayList<>();
    public boolean featured = false;
    public int downloadCount = 0;// 下载数量
    public int likeCount = 0;// 点赞数量
    public int useCount = 0;// 使用数量
    public int id;
    public int tagId;
    public String tagName;
    public Author author;
    public License license;

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }
}
