/*
 * Click handler for a non-ad banner page that holds the index, already reduced modulo the list
 * size, and passes it to handleBannerClick.
 */
package com.dalneno.wallpaper.ui.holder;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;
    final int position;

    BannerItemClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.handleBannerClick(position);
    }
}
