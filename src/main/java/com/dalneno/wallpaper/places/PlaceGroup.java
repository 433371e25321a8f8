/*
 * Serializable counterpart of CachedPlaceGroup: a place number plus the PlaceItem entries parsed
 * from its "value" array.
 */
package com.dalneno.wallpaper.places;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: PlaceGroup
 * @Description: 一个place可能包含多个可显示项目
 */

public class PlaceGroup implements Serializable {
    public int place;
    public List<PlaceItem> items = new ArrayList<>();

    public PlaceGroup(JSONObject object) {
        // Errors such as a non-array "value" or a non-object entry are printed and swallowed; the
        // group is still built, with items left empty.
        try {
            if (object.has("place")) {
                place = object.optInt("place");
            }
            if (object.has("value")) {
                JSONArray objects = object.optJSONArray("value");
                int len = objects.length();
                List<PlaceItem> list = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    PlaceItem pi = new PlaceItem(objects.getJSONObject(i));
                    list.add(pi);
                }
                // Replacing items only after the loop means a partly parsed list is never kept.
                items = list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
