/*
 * Turns a JSON document's "items" array into a list of category entries with id, name, icon and
 * link; in the shown code only parseItems builds them, as the constructor is private.
 */
package com.dalneno.wallpaper.places;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryItem
{
    public int categoryId;
    public String name;
    public String icon;
    public String url;

    private CategoryItem(JSONObject obj) {
        name       = obj.optString("name");
        icon       = obj.optString("icon");
        url        = obj.optString("url");
        // The id comes from the key "cid"; a missing key gives 0, and missing strings give empty
        // strings.
        categoryId = obj.optInt("cid");
    }

    /**
     * Expects a top-level "items" array of objects. Malformed JSON, a missing "items" array or a
     * non-object entry throws JSONException.
     */
    public static List<CategoryItem> parseItems(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        JSONArray arr = obj.getJSONArray("items");
        List<CategoryItem> items = new ArrayList<CategoryItem>();
        // The length is read once before looping; an empty array gives an empty list.
        for (int i = 0, len = arr.length(); i < len; i++) {
            CategoryItem it = new CategoryItem(arr.getJSONObject(i));
            items.add(it);
        }

        return items;
    }

}
