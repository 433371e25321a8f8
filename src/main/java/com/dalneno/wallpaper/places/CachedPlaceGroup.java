/*
 * Parses one place group: a place number plus a "value" array turned, entry by entry, into
 * CachedPlaceItem objects.
 */
package com.dalneno.wallpaper.places;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CachedPlaceGroup {
    public int place;

    public List<CachedPlaceItem> items = new ArrayList<>();

    public CachedPlaceGroup(JSONObject object) {
        // Any exception, such as a non-array "value" or a non-object entry, is printed and
        // swallowed, and the group is still built.
        try {
            if (object.has("place")) {
                place = object.optInt("place");
            }
            if (object.has("value")) {
                JSONArray objects = object.optJSONArray("value");
                int len = objects.length();
                List<CachedPlaceItem> list = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    CachedPlaceItem pi = new CachedPlaceItem(objects.getJSONObject(i));
                    list.add(pi);
                }
                // The list is assigned only after every entry parses, so a failure leaves items as
                // the empty list rather than a partial one.
                items = list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
