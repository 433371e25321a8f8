/*
 * Shows wallpaper categories in a three-column grid with pull-to-refresh. loadData fetches the
 * category list through ApiClient and posts a CategoryRefreshTask, which stops the spinner and
 * hands the new list to the adapter that createView built. A StringHolder event on the default
 * EventBus re-runs the load through onRefresh, but only once categories exist. The fragment
 * registers for events in onCreate and unregisters in onDestroy.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.constant.ApiClient;
import com.dalneno.wallpaper.model.holder.StringHolder;
import com.dalneno.wallpaper.places.CategoryItem;
import com.dalneno.wallpaper.ui.activity.WallpaperCategoryActivity;
import com.dalneno.wallpaper.ui.adapter.WallpaperCategoryAdapter;
import com.dalneno.wallpaper.ui.view.LoadStatus;
import com.dalneno.wallpaper.ui.view.SpaceItemDecoration;
import com.dalneno.wallpaper.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸分类fragment
 */
public class CategoryFragment extends WallpaperBaseFragment
{
    /**
     * Shared with CategoryRefreshTask. loadData replaces it with a new list, so the adapter, which
     * was built with the earlier instance, only sees new data through setCategories.
     */
    List<CategoryItem> categories = new ArrayList<CategoryItem>();

    WallpaperCategoryAdapter categoryAdapter;

    @Override
    public LoadStatus loadData()
    {
        try
        {
            // If this throws, the refresh task is never posted and the catch returns ERROR.
            categories = new ApiClient().loadCategories();
            if (refreshLayout != null)
            {
                // Posted only once createView has set refreshLayout. The task runs even for an
                // empty list; it then stops the spinner without changing the grid.
                UiUtils.runOnUiThread(new CategoryRefreshTask(this));
            }

            // A null or empty list gives EMPTY; any other list gives SUCCESS.
            LoadStatus state = toLoadState(categories);
            if (state != LoadStatus.SUCCESS)
                return state;
            return LoadStatus.SUCCESS;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return LoadStatus.ERROR;
        }
    }

    @Override
    protected View createView()
    {
        View view = View.inflate(WallpaperApplication.getInstance(), R.layout.listview_pulltorefresh, null);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(6, 0));
        categoryAdapter = new WallpaperCategoryAdapter(getActivity(), categories);
        categoryAdapter.setTargetActivity(WallpaperCategoryActivity.class, R.string.picture_category);
        recyclerView.setAdapter(categoryAdapter);
        return view;
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread. Every StringHolder post
     * reaches this method, including the ones HotFragment and LatestFragment handle as load-more
     * errors.
     */
    @Subscribe
    public void onCategoryRefreshEvent(StringHolder message)
    {
        // Also skips the refresh after onDestroy, which nulls the list.
        if (categories != null && categories.size() > 0)
        {
            onRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must be matched by the unregister in onDestroy so that the default bus stops holding
        // this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (categoryAdapter != null)
        {
            categoryAdapter.release();
        }
        categoryAdapter = null;

        if (categories != null)
        {
            // Nulled so that later events and refresh tasks see null and skip their work.
            categories.clear();
            categories = null;
        }

        EventBus.getDefault().unregister(this);
    }
}
