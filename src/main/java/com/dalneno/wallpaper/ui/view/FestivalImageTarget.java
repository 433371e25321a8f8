package com.dalneno.wallpaper.ui.view;

import com.bumptech.glide.f.a.d;
import com.bumptech.glide.f.b.g;
import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.wallpaper.WallpaperApplication;

import java.io.File;

/**
 * 节日图片加载目标。加载完成后将本地文件路径写入 Preference。
 */
class FestivalImageTarget extends g<File> {
    final SplashAdView owner;

    FestivalImageTarget(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void a(File msg1, d<? super File> msg2) {
        PreferenceUtil.putString(WallpaperApplication.getInstance(), "LOADING_FESTIVAL_IMAGE_FILE_PATH", msg1.toString());
    }
}
