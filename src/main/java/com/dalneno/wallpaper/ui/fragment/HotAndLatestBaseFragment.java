/*
 * Shared logic for the paged two-column wallpaper lists with native ads. loadData fetches page 1
 * through ApiClient with the subclass's list type, URL and request code, optionally attaches a
 * prefetched banner response, posts the page to the adapter, and then calls requestAds. requestAds
 * loads banner places for getCategoryIds. processAdResponse turns each place item's indexes into
 * sorted positions and asks the native-ads loader for that many ads. buildAdItems wraps the
 * returned ads as Wallpaper items and groups their positions by page for the adapter.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.support.v4.util.SparseArrayCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalneno.ad.nativeads.AdError;
import com.dalneno.ad.nativeads.DalnenoNativeAds;
import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.common.util.Logger;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.constant.ApiClient;
import com.dalneno.wallpaper.loading.PageInfo;
import com.dalneno.wallpaper.places.PlaceGroup;
import com.dalneno.wallpaper.places.PlaceItem;
import com.dalneno.wallpaper.places.PlaceResponse;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.places.WallpaperPage;
import com.dalneno.wallpaper.ui.adapter.WallpaperAdapter;
import com.dalneno.wallpaper.ui.view.LoadStatus;
import com.dalneno.wallpaper.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 最新和热门基类
 */
public abstract class HotAndLatestBaseFragment extends WallpaperBaseFragment
{
    /**
     * Set in createView; the subclass applyItemDecoration methods check it for null.
     */
    protected RecyclerView recyclerView;
    /**
     * Last banner response from requestAds, read by the runnable that requestAds posts.
     */
    PlaceResponse adResponse;

    /**
     * Not changed in the shown code, so loadData always requests page 1; later pages go through
     * loadPage.
     */
    private int pageNumber = 1;// 首次加载的页码

    /**
     * Positions 1 to 8 map to page 1, 9 to 16 to page 2, and so on. The map is passed with the ad
     * items to addItemsWithPages.
     */
    SparseArrayCompat<List<Integer>> adPositionsByPage = new SparseArrayCompat<>();// 存储每页广告位置的集合

