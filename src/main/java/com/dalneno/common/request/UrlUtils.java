/*
 * Appends URL-encoded query parameters to a URL, continuing an existing query if there is one.
 * Each value is encoded as UTF-8 form data, so spaces become "+", while keys are appended as
 * given. A parameter whose encoded value is empty is dropped.
 */
package com.dalneno.common.request;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class UrlUtils {

    public static String buildUrl(String strUrl,
                                  Map<String, String> params)
            throws UnsupportedEncodingException {
        Iterator<String> iter = params.keySet().iterator();

        StringBuffer sb = new StringBuffer();
        while (iter.hasNext()) {
            String key = iter.next();

            String value = params.get(key);
            String encodeValue = URLEncoder.encode(value, "utf-8");
            if (!TextUtils.isEmpty(encodeValue)) {
                sb.append("&").append(key).append("=").append(encodeValue);
            }
        }
        String strParams = sb.toString();
        if (!TextUtils.isEmpty(strParams)) {
            // Base "p?x=1" with {a="b c"} gives "p?x=1&a=b+c"; base "p" gives "p?a=b+c" once the
            // leading "&" is removed.
            if (strUrl.contains("?")) {
                strUrl += sb.toString();
            } else {
                if (strParams.startsWith("&")) {
                    sb.deleteCharAt(0);
                }
                strUrl += "?" + sb.toString();
            }
        }
        return strUrl;
    }

}
