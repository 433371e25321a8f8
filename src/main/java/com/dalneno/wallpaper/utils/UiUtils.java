/*
 * Small UI helpers built on the application's main Handler and resources. The platform navigation
 * bar height is read by resource name. runOnUiThread runs the task inline or posts it, depending
 * on the current thread. The delayed and removal methods go through the same handler, so
 * removeCallbacks cancels tasks queued by postDelayed.
 */
package com.dalneno.wallpaper.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Process;

import com.dalneno.wallpaper.WallpaperApplication;

/**
 * @desc Ui相关的工具方法
 */
public class UiUtils {
    private static final String tag = UiUtils.class.getSimpleName();

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework's dimen resource named "navigation_bar_height" by name; the pixel
        // size is read from the id this returns.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 执行在UI线程
     * @param runnable 回调
     */
    public static void runOnUiThread(Runnable runnable){
        // Runs inline only when the current thread id equals the value from
        // WallpaperApplication.getPid(); otherwise the task is queued on the main handler.
        if(Process.myTid() == WallpaperApplication.getPid()){
            runnable.run();
        }else{
            WallpaperApplication.getMainHandler().post(runnable);
        }
    }

    /**
     * 使用handler延时处理代码块
     *
     * @param runnable 回调
     * @param delayMillis 延时
     */
    public static void postDelayed(Runnable runnable, int delayMillis) {
        // The delay is in milliseconds, so postDelayed(task, 500) runs the task on the main
        // handler about half a second later.
        WallpaperApplication.getMainHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * 使用handler取消延时处理代码块
     *
     * @param runnable 回调
     */
    public static void removeCallbacks(Runnable runnable) {
        WallpaperApplication.getMainHandler().removeCallbacks(runnable);
    }

}
