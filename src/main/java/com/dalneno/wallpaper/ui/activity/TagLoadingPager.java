/*
 * Loading pager for the tag screen. A background load returns ERROR at once when there is no
 * network and otherwise delegates to the activity's loadFirstPage. Its content view is the
 * activity's recycler view.
 */
package com.dalneno.wallpaper.ui.activity;

import android.content.Context;
import android.view.View;

import com.dalneno.common.util.NetworkUtil;
import com.dalneno.wallpaper.ui.view.LoadStatus;
import com.dalneno.wallpaper.ui.view.LoadingPager;
import com.dalneno.wallpaper.utils.UiUtils;

class TagLoadingPager extends LoadingPager {
    final TagActivity activity;
    TagLoadingPager(TagActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public LoadStatus loadInBackground() {
        // Without network, TagRefreshRunnable stops the spinner on the UI thread. If
        // swipeRefreshLayout is null, loading goes on to loadFirstPage instead.
        if (!NetworkUtil.isNetworkAvailable(activity.context) && activity.swipeRefreshLayout != null) {
            UiUtils.runOnUiThread(new TagRefreshRunnable(this));
            return LoadStatus.ERROR;

        }else{
            return activity.loadFirstPage();
        }
    }

    @Override
    public View createContentView() {
        return activity.createRecyclerView();
    }
}
