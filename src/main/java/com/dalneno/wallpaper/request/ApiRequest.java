/*
 * Describes one HTTP call. The constructor splits the URL into a base URL and the parameters
 * QueryBuilder finds in it, and addParam adds more. build copies every parameter into CommonParams
 * and stores the signed JSON under the "common" header. build must run after the last addParam,
 * since parameters added later are missing from the header.
 */
package com.dalneno.wallpaper.request;

import com.dalneno.common.request.HttpRequest;
import com.dalneno.common.request.QueryBuilder;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest implements HttpRequest {
    private static final String TAG = ApiRequest.class.getSimpleName();
    private HashMap<String, String> params;
    private HashMap<String, String> headers;
    private CommonParams commonParams;
    private String url;

    public ApiRequest(String url) {
        params = new HashMap<String, String>();
        headers = new HashMap<String, String>();

        QueryBuilder builder = new QueryBuilder(url);
        this.url = builder.getBaseUrl().toString();
        // Parameters taken from the URL sit in the same map as those added later, so they are
        // signed the same way.
        params.putAll(builder.getParams());
        commonParams = new CommonParams();
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * All parameters go in as extras, so they count toward the signature. They do not appear as
     * fields of the header JSON, which holds only the common fields and the sign.
     */
    public ApiRequest build() {

        for (Map.Entry<String, String> entry : params.entrySet()) {
            commonParams.putExtra(entry.getKey(), entry.getValue());
        }
        commonParams.addCommonParams();

        headers.put("common", commonParams.toJson());

        return this;
    }
}
