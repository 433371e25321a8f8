/*
 * Wallpaper adapter for the latest list. It declares one header and one footer, uses view type 2
 * at position 0 and 1 elsewhere, loads pages through the fragment and sends click events only when
 * the source is 1000.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.app.Activity;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.places.WallpaperPage;
import com.dalneno.wallpaper.ui.adapter.WallpaperAdapter;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class LatestListAdapter extends WallpaperAdapter {

    final LatestFragment fragment;

    LatestListAdapter(LatestFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public int getSource() {
        return fragment.getRequestCode();
    }

    @Override
    public WallpaperPage getDataAt(int position) {
        return fragment.loadPage(position);
    }

    @Override
    public int getDefaultViewType(int position) {
        // Example: position 0 gives 2; positions 1, 2 and on give 1.
        return position == 0 ? 2 : 1;
    }

    @Override
    public int getFooterCount() {
        return 1;
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public void onStatEvent(int viewType, int singlePosition, int collectionPosition, String
            priority) {
        // Any other source sends no event. viewType 1 logs collectionPosition under a label
        // formatted with priority; other types log singlePosition.
        if (getSource() == 1000) {
            //最新列表统计
            if (viewType == 1) {
                // Resources come from the fragment's activity, so getActivity must not return null
                // when a click is reported.
                AnalyticsTracker.trackEventDetailed(fragment.getActivity().getResources().getString
                        (R.string.LABEL_LATEST_COLLECTION, priority), "\u70b9\u51fb", String.valueOf
                        (collectionPosition));
            } else {
                AnalyticsTracker.trackEventDetailed("\u6700\u65b0\u5217\u8868-\u5355\u5f20\u58c1\u7eb8",
                        "\u70b9\u51fb", String.valueOf(singlePosition));
            }
        }
    }
}
