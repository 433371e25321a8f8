/*
 * Describes a GET request as a base URL plus maps of query parameters and headers, used by
 * HttpFetcher and FileDownloader.
 */
package com.dalneno.common.request;

import java.util.Map;

public interface HttpRequest {
    String getUrl();

    Map<String, String> getParams();

    Map<String, String> getHeaders();
}
