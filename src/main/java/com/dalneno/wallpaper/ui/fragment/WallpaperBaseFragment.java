/*
 * Base fragment for the wallpaper lists. It returns a FragmentLoadingPager built around itself as
 * the content view, and subclasses supply createView and loadData. Pull-to-refresh calls
 * onRefresh, which sets the pager's state to 4 and asks it to load again. toLoadState maps a
 * result to EMPTY or SUCCESS, and release tears down the pager, adapter, page and refresh layout.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.places.WallpaperPage;
import com.dalneno.wallpaper.ui.adapter.WallpaperAdapter;
import com.dalneno.wallpaper.ui.view.LoadStatus;
import com.dalneno.wallpaper.ui.view.LoadingPager;

import java.util.List;

public abstract class WallpaperBaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @SuppressWarnings("unused")
    private final String tag = WallpaperBaseFragment.class.getSimpleName();
    private LoadingPager loadingPager;
    protected SwipeRefreshLayout refreshLayout;
    protected WallpaperAdapter adapter;
    protected WallpaperPage pageResult = null;
    protected String apiUrl;
    protected int sortType = 0;

    protected abstract View createView();

    protected abstract LoadStatus loadData();

    /**
     * Null gives EMPTY, and so does any List of size 0. Every other object, including a page with
     * no items, gives SUCCESS, so callers check the page and its items separately.
     */
    public LoadStatus toLoadState(Object obj) {
        if (obj == null) {
            return LoadStatus.EMPTY;
        } else if (obj instanceof List<?>) {
            if (((List<?>) obj).size() == 0) {
                return LoadStatus.EMPTY;
            }
        }
        return LoadStatus.SUCCESS;
    }

    public LoadingPager getLoadingPager() {
        return loadingPager;
    }

    /**
     * Each step checks for null and then nulls the field, so a second call does nothing more.
     */
    public void release() {
        if (loadingPager != null) {
            loadingPager.reset();
            loadingPager = null;
        }

        if (adapter != null) {
            adapter.release();
        }
        adapter = null;

        if (pageResult != null) {
            pageResult.items = null;
            pageResult.setLoadState(null);
            pageResult = null;
        }

        if (refreshLayout != null) {
            refreshLayout.removeAllViewsInLayout();
        }
        refreshLayout = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // The pager survives view recreation. A later onCreateView reuses it after detaching
            // it from its old parent, since a View can have only one parent and adding it again
            // would throw IllegalStateException.
            if (loadingPager == null) {
                loadingPager = new FragmentLoadingPager(this, WallpaperApplication.getInstance());
            } else {
                try {
                    ViewGroup parent = (ViewGroup) loadingPager.getParent();
                    if (parent != null) {
                        parent.removeView(loadingPager);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if building the pager failed, because that exception is only logged.
        return loadingPager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only while the application's isReady() is false; otherwise the fields outlive
        // onDestroy.
        if (!((WallpaperApplication)getContext().getApplicationContext()).isReady()) {
            release();
        }
    }

    @Override
    public void onRefresh() {
        try {
            // After release the pager is null, so this throws; the catch logs it and the refresh
            // does nothing.
            getLoadingPager().setCurState(4);
            getLoadingPager().loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op hooks that the category list fragments override to store the values.
     */
    public void setSortType(int sortType) {

    }

    public void setApiUrl(String url) {

    }

}
