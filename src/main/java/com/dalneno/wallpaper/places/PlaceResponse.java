/*
 * Parses a JSON string's "places" array into PlaceGroup objects; unlike CachedPlaceResponse it
 * keeps no copy of the raw text.
 */
package com.dalneno.wallpaper.places;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaceResponse implements Serializable {

    public List<PlaceGroup> places = new ArrayList<>();

    public PlaceResponse(String json) {
        // Malformed JSON or a failing entry is printed and swallowed, so the object is still
        // built, with places left empty on failure.
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("places")) {
                JSONArray objects = object.optJSONArray("places");
                int len = objects.length();
                List<PlaceGroup> list = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    PlaceGroup pg = new PlaceGroup(objects.getJSONObject(i));
                    list.add(pg);
                }
                places = list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
