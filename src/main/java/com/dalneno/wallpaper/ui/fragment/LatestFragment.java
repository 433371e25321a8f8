/*
 * All-wallpapers latest list. It loads list type 1 with request code 1000, which makes
 * buildAdItems put an ad at position 1 at index 1 instead of 0. Before each page load it
 * prefetches banner places for category id 8 and attaches them to the page, while its ads come
 * from category id 9. It keeps a typed adapter reference so that banner autoplay follows onResume,
 * onPause and visibility changes. StringHolder events show the load-more error state.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalneno.wallpaper.constant.ApiClient;
import com.dalneno.wallpaper.model.holder.StringHolder;
import com.dalneno.wallpaper.places.PlaceResponse;
import com.dalneno.wallpaper.ui.adapter.WallpaperAdapter;
import com.dalneno.wallpaper.ui.view.SpaceItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部壁纸的最新
 */
public class LatestFragment extends HotAndLatestBaseFragment
{
    /**
     * The same instance as adapter, kept with this type for the startBanner and stopBanner calls.
     */
    WallpaperAdapter latestAdapter;
    /**
     * Decoration added in applyItemDecoration.
     */
    SpaceItemDecoration decoration;

    @Override
    public int getRequestCode()
    {
        return 1000;
    }

    @Override
    public String getUrl()
    {
        return "http://wallpapers.example/api/pic/all";
    }

    @Override
    public int getListType()
    {
        return 1;
    }

    @Override
    public void applyItemDecoration()
    {
        if (recyclerView != null && adapter != null)
        {
            decoration = new SpaceItemDecoration(2, 1, adapter.getAdPositions());
            recyclerView.addItemDecoration(decoration);
        }
    }

    @Override
    public int[] getCategoryIds()
    {
        return new int[] { 9 };
    }

    @Override
    public boolean shouldRequestAds()
    {
        return true;
    };

    @Override
    public PlaceResponse loadPrefetch()
    {
        ApiClient client = new ApiClient();
        try
        {
            // Passes true where requestAds passes false. A failure logs and returns null, which
            // loadData ignores.
            return client.loadBanners(new int[] { 8 }, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean usesPrefetch()
    {
        return true;
    }

    @Override
    public WallpaperAdapter createAdapter()
    {
        latestAdapter = new LatestListAdapter(this, getActivity());
        return latestAdapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadMoreErrorEvent(StringHolder message)
    {
        // Fires on every StringHolder post, the same events that HotFragment and CategoryFragment
        // handle.
        if (message != null)
        {
            adapter.showLoadError();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Null until createView has created the adapter, so lifecycle calls before that do
        // nothing.
        if (latestAdapter != null)
        {
            latestAdapter.stopBanner();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (latestAdapter != null)
            latestAdapter.startBanner();
    }

    /**
     * The banner autoplay follows page visibility as well as the lifecycle. These calls re-run
     * super.onResume and super.onPause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            onResume();
        }
        else
        {
            onPause();
        }
    }
}
