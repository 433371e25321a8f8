/*
 * Loading pager for the collection screen. A background load returns ERROR at once when there is
 * no network and otherwise delegates to the activity's loadData. Its content view comes from the
 * activity.
 */
package com.dalneno.wallpaper.ui.activity;

import android.content.Context;
import android.view.View;

import com.dalneno.common.util.NetworkUtil;
import com.dalneno.wallpaper.ui.view.LoadStatus;
import com.dalneno.wallpaper.ui.view.LoadingPager;
import com.dalneno.wallpaper.utils.UiUtils;

class WallpaperCollectionLoadingPager extends LoadingPager {
    final WallpaperCollectionActivity activity;
    WallpaperCollectionLoadingPager(WallpaperCollectionActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public LoadStatus loadInBackground() {
        //校验网络
        if (!NetworkUtil.isNetworkAvailable(activity.context) && activity.swipeRefreshLayout != null) {
            //停止刷新
            UiUtils.runOnUiThread(new WallpaperCollectionRefreshRunnable(this));
            // ERROR is returned only when swipeRefreshLayout is also non-null; with a null layout
            // and no network, loadData still runs.
            return LoadStatus.ERROR;

        }else{
            return activity.loadData();
        }
    }

    @Override
    public View createContentView() {
        return activity.createContentView();
    }
}
