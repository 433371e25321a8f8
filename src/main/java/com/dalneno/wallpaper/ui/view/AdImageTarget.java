package com.dalneno.wallpaper.ui.view;

import com.bumptech.glide.f.a.d;
import com.bumptech.glide.f.b.g;
import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.wallpaper.WallpaperApplication;

import java.io.File;

/**
 * 广告截图加载目标。加载完成后将本地文件路径写入 Preference。
 */
class AdImageTarget extends g<File> {
    final AdLoadListener owner;

    AdImageTarget(AdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(File msg1, d<? super File> msg2) {
        PreferenceUtil.putString(WallpaperApplication.getInstance(), "LOADING_AD_IMAGE_FILE_PATH", msg1.toString());
    }
}