    /**
     * 根据广告所在的位置构造所有广告条目
     */
    List<Wallpaper> buildAdItems(List<Integer> adPositions, List<NativeAd> nativeAds)
    {
        // Cleared first, so the map describes only the ads in this call.
        if (null != adPositionsByPage)
        {
            adPositionsByPage.clear();
        }

        List<Wallpaper> adPlaces = new ArrayList<Wallpaper>();

        // 构造元素
        try
        {
            Wallpaper wallpaper;
            for (int i = 0; i < nativeAds.size(); i++)
            {
                wallpaper = new Wallpaper();
                // Every ad item is marked featured. downloadCount, likeCount and useCount carry
                // the raw position, the computed index and the batch size.
                wallpaper.featured = true;

                // If more ads arrive than there are positions, this throws
                // IndexOutOfBoundsException and the catch returns the items built so far.
                int adPosition = adPositions.get(i);
                wallpaper.downloadCount = adPosition;// 设置广告位置

                // downloadCount above keeps the unclamped value; only the computed values use the
                // clamped one, so 0 becomes 1.
                if (adPosition < 1)
                    adPosition = 1;
                // Index in the adapter list is 2n−1 for position n, so position 3 gives 5 and
                // position 9 gives 17. Position 1 gives 0, except under request code 1000
                // (LatestFragment), where it gives 1.
                int realPosition = (adPosition == 1 && getRequestCode() != 1000) ? 0 : adPosition * 2 - 1;
                if (realPosition < 0)
                    realPosition = 1;
                int currentPageNumber = (adPosition - 1) / 8 + 1;// 计算当前广告属于哪一页

                // Positions 3, 5 and 9 give page 1 holding [3, 5] and page 2 holding [9], since
                // (9−1)/8+1 = 2.
                if (null != adPositionsByPage.get(currentPageNumber))
                {
                    adPositionsByPage.get(currentPageNumber).add(adPosition);
                }
                else
                {
                    List<Integer> pagePositions = new ArrayList<>();
                    pagePositions.add(adPosition);
                    adPositionsByPage.put(currentPageNumber, pagePositions);
                }

                wallpaper.likeCount = realPosition;

                wallpaper.nativeAd = nativeAds.get(i);
                // Total ads in this batch, the same on every item.
                wallpaper.useCount = nativeAds.size();

                adPlaces.add(wallpaper);
            }

            Logger.d(WallpaperAdapter.TAG, "mPerPageAdSize:" + adPositionsByPage.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return adPlaces;
    }

    /**
     * 处理广告响应
     * 
     * @param response PlaceResponse
     */
    void processAdResponse(PlaceResponse response)
    {
        // Only the first place group is used. A null or empty response, group or item list returns
        // without loading ads.
        if (null == response || null == response.places || response.places.isEmpty())
            return;

        PlaceGroup group = response.places.get(0);
        if (null == group || null == group.items || group.items.isEmpty())
            return;

        for (int i = 0, len = group.items.size(); i < len; i++)
        {
            PlaceItem item = group.items.get(i);
            // Items without an SDK ad or without indexes are skipped; each remaining item starts
            // its own ad load.
            if (null == item || null == item.sdkAd || null == item.sdkAd.indexes || item.sdkAd.indexes.length < 1)
                continue;

            List<Integer> adPositions = new ArrayList<>();
            for (String position : item.sdkAd.indexes)
            {
                int adPosition = Integer.valueOf(position);
                // Shifted until free. For example, "3","3","3" yields 3, 4, 5.
                while (adPositions.contains(adPosition))
                {
                    //如果出现广告重叠，使位置排序往后推一位
                    adPosition = adPosition + 1;
                }
                adPositions.add(adPosition);
            }
            // Sorted ascending: "5","3","3" shifts to 5, 3, 4 and sorts to 3, 4, 5. buildAdItems
            // pairs positions with ads by index in this order.
            Collections.sort(adPositions);
            // 加载广告系列
            loadAdsForPid(item.sdkAd.id, adPositions);
        }
    }

    /**
     * 根据广告位ID加载广告系列
     * 
     * @param adPid String
     * @param adPositions List<Integer>
     */
    private void loadAdsForPid(String adPid, final List<Integer> adPositions)
    {
        // One loader per placement id, asking for exactly as many ads as there are positions.
        DalnenoNativeAds ads = new DalnenoNativeAds(getActivity());
        ads.setAdPid(adPid);
        ads.setAdCount(adPositions.size());
        ads.loadNativeAds(getActivity(), new DalnenoNativeAds.AdsLoaderCallback()
        {

            @Override
            public void onSuccess(DalnenoNativeAds dalnenoNativeAds, List<NativeAd> list)
            {
                // A null or empty list leaves the list without ads from this placement.
                if (null != list && !list.isEmpty())
                {
                    // 实例化广告元素对象
                    final List<Wallpaper> adPlaces = buildAdItems(adPositions, list);

                    // Skipped once release has run, because release releases the adapter and nulls
                    // it.
                    if (adapter != null && !adapter.isReleased())
                    {
                        Logger.d(WallpaperAdapter.TAG, "====addAds======");
                        UiUtils.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Checked again because release may run between posting and
                                // running.
                                if (adapter != null)
                                    adapter.addItemsWithPages(adPlaces, adPositionsByPage);
                                Logger.d(WallpaperAdapter.TAG, "====addAds====after==");
                            }
                        });
                    }
                }
            }

            // Failures are ignored, and the list shows no ads for this placement.
            @Override
            public void onError(DalnenoNativeAds dalnenoNativeAds, AdError adError)
            {
            }
        });
    }

    @Override
    public LoadStatus loadData()
    {
        try
        {
            // Stored in the shared pageResult so that createView can bind it if the view is built
            // after the load.
            pageResult = new ApiClient(getListType(), pageNumber, getUrl()).loadData(getRequestCode());
            // Among the shown subclasses only LatestFragment enables this. A null prefetch keeps
            // whatever placeResponse the page already had.
            if (usesPrefetch())
            {
                PlaceResponse response = loadPrefetch();
                if (response != null)
                    pageResult.placeResponse = response;
            }
            PageInfo pageinfo = new PageInfo();
            pageinfo.setUrl(getUrl());
            // Page 1 here. loadPage sets the page number it loads.
            pageinfo.setPage(1);
            // A list type of -1 leaves listType unset.
            if (getListType() != -1)
                pageinfo.setListType(getListType());
            pageResult.setLoadState(pageinfo);

            // Posted only when the view and adapter exist; otherwise createView binds pageResult
            // itself.
            if (refreshLayout != null && adapter != null)
            {
                UiUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        refreshLayout.setRefreshing(false);
                        // Checked again at run time because release may have nulled these.
                        if (pageResult != null && pageResult.items != null && adapter != null)
                        {
                            adapter.setWallpaperData(pageResult);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            // requestAds makes its banner request inside this call, so the returned status waits
            // for that request to finish.
            if (shouldRequestAds())
            {
                requestAds();//加载广告
            }
            // A page whose items list is null or empty gives EMPTY. A failure anywhere above gives
            // ERROR through the catch.
            LoadStatus state = toLoadState(pageResult);
            if (state != LoadStatus.SUCCESS)
                return state;
            state = toLoadState(pageResult.items);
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
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Two columns, where the category grid uses three.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Must exist before applyItemDecoration, because subclasses pass adapter.getAdPositions()
        // to their decorations.
        adapter = createAdapter();
        applyItemDecoration();
        recyclerView.setAdapter(adapter);
        // Covers a load that finished before the view was built, or a view rebuilt over existing
        // data.
        if (pageResult != null)
        {
            adapter.setWallpaperData(pageResult);
            adapter.notifyDataSetChanged();
        }
        return view;
    }

    protected WallpaperPage loadPage(int pageIndex)
    {
        // pageIndex is zero-based: index 1 requests page 2, and the PageInfo records that same
        // page number.
        int pageNumber = pageIndex + 1;
        WallpaperPage resultData = null;
        try
        {
            resultData = new ApiClient(getListType(), pageNumber, getUrl()).loadData(getRequestCode());
            PageInfo pageinfo = new PageInfo();
            pageinfo.setUrl(getUrl());
            pageinfo.setPage(pageNumber);
            if (getListType() != -1)
                pageinfo.setListType(getListType());
            resultData.setLoadState(pageinfo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure, including a null page from loadData, makes this return null.
            resultData = null;
        }
        return resultData;
    }

    public int getRequestCode()
    {
        // Default request code. buildAdItems treats only 1000 differently, for position 1.
        return -1;
    }

    public abstract String getUrl();

    public abstract int getListType();

    public void applyItemDecoration()
    {

    }

    /**
     * Empty by default; only requestAds reads it.
     */
    public int[] getCategoryIds()
    {
        return new int[] {};
    }

    /**
     * Off by default, so loadData skips requestAds.
     */
    public boolean shouldRequestAds()
    {
        return false;
    }

    public WallpaperAdapter createAdapter()
    {
        // LatestFragment overrides this to keep its own reference to the adapter.
        return new HotListAdapter(this, getActivity());
    }

    /**
     * Consulted only when usesPrefetch returns true.
     */
    public PlaceResponse loadPrefetch()
    {
        return null;
    }

    public void requestAds()
    {
        Logger.d("------", "requestAdSdk()");
        ApiClient client = new ApiClient();
        try
        {
            // Waits for the banner response and passes it to the posted runnable through the
            // adResponse field. If the request throws, no ads are processed.
            adResponse = client.loadBanners(getCategoryIds(), false);
            UiUtils.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    processAdResponse(adResponse);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public boolean usesPrefetch()
    {
        return false;
    }
}
