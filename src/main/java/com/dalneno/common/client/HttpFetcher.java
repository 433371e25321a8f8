package com.dalneno.common.client;

import b.ab;
import b.al;
import b.an;
import b.ar;
import b.at;
import b.av;

import com.dalneno.common.request.Fetcher;
import com.dalneno.common.request.HttpRequest;
import com.dalneno.common.request.NetworkException;
import com.dalneno.common.request.UrlUtils;

import java.io.IOException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Every call derives its own instance from the single static client, so per-request changes never
 * touch the shared one.
 */
public class HttpFetcher implements Fetcher {

    private static al client;

    static {
        client = new al();
    }

    /**
     * Only URLs starting with "https:" get a TLS socket factory. If TLS setup throws, the stack
     * trace is printed and the builder is used unchanged.
     */
    private static al buildClient(String url) {
        al clientTmp = client;
        an builder = clientTmp.x();
        if (url.startsWith("https:")) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // default trust managers, so server certificates are verified
                sslContext.init(null, null, null);
                SSLSocketFactory ssf = sslContext.getSocketFactory();
                builder.a(ssf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder.a();
    }

    private String execute(HttpRequest httpRequest)
            throws NetworkException, IOException {
        String url = UrlUtils.buildUrl(httpRequest.getUrl(),
                httpRequest.getParams());
        ab headers = ab.a(httpRequest.getHeaders());
        ar request = new at().a(url).a(headers)
                .a().b();

        av response = buildClient(url).a(request).a();
        if (!response.c()) {
            throw new NetworkException(response.b(), "" + response.d());
        }
        return response.g().f();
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
