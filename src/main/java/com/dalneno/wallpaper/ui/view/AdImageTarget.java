/*
 * Glide download target for the ad's first screenshot. Once the file is on disk, its local path is
 * stored in preferences under LOADING_AD_IMAGE_FILE_PATH, using the application context.
 */
package com.dalneno.wallpaper.ui.view;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.wallpaper.WallpaperApplication;

import java.io.File;

/**
 * 广告截图加载目标。加载完成后将本地文件路径写入 Preference。
 */
class AdImageTarget extends SimpleTarget<File> {
    final AdLoadListener owner;

    AdImageTarget(AdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(File file, GlideAnimation<? super File> glideAnimation) {
        // Only the success callback is overridden, so a failed download writes nothing here and
        // leaves the stored path as it was.
        PreferenceUtil.putString(WallpaperApplication.getInstance(), "LOADING_AD_IMAGE_FILE_PATH", file.toString());
    }
}
