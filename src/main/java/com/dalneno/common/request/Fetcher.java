/*
 * Fetches an HttpRequest and returns its response body as a string, failing with NetworkException.
 */
package com.dalneno.common.request;

public interface Fetcher {

    String fetch(HttpRequest httpRequest) throws NetworkException;
}
