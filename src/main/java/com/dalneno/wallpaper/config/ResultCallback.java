/*
 * Receives a fetched config string; ConfigFetcher passes null when fetching fails.
 */
package com.dalneno.wallpaper.config;

public interface ResultCallback {
    void onResult(String result);
}
