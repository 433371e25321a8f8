package com.dalneno.wallpaper.ui.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Sets a loaded link icon on its row. The list is not refreshed for it: that would rebind the
 * visible rows, which start their icon loads again.
 */
class AppListIconTarget extends SimpleTarget<GlideDrawable> {

    final AppListAdapter adapter;
    final AppListHolder holder;

    AppListIconTarget(AppListAdapter adapter, AppListHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(GlideDrawable resource,
            GlideAnimation<? super GlideDrawable> transition) {
        holder.icon.setImageDrawable(resource.getCurrent());
    }
}
