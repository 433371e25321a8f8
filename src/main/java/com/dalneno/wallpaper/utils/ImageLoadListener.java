/*
 * Generic Glide request listener that turns load results into LoadCallback calls. Both methods
 * catch and ignore any exception thrown by the callback.
 */
package com.dalneno.wallpaper.utils;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * @desc 图片加载状态监听器
 */
public class ImageLoadListener<A, B> implements RequestListener<A, B> {
    public static String tag = ImageLoadListener.class.getSimpleName();

    private boolean loaded = false;
    private LoadCallback listener;

    private ImageLoadListener(){

    }

    @Override
    public boolean onException(Exception e, A model, Target<B> target, boolean firstResource) {
        try {
            if (listener != null)
                listener.onFailure();
        } catch (Exception ex) {
        }
        // Returning false leaves failure handling to Glide and the target, such as showing an
        // error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(B resource, A model, Target<B> target, boolean fromMemoryCache, boolean firstResource) {
        try {
            // onSuccess is called only when a listener is set and the loaded flag is true.
            // Returning false lets Glide deliver the resource to the target as usual.
            if (listener != null && loaded)
                listener.onSuccess();
        } catch (Exception e) {
        }
        return false;
    }


}
