package com.dalneno.wallpaper.ui.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Puts a loaded ad icon into its row's ImageView.
 */
class AppPreviewIconTarget extends SimpleTarget<GlideDrawable> {

    final AppPreviewAdapter adapter;
    final AppPreviewHolder holder;

    AppPreviewIconTarget(AppPreviewAdapter adapter, AppPreviewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(GlideDrawable resource,
            GlideAnimation<? super GlideDrawable> transition) {
        // Only its own row changes: refreshing the list would rebind the visible rows, which
        // start their icon loads again.
        holder.icon.setImageDrawable(resource.getCurrent());
    }
}
