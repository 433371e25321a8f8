/*
 * Two-way result callback reporting that an image load succeeded or failed.
 */
package com.dalneno.wallpaper.utils;

public interface LoadCallback{
    void onSuccess();
    void onFailure();
}
