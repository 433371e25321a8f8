/*
 * Parses one page of a wallpaper list from JSON: whether it is the last page and the Wallpaper
 * objects in its "items" array. It also carries a PageInfo load state and a PlaceResponse slot,
 * neither of which the parser fills.
 */
package com.dalneno.wallpaper.places;

import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.constant.AdLoader;
import com.dalneno.wallpaper.loading.PageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperPage implements Serializable {
    public boolean atLastPage;
    public List<Wallpaper> items = new ArrayList<>();
    public PlaceResponse placeResponse;

    /**
     * 当前分页请求加载状态
     */
    private PageInfo loadState = new PageInfo();

    public PageInfo getLoadState() {
        return loadState;
    }

    public void setLoadState(PageInfo loadState) {
        this.loadState = loadState;
    }

    public WallpaperPage() {

    }

    /**
     * Unlike the place parsers, nothing is caught here. Malformed JSON throws, a missing "atLastPage"
     * reads as false and a missing or null "items" gives an empty page.
     */
    public WallpaperPage(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        atLastPage = obj.optBoolean("atLastPage");

        List<Wallpaper> wallpapers = new ArrayList<Wallpaper>();
        JSONArray items = obj.optJSONArray("items");
        // A null array counts as length 0, so the loop is skipped and the page has no items.
        int len = items == null ? 0 : items.length();
        for (int i = 0; i < len; i++) {
            // getJSONObject throws for a non-object entry, and that exception aborts the whole
            // page.
            Wallpaper wp = new Wallpaper(items.getJSONObject(i));
            wallpapers.add(wp);
            // Only portrait wallpapers, taller than wide, are logged with their icon and original
            // size; entries without a preview are never logged.
            if (wp.preview != null && wp.preview.orgHeight > wp.preview.orgWidth) {
                Logger.d(AdLoader.TAG, "icon:" + wp.icon);
                Logger.d(AdLoader.TAG, "org_width:" + wp.preview.orgWidth);
                Logger.d(AdLoader.TAG, "org_height:" + wp.preview.orgHeight);
            }
        }
        this.items = wallpapers;
    }

}
