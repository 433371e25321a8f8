/*
 * Glide download target for the festival image. When the download finishes, the file's local path
 * is written to preferences under LOADING_FESTIVAL_IMAGE_FILE_PATH, using the application context
 * rather than the owner.
 */
package com.dalneno.wallpaper.ui.view;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.wallpaper.WallpaperApplication;

import java.io.File;

/**
 * 节日图片加载目标。加载完成后将本地文件路径写入 Preference。
 */
class FestivalImageTarget extends SimpleTarget<File> {
    final SplashAdView owner;

    FestivalImageTarget(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(File file, GlideAnimation<? super File> glideAnimation) {
        // Only the success callback is overridden, so a failed download leaves the stored value as
        // it was.
        PreferenceUtil.putString(WallpaperApplication.getInstance(), "LOADING_FESTIVAL_IMAGE_FILE_PATH", file.toString());
    }
}
