package com.dalneno.wallpaper.constant;

import com.dalneno.common.api.ApiResponse;
import com.dalneno.common.client.HttpFetcher;
import com.dalneno.common.request.NetworkException;
import com.dalneno.wallpaper.request.ApiRequest;

import org.json.JSONException;

/**
 * Sends an API request and reads the reply envelope.
 */
public class ApiRequester {

    public ApiResponse execute(ApiRequest request) throws NetworkException, JSONException {
        return new ApiResponse(new HttpFetcher().fetch(request));
    }

    /**
     * The envelope's result as one-line JSON. A code other than 200 throws NetworkException with
     * the server's code and message.
     */
    public String requestString(ApiRequest request) throws NetworkException, JSONException {
        ApiResponse response = execute(request);
        if (!response.isSuccess()) {
            throw new NetworkException(response.getCode(), response.getMessage());
        }
        return response.getResult();
    }
}
