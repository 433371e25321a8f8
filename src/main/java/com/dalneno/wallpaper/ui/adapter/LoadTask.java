/*
 * Fetches the wallpaper page numbered by the adapter's stored load state through getDataAt,
 * appends a non-empty result to wallpaperData and sets loadMoreState. It then posts LoadResultTask
 * to the UI thread and clears the adapter's dataListener.
 */
package com.dalneno.wallpaper.ui.adapter;

import com.dalneno.wallpaper.places.WallpaperPage;
import com.dalneno.wallpaper.utils.UiUtils;

class LoadTask implements Runnable {

    final WallpaperAdapter adapter;

    LoadTask(WallpaperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        WallpaperPage result = null;
        try {
            result = adapter.getDataAt(adapter.wallpaperData.getLoadState().getPage());
            if (result!=null && result.items.size() > 0) {
                // Only the last page records lastPageCount and lastPage, and only when that page
                // has items.
                if (result.atLastPage) {
                    adapter.lastPageCount = result.items.size();
                    adapter.lastPage = result.getLoadState().getPage();
                }
                adapter.wallpaperData.items.addAll(result.items);
                adapter.wallpaperData.atLastPage = result.atLastPage;
                adapter.wallpaperData.setLoadState(result.getLoadState());
                // loadMoreState ends as 0 for a non-empty page, 2 whenever the page is the last
                // one (even if empty), and 1 for a null result or any exception. An empty page
                // that is not the last leaves it unchanged.
                adapter.loadMoreState = 0;
            }

            if (result != null && result.atLastPage) {
                adapter.loadMoreState = 2;
            }
            if (result==null) {
                adapter.loadMoreState = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            adapter.loadMoreState = 1;
        }
        UiUtils.runOnUiThread(new LoadResultTask(this, result));
        adapter.dataListener = null;
    }
}
