/*
 * Runs on the UI thread after LoadTask finishes. It sets the footer to the adapter's loadMoreState
 * and adds the adapter's pendingItems when a non-null page came back with items. It refreshes the
 * whole list only when pendingItems is null or empty.
 */
package com.dalneno.wallpaper.ui.adapter;

import com.dalneno.wallpaper.places.WallpaperPage;

class LoadResultTask implements Runnable {

    final LoadTask task;
    final WallpaperPage result;

    LoadResultTask(LoadTask task, WallpaperPage result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if(task.adapter.loadMoreHolder!=null) {
            task.adapter.loadMoreHolder.setState(task.adapter.loadMoreState);
        }

        if(result instanceof WallpaperPage) {
            if(result.items.size()>0) {
                task.adapter.addItems(task.adapter.pendingItems);
            }
        }

        if(task.adapter.pendingItems==null||task.adapter.pendingItems.size()<=0) {
            task.adapter.notifyDataSetChanged();
        }
    }
}
