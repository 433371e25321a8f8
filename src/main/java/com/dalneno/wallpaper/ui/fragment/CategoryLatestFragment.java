/*
 * Category latest list built on HotAndLatestBaseFragment. It loads list type 1 with request code
 * 3000 from the URL given to setApiUrl, or from a fixed endpoint when none was set. Ads come from
 * category id 16.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.text.TextUtils;

import com.dalneno.wallpaper.ui.view.SpaceItemDecoration;

/**
 * 分类最新fragment
 */
public class CategoryLatestFragment extends HotAndLatestBaseFragment
{

    @Override
    public void setSortType(int sortType)
    {
        this.sortType = sortType;
    }

    @Override
    public void setApiUrl(String apiUrl)
    {
        super.setApiUrl(apiUrl);
        // Kept for getUrl, because the base setter is a no-op.
        this.apiUrl = apiUrl;
    }

    @Override
    public int getRequestCode()
    {
        return 3000;
    }

    @Override
    public String getUrl()
    {
        // An empty or null apiUrl falls back to the default endpoint.
        return TextUtils.isEmpty(apiUrl) ? "http://wallpapers.example/api/pic/catpic" : apiUrl;
    }

    @Override
    public int getListType()
    {
        return 1;
    }

    @Override
    public void applyItemDecoration()
    {
        if (recyclerView != null)
        {
            // createView creates adapter before calling this, so getAdPositions has an adapter to
            // read.
            recyclerView.addItemDecoration(new SpaceItemDecoration(2, 4, adapter.getAdPositions()));
        }
    }

    @Override
    public int[] getCategoryIds()
    {
        return new int[] { 16 };
    }

    @Override
    public boolean shouldRequestAds()
    {
        return true;
    }

    @Override
    public void onDestroy()
    {
        // Released first; the base onDestroy releases again only while the application is not
        // ready.
        release();
        super.onDestroy();
    }

}
