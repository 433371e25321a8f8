/*
 * Runnable that requests the common config string and hands it to a ResultCallback; run swallows
 * any fetch error and delivers null instead, so the callback sees either the raw response or null.
 */
package com.dalneno.wallpaper.config;

import com.dalneno.common.request.NetworkException;
import com.dalneno.wallpaper.constant.ApiRequester;
import com.dalneno.wallpaper.request.ApiRequest;

import org.json.JSONException;

public class ConfigFetcher implements Runnable {

    private ResultCallback callback;
    private ApiRequest request;

    public ConfigFetcher() {
    }

    /**
     * Builds a new ApiRequest on each call and keeps it in the request field; sendRequest can be
     * overridden to change how it is sent.
     */
    public String fetch() throws NetworkException, JSONException {
        request = new ApiRequest("http://config.example/api/pic/common");
        request.build();
        return sendRequest(request);
    }

    protected String sendRequest(ApiRequest request) throws NetworkException, JSONException {
        ApiRequester requester = new ApiRequester();
        return requester.requestString(request);
    }

    /**
     * Must be called before run, which invokes the callback without a null check.
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        String result = null;
        try {
            result = fetch();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        callback.onResult(result);
    }
}
