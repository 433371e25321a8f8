/*
 * Callback run when a toolbar navigation button built by ToolbarUtils is clicked.
 */
package com.dalneno.wallpaper.utils;

public interface NavigationCallback {
    void onNavigate();
}
