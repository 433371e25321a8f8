package com.dalneno.wallpaper.ui.adapter;

/**
 * Sets a loaded link icon on its row, then refreshes the whole list, which rebinds the visible
 * rows.
 */
class AppListIconTarget extends com.bumptech.glide.f.b.g<com.bumptech.glide.load.resource.a.b_2> {

    final AppListAdapter adapter;
    final AppListHolder holder;

    AppListIconTarget(AppListAdapter adapter, AppListHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(com.bumptech.glide.load.resource.a.b_2 resource,
            com.bumptech.glide.f.a.d<? super com.bumptech.glide.load.resource.a.b_2> transition) {
        holder.icon.setImageDrawable(resource.getCurrent());
        adapter.notifyDataSetChanged();
    }
}
