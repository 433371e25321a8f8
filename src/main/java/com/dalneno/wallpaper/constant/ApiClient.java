/*
 * Fetches banner lists, wallpaper pages, wallpaper details and category lists over HTTP, and keeps
 * a file cache named by the MD5 of a URL. The banner, page and category loaders first check
 * whether the network is available. Offline, they parse whatever the cache file holds. Online,
 * they build an ApiRequest, get the body with requestString from ApiRequester, and in some cases
 * save it with writeCache. loadData depends on the statType, pageIndex and url given to the
 * three-argument constructor, while reportStat sends a statistics notice and reports whether the
 * reply code was 200.
 */
package com.dalneno.wallpaper.constant;

import android.text.TextUtils;

import com.dalneno.common.config.StoragePaths;
import com.dalneno.common.api.ApiResponse;
import com.dalneno.common.request.NetworkException;
import com.dalneno.common.request.QueryBuilder;
import com.dalneno.common.util.FileUtil;
import com.dalneno.common.util.DigestUtil;
import com.dalneno.common.util.NetworkUtil;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.places.CategoryItem;
import com.dalneno.wallpaper.places.PlaceResponse;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.places.WallpaperPage;
import com.dalneno.wallpaper.request.ApiRequest;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient extends ApiRequester {

    private final String TAG = ApiClient.class.getSimpleName();
    /**
     * Sent as the "st" parameter. A value of -1 sends neither "st" nor "pi", and 2 sends "pi"
     * alone.
     */
    private int statType = 0;
    /**
     * Sent as "pi". In loadData, page 1 is the only page read from or written to the cache.
     */
    private int pageIndex = 1;
    /**
     * Endpoint for loadData. If it is empty, an online loadData call throws.
     */
    private String url = "";

    /**
     * Leaves url empty, so an online loadData call on an instance built this way throws.
     */
    public ApiClient() {
    }

    public ApiClient(int statType, int pageIndex, String url) {
        this.statType = statType;
        this.pageIndex = pageIndex;
        this.url = url;
    }

    /**
     * FileWriter truncates, so the cache file is replaced, not appended to. Errors are printed and
     * swallowed, so the caller never learns that a write failed.
     */
    private void writeCache(String json, String url) {
        BufferedWriter cacheWriter = null;
        try {
            File cacheFile = getCacheFile(url);
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            cacheWriter = new BufferedWriter(new FileWriter(cacheFile));
            cacheWriter.write(json);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtil.close(cacheWriter);
        }
    }

    /**
     * Returns the first line of the cache file, or null when the file is absent or the read fails.
     * JSON that spans several lines comes back cut off at the first line break.
     */
    private String readCache(String url) {
        BufferedReader cacheReader = null;
        String json = null;
        File cacheFile = getCacheFile(url);
        if (cacheFile.exists()) {
            try {
                cacheReader = new BufferedReader(new FileReader(cacheFile));
                json = cacheReader.readLine();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtil.close(cacheReader);
            }
        }
        return json;
    }

    /**
     * The file name is the MD5 hex of the whole URL string, so the same URL with its parameters in
     * a different order maps to a different file. The directory is created on first use.
     */
    private File getCacheFile(String url) {
        File cacheDir = new File(StoragePaths.cacheDir);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, DigestUtil.md5(url));
    }

    /**
     * Reads the cache only when the device is offline, useCache is true and ids are given; every
     * other case goes to the server. A fresh body is cached only when ids were given and useCache
     * is true.
     */
    public PlaceResponse loadBanners(int[] adPlaceIds, boolean useCache) throws NetworkException,
            JSONException {
        PlaceResponse adResponse = null;
        if (!NetworkUtil.isNetworkAvailable(WallpaperApplication.getInstance()) && useCache &&
                adPlaceIds != null) {
            String url = "http://wp.felinkapps.com/api/advert/banner";
            String json = readCache(url);
            adResponse = new PlaceResponse(json);
        } else {
            String url = "http://wp.felinkapps.com/api/advert/banner";
            ApiRequest request = new ApiRequest(url);
            StringBuffer adBuffer = new StringBuffer();
            // Without ids the request names no places.
            if (adPlaceIds != null) {
                // Each id gets a trailing comma, and the substring then drops the last one. For
                // example, ids {3, 7} become "3,7,", which is sent as "3,7".
                for (int i = 0; i < adPlaceIds.length; i++) {
                    adBuffer.append(adPlaceIds[i]).append(",");
                }
                request.addParam("places", adBuffer.substring(0, adBuffer.length() - 1));
            }
            request.build();
            String json = requestString(request);
            // The cache key is the bare banner URL without the places parameter, so all id sets
            // share one cache file.
            if (adPlaceIds != null && useCache) {
                writeCache(json, url);
            }
            adResponse = new PlaceResponse(json);
        }
        return adResponse;
    }

    public WallpaperPage loadData(int requestCode) throws Exception {
        WallpaperPage topicItems = null;
        String cacheUrl = "";
        // Only request codes 1000 and 2000 (the Latest and Hot tabs) build a cache key and get
        // written to the cache.
        if (requestCode == 1000 || requestCode == 2000) {
            // The key is url plus st and pi. For example, statType 0 and page 1 produce the string
            // QueryBuilder makes from url, st=0 and pi=1.
            QueryBuilder queryBuilder = new QueryBuilder(url);
            queryBuilder.addParam("st", "" + statType);
            queryBuilder.addParam("pi", "" + pageIndex);
            cacheUrl = queryBuilder.toString();
        }
        // Offline, page 1 comes from the cache. Offline with a later page falls through to a
        // network attempt.
        if (!NetworkUtil.isNetworkAvailable(WallpaperApplication.getInstance()) && pageIndex == 1) {
            // 先取缓存
            String json = readCache(cacheUrl);
            topicItems = new WallpaperPage(json);
        } else {
            if (TextUtils.isEmpty(url)) {
                throw new Exception("请求失败：url为空");
            }
            ApiRequest request = new ApiRequest(url);
            // statType -1 sends no paging parameters. statType 2 leaves out st but still sends pi.
            if (statType != -1) {
                if (statType != 2) {
                    request.addParam("st", statType + "");
                }
                request.addParam("pi", pageIndex + "");
            }
            request.build();
            String json = requestString(request);
            // An empty body returns null and never reaches the WallpaperPage parser.
            if (TextUtils.isEmpty(json)) {
                topicItems = null;
            } else {
                topicItems = new WallpaperPage(json);
                // Only page 1 of the two cached request codes is written, which matches the
                // offline read above.
                if ((requestCode == 1000 || requestCode == 2000) &&
                        !TextUtils.isEmpty(json) && pageIndex == 1) {
                    writeCache(json, cacheUrl);
                }
            }
        }

        return topicItems;
    }

    /**
     * Never uses the cache and does not check the network first. The response's result string is
     * parsed as a single JSON object.
     */
    public Wallpaper loadDetail(String url) throws NetworkException, JSONException {
        ApiResponse response = execute(new ApiRequest(url).build());
        return new Wallpaper(new JSONObject(response.getResult()));
    }

    /**
     * Offline, returns what the cached category list parses to. Online, it caches any non-empty
     * body before parsing it and returns null for an empty body.
     */
    public List<CategoryItem> loadCategories() throws NetworkException,
            JSONException {
        List<CategoryItem> categoryItems = null;
        if (!NetworkUtil.isNetworkAvailable(WallpaperApplication.getInstance())) {
            String url = "http://wp.felinkapps.com/api/pic/catlist";
            String json = readCache(url);
            categoryItems = CategoryItem.parseItems(json);
        } else {
            String url = "http://wp.felinkapps.com/api/pic/catlist";
            ApiRequest request = new ApiRequest(url);
            request.build();
            String json = requestString(request);
            if (TextUtils.isEmpty(json)) {
                categoryItems = null;
            } else {
                writeCache(json, url);
                categoryItems = CategoryItem.parseItems(json);
            }
        }
        return categoryItems;
    }

    /**
     * Any failure, including a NetworkException from execute, is rethrown wrapped in a new
     * NetworkException. A reply with any code other than 200 returns false.
     */
    public boolean reportStat(int resId, String reqId, int type, int resType, String placeId)
            throws NetworkException {
        try {
            ApiRequest request = new ApiRequest("http://dt.felinkapps.com/api/stat/notice");
            request.addParam("resId", resId + "");
            request.addParam("requestId", reqId);
            request.addParam("placeid", placeId);
            request.addParam("restype", String.valueOf(resType));
            request.addParam("stattype", String.valueOf(type));
            request.build();
            ApiResponse res = execute(request);
            return res.getCode() == 200;
        } catch (Exception e) {
            throw new NetworkException(e);
        }
    }

}
