/*
 * Single-method callback that the splash helpers invoke to end the splash screen.
 */
package com.dalneno.wallpaper.ui.view;

/**
 * 启动页消失回调接口，关闭启动页时调用。
 */
public interface DismissCallback {
    void onDismiss();
}
