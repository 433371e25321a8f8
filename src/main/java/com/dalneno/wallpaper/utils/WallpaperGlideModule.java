package com.dalneno.wallpaper.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.dalneno.common.config.StoragePaths;

/**
 * @desc 图片加载模块配置
 */
public class WallpaperGlideModule implements GlideModule {

    /**
     * Computed in long and narrowed to int, so 160 times largeUnitMillis must stay within int range.
     */
    private final int cacheSize = (int)(160L * StoragePaths.largeUnitMillis);  //磁盘缓存容量

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.clearMemory();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder glideConfig) {
        // Without mounted external storage the internal cache is used, otherwise the external one;
        // both get the "image" name and the same size.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            glideConfig.setDiskCache(new InternalCacheDiskCacheFactory(context, "image", cacheSize));
        else
            glideConfig.setDiskCache(new ExternalCacheDiskCacheFactory(context, "image", cacheSize));
    }

}
