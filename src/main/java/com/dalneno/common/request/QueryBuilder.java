/*
 * Splits a URL into a base part and query parameters, stores the parameters in insertion order
 * with lower-cased keys, and rebuilds the URL from them. parse fills the base and the map from a
 * URL. addParam and addIntParam add or overwrite entries. buildUrl joins the base, "?" and
 * buildQuery's key=value pairs. No encoding or decoding is applied in either direction.
 */
package com.dalneno.common.request;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class QueryBuilder {
    /**
     * LinkedHashMap keeps insertion order, and re-adding an existing key keeps that key's original
     * position.
     */
    protected Map<String, String> params = new LinkedHashMap<String, String>();
    private StringBuilder baseUrl = new StringBuilder("");

    public QueryBuilder(String strUrl) {
        parse(strUrl);
    }

    public QueryBuilder() {
    }


    /**
     * A missing or non-numeric value gives the default: "abc" returns defaultValue, while "12"
     * returns 12.
     */
    public int getIntParam(String key, int defaultValue) {
        String value = getParam(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.valueOf(value);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    public QueryBuilder addParam(String key, String value) {
        if (key != null && value != null) {
            // Lower-casing makes "Page" and "page" one entry, where the last value wins; getParam
            // lower-cases its key the same way.
            key = key.toLowerCase();
            params.put(key, value);
        }

        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * An empty URL resets only the base and keeps earlier parameters; a non-empty URL clears them
     * first.
     */
    public void parse(String url) {
        if (TextUtils.isEmpty(url)) {
            baseUrl = new StringBuilder("");
        } else {
            params.clear();
            int queryStart = url.indexOf("?");
            if (queryStart == -1) {
                baseUrl = new StringBuilder(url);
            } else {
                baseUrl = new StringBuilder(url.substring(0, queryStart));
                String queryString = url.substring(queryStart + 1);
                StringTokenizer tokens = new StringTokenizer(queryString,
                        "&", false);
                while (tokens.hasMoreElements()) {
                    // Only exact key=value tokens are kept: for "x?a=1&b&c=2=3&d=" only a=1
                    // survives.
                    String pair[] = tokens.nextToken().split("=");
                    if (pair == null || pair.length != 2) {
                        continue;
                    }
                    addParam(pair[0], pair[1]);
                }
            }
        }
    }

    public QueryBuilder addIntParam(String key, int value) {
        return addParam(key, String.valueOf(value));
    }

    public String getParam(String key) {
        key = key.toLowerCase();
        return params.get(key);
    }

    public StringBuilder getBaseUrl() {
        return baseUrl;
    }

    /**
     * baseUrl is only ever set by parse; the no-arg constructor leaves it empty, so the result is
     * "?" and the query, as after parsing an empty URL.
     */
    public String buildUrl() {
        StringBuilder sb = new StringBuilder(baseUrl);
        String query = buildQuery();
        if (!TextUtils.isEmpty(query)) {
            sb.append("?");
            sb.append(query);
        }
        return sb.toString();
    }

    /**
     * The trailing "&" is trimmed, so {a=1, b=2} gives "a=1&b=2" and an empty map gives "".
     */
    public String buildQuery() {
        StringBuilder sb = new StringBuilder();
        Iterator<String> iter = params.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            sb.append(key).append("=")
                    .append(params.get(key)).append("&");
        }
        if (sb.length() > 0) {
            return sb.substring(0, sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return buildUrl();
    }
}
