/*
 * Performs blocking HTTP GET requests for the Fetcher interface using OkHttp. fetch delegates to
 * execute, which appends the request's query parameters through UrlUtils.buildUrl, copies its
 * headers, and runs the call on a client derived from one shared static OkHttpClient. For https
 * URLs the derived client gets a socket factory from a freshly initialised TLS context. A non-2xx
 * status becomes a NetworkException carrying the status code, and fetch rewraps every exception
 * from execute into a NetworkException built from that cause.
 */
package com.dalneno.common.client;

import com.dalneno.common.request.Fetcher;
import com.dalneno.common.request.HttpRequest;
import com.dalneno.common.request.NetworkException;
import com.dalneno.common.request.UrlUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import javax.net.ssl.SSLContext;

public class HttpFetcher implements Fetcher {

    private static OkHttpClient client;

    static {
        client = new OkHttpClient();
    }

    /**
     * newBuilder shares the base client's connection pool and dispatcher, so building a client per
     * call does not create new thread pools.
     */
    private static OkHttpClient buildClient(String url) {
        OkHttpClient.Builder builder = client.newBuilder();
        if (url.startsWith("https:")) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // default trust managers, so server certificates are verified
                sslContext.init(null, null, null);
                builder.sslSocketFactory(sslContext.getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    private String execute(HttpRequest httpRequest)
            throws NetworkException, IOException {
        String url = UrlUtils.buildUrl(httpRequest.getUrl(),
                httpRequest.getParams());
        Headers headers = Headers.of(httpRequest.getHeaders());
        Request request = new Request.Builder().url(url).headers(headers)
                .get().build();

        // The call runs synchronously on the caller's thread, and the whole body is then read into
        // one String.
        Response response = buildClient(url).newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new NetworkException(response.code(), "" + response.message());
        }
        return response.body().string();
    }

    @Override
    public String fetch(HttpRequest httpRequest) throws NetworkException {
        try {
            return execute(httpRequest);
        } catch (Exception e) {
            throw new NetworkException(e);
        }
    }

}
