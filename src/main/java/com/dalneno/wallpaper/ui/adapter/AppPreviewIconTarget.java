package com.dalneno.wallpaper.ui.adapter;

/**
 * Puts a loaded ad icon into its row's ImageView.
 */
class AppPreviewIconTarget extends com.bumptech.glide.f.b.g<com.bumptech.glide.load.resource.a.b_2> {

    final AppPreviewAdapter adapter;
    final AppPreviewHolder holder;

    AppPreviewIconTarget(AppPreviewAdapter adapter, AppPreviewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(com.bumptech.glide.load.resource.a.b_2 resource,
            com.bumptech.glide.f.a.d<? super com.bumptech.glide.load.resource.a.b_2> transition) {
        holder.icon.setImageDrawable(resource.getCurrent());
        // The whole list is refreshed after every icon, and that rebinds the visible rows.
        adapter.notifyDataSetChanged();
    }
}
