package com.dalneno.wallpaper.ui.webview;

/**
 * HTML 页面中有使用了 JavaScript 时， 页面相关操作统一在所对应的 JavaScript
 * Interface 中进行处理
 */
public interface JavaScriptIFC {

}
