package com.dalneno.wallpaper.utils;

/**
 * @desc 图片加载状态监听器
 */
public class ImageLoadListener<A, B> implements com.bumptech.glide.f.e<A, B> {
    public static String tag = ImageLoadListener.class.getSimpleName();

    private boolean loaded = false;
    private LoadCallback listener;

    private ImageLoadListener(){

    }

    @Override
    public boolean a(Exception e, A model, com.bumptech.glide.f.b.k<B> target, boolean firstResource) {
        // Exceptions from the callback are swallowed so they never propagate.
        try {
            if (listener != null)
                listener.onFailure();
        } catch (Exception ex) {
        }
        return false;
    }

    @Override
    public boolean a(B resource, A model, com.bumptech.glide.f.b.k<B> target, boolean fromMemoryCache, boolean firstResource) {
        try {
            // onSuccess fires only when loaded is true; a null listener is ignored.
            if (listener != null && loaded)
                listener.onSuccess();
        } catch (Exception e) {
        }
        return false;
    }


}
