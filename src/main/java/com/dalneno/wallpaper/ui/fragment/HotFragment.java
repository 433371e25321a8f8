/*
 * All-wallpapers hot list. It loads list type 0 with request code 2000 from a fixed endpoint,
 * requests ads for category id 10, and builds its spacing decoration from the adapter's ad
 * positions. It listens on the default EventBus for StringHolder events on the main thread and
 * shows the adapter's load-more error state.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalneno.wallpaper.model.holder.StringHolder;
import com.dalneno.wallpaper.ui.view.SpaceItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部壁纸的热门
 */
public class HotFragment extends HotAndLatestBaseFragment
{

    @Override
    public int getRequestCode()
    {
        return 2000;
    }

    @Override
    public String getUrl()
    {
        return "http://wallpapers.example/api/pic/all";
    }

    @Override
    public int getListType()
    {
        return 0;
    }

    @Override
    public void applyItemDecoration()
    {
        if (recyclerView != null)
        {
            recyclerView.addItemDecoration(new SpaceItemDecoration(2, 2, adapter.getAdPositions()));
        }
    }

    @Override
    public int[] getCategoryIds()
    {
        return new int[] { 10 };
    }

    @Override
    public boolean shouldRequestAds()
    {
        return true;
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadMoreErrorEvent(StringHolder message)
    {
        // Every StringHolder post reaches here, including posts that trigger CategoryFragment's
        // refresh, because EventBus matches on the event type alone.
        if (message != null)
        {
            adapter.showLoadError();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, until the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
