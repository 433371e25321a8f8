/*
 * Holds the footer row of a WallpaperAdapter list, which shows either a loading indicator or a
 * retry prompt. Tapping the retry area asks the adapter to start loading again through
 * initDataListener.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalneno.instawallpaper.R;

class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    final WallpaperAdapter adapter;

    public View loadingContainer;
    public View retryContainer;
    public TextView retryText;

    public LoadMoreViewHolder(WallpaperAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        loadingContainer = view.findViewById(R.id.item_loadmore_container_loading);
        retryContainer = view.findViewById(R.id.item_loadmore_container_retry);
        retryText = (TextView) view.findViewById(R.id.item_loadmore_tv_retry);
        // The retry listener is attached once per holder, not on each bind, because the action
        // does not depend on the row's position.
        retryContainer.setOnClickListener(new RetryClickListener(this, adapter));
    }

    /**
     * 状态说明：0为加载中；1为加载失败；其它为加载完成
     */
    public void setState(int state) {
        // Both areas are hidden first, so each call starts from an empty footer. As a result, any
        // value other than 0 or 1, including 2, leaves both areas hidden.
        loadingContainer.setVisibility(View.GONE);
        retryContainer.setVisibility(View.GONE);
        switch (state) {
            case 0: {
                loadingContainer.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                retryContainer.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                loadingContainer.setVisibility(View.GONE);
                retryContainer.setVisibility(View.GONE);
                break;
            }
        }
    }
}
