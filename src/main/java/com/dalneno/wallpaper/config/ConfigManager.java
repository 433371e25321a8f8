/*
 * Static holder for server-driven config: URL overrides and client settings keyed by integer, plus
 * banner, bottom and top link lists for the picture preview. fetchConfig runs a ConfigFetcher
 * through TaskExecutor, whose ConfigLoadCallback passes the JSON to parseConfig, which builds
 * fresh collections and swaps them all in at the end. Until a parse succeeds, the getters return
 * empty lists and the callers' defaults.
 */
package com.dalneno.wallpaper.config;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;

import com.dalneno.wallpaper.loading.ContentInfo;
import com.dalneno.wallpaper.loading.LinkInfo;
import com.dalneno.wallpaper.task.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

    private static SparseArrayCompat<String> urlMap = new SparseArrayCompat<String>();

    private static SparseArrayCompat<String> clientConfigMap = new SparseArrayCompat<String>();

    private static List<ContentInfo> bannerItems = new ArrayList<ContentInfo>();
    private static List<LinkInfo> bottomItems = new ArrayList<LinkInfo>();
    private static List<LinkInfo> topItems = new ArrayList<LinkInfo>();


    /**
     * Returns defValue when the key is missing, e.g. before any config has arrived or when the
     * server omits that key.
     */
    public static String getClientConfig(int key, String defValue) {
        String configData = clientConfigMap.get(key);
        return configData == null ? defValue : configData;
    }

    /**
     * Returns the live list; after a later parse, callers still holding the old reference keep
     * seeing the old items.
     */
    public static List<LinkInfo> getTopItems() {
        return topItems;
    }

    /**
     * Returns at once; the parsed config lands later through ConfigLoadCallback.
     */
    public static void fetchConfig(Context act) {
        ConfigFetcher fetcher = new ConfigFetcher();
        fetcher.setCallback(new ConfigLoadCallback());
        TaskExecutor.getInstance().execute(fetcher);
    }

    public static String getUrl(int key, String defUrl) {
        String url = urlMap.get(key);
        return url == null ? defUrl : url;
    }

    public static List<LinkInfo> getBottomItems() {
        return bottomItems;
    }

    /**
     * Everything is parsed into locals and assigned only at the very end, so a JSONException
     * thrown partway, for example by a clientConfig entry without key, leaves all previous config
     * untouched.
     */
    static void parseConfig(JSONObject jsonObject) throws JSONException {
        SparseArrayCompat<String> urls = new SparseArrayCompat<String>();
        SparseArrayCompat<String> clientConfigs = new SparseArrayCompat<String>();
        List<ContentInfo> banners = new ArrayList<ContentInfo>();
        List<LinkInfo> bottoms = new ArrayList<LinkInfo>();
        List<LinkInfo> tops = new ArrayList<LinkInfo>();

        // urlConfig is read with getJSONArray and no has check, so a response without it throws
        // and nothing is replaced; the other sections are optional.
        JSONArray array = jsonObject.getJSONArray("urlConfig");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Integer name = object.getInt("name");
                String url = object.getString("url");
                // A repeated name overwrites the earlier one: entries with name 3 and url a, then
                // name 3 and url b, leave getUrl(3, d) returning b.
                urls.put(name, url);
            }
        }

        if (jsonObject.has("clientConfig")) {
            JSONArray clientConfigArr = jsonObject.getJSONArray("clientConfig");
            if (clientConfigArr != null) {
                for (int i = 0; i < clientConfigArr.length(); i++) {
                    JSONObject object = clientConfigArr.getJSONObject(i);
                    Integer key = object.getInt("key");
                    String value = object.getString("value");
                    // Same overwrite rule as urlConfig; key and value are required here, while the
                    // list sections below use optString and get empty strings for missing fields.
                    clientConfigs.put(key, value);
                }
            }
        }

        if (jsonObject.has("picPreviewBanner")) {
            JSONArray bannerArr = jsonObject.getJSONArray("picPreviewBanner");
            if (bannerArr != null) {
                for (int i = 0; i < bannerArr.length(); i++) {
                    JSONObject object = bannerArr.getJSONObject(i);
                    // Banner entries also carry desc; bottom and top entries read the same icon,
                    // name and url fields without it.
                    ContentInfo item = new ContentInfo();
                    item.setDesc(object.optString("desc"));
                    item.setIconUrl(object.optString("icon"));
                    item.setTitle(object.optString("name"));
                    item.setLinkUrl(object.optString("url"));
                    banners.add(item);
                }
            }

        }

        if (jsonObject.has("picPreviewBottom")) {
            JSONArray bottomArr = jsonObject.getJSONArray("picPreviewBottom");
            if (bottomArr != null) {
                for (int i = 0; i < bottomArr.length(); i++) {
                    JSONObject object = bottomArr.getJSONObject(i);
                    LinkInfo item = new LinkInfo();
                    item.setIconUrl(object.optString("icon"));
                    item.setTitle(object.optString("name"));
                    item.setLinkUrl(object.optString("url"));
                    bottoms.add(item);
                }
            }

        }

        if (jsonObject.has("picPreviewTop")) {
            JSONArray topArr = jsonObject.getJSONArray("picPreviewTop");
            if (topArr != null) {
                for (int i = 0; i < topArr.length(); i++) {
                    JSONObject object = topArr.getJSONObject(i);
                    LinkInfo item = new LinkInfo();
                    item.setIconUrl(object.optString("icon"));
                    item.setTitle(object.optString("name"));
                    item.setLinkUrl(object.optString("url"));
                    tops.add(item);
                }
            }

        }
        ConfigManager.urlMap = urls;
        ConfigManager.clientConfigMap = clientConfigs;
        ConfigManager.bannerItems = banners;
        ConfigManager.bottomItems = bottoms;
        ConfigManager.topItems = tops;
    }

    public static List<ContentInfo> getBannerItems() {
        return bannerItems;
    }
}
