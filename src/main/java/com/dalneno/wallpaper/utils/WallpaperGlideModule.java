package com.dalneno.wallpaper.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.h_2;
import com.bumptech.glide.load.b.b.n;
import com.dalneno.common.config.StoragePaths;

/**
 * @desc 图片加载模块配置
 */
public class WallpaperGlideModule implements com.bumptech.glide.d.a_2 {

    /**
     * Computed in long and narrowed to int, so 160 times SIZE_UNIT must stay within int range.
     */
    private final int cacheSize = (int)(160L * StoragePaths.SIZE_UNIT);  //磁盘缓存容量

    @Override
    public void a(Context context, h_2 builder) {
        builder.h();
    }

    @Override
    public void a(Context context, com.bumptech.glide.i glideConfig) {
        // Without mounted external storage n is used, otherwise l; both get the "image" name and
        // the same size.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            glideConfig.a(new n(context, "image", cacheSize));
        else
            glideConfig.a(new com.bumptech.glide.load.b.b.l(context, "image", cacheSize));
    }

}
