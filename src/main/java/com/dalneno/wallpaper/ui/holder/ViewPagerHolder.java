/*
 * Shows a looping banner of PlaceItems as a RecyclerView row, with a dot indicator and five-second
 * auto-scroll. setData copies the items, shows type 0 items at once and requests native ads for
 * the others; BannerAdsCallback later inserts those ads through addWallpapers and refreshes the
 * view through updateIndicators. BannerPagerAdapter, BannerPageListener and BannerAutoScroller
 * read and change the package-private fields valueList, viewPager, indicatorLayout, autoScroller
 * and autoScrolling directly. pauseAutoScroll, resumeAutoScroll and release are called by the
 * owner.
 */
package com.dalneno.wallpaper.ui.holder;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalneno.ad.nativeads.DalnenoNativeAds;
import com.dalneno.common.config.DeviceInfo;
import com.dalneno.common.util.DensityUtil;
import com.dalneno.common.util.Logger;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.places.PlaceItem;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerHolder extends RecyclerView.ViewHolder {

    Activity activity;
    ViewPager viewPager;
    LinearLayout indicatorLayout;

    /**
     * Items the pager shows, inserted ads included; BannerPagerAdapter indexes it modulo its size.
     */
    List<PlaceItem> valueList = new ArrayList<>();//图片集合
    /**
     * Copy of the last list passed to setData, ad entries included.
     */
    private List<PlaceItem> allList = new ArrayList<>();//所有数据集合
    private boolean refreshing = false;
    BannerAutoScroller autoScroller;//viewpager自动轮播
    private BannerPagerAdapter mAdapter;//viewpager适配器
    private ViewPager.OnPageChangeListener pageListener = new BannerPageListener(this);
    /**
     * True while an auto-scroll run is scheduled; BannerAutoScroller sets and clears it.
     */
    boolean autoScrolling = true;
    private static String TAG = "ViewPagerHolder";

    public ViewPagerHolder(View view, Activity activity) {
        super(view);
        this.activity = activity;
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_wallpaper_hot_header);
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        // The pager's height is taken from DeviceInfo.bannerHeight instead of the layout.
        lp.height = DeviceInfo.bannerHeight;
        viewPager.setLayoutParams(lp);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.viewpager_indicator);
    }

    /**
     * 将广告插入到原有数据集中
     *
     * @param adList 预处理好的广告数据
     */
    void addWallpapers(List<PlaceItem> adList) {
        if (valueList == null || adList == null || adList.size() <= 0) {
            return;
        }
        for (PlaceItem placeItem : adList) {
            // pos is 1-based: when pos - 1 falls inside the list the ad is inserted there,
            // otherwise it is appended. Inserts run in list order, so each sees the earlier ones.
            // Example: [A, B, C] with an ad at pos 2 gives [A, ad, B, C]; pos 10 gives [A, B, C,
            // ad].
            if (placeItem.pos - 1 < valueList.size()) {
                valueList.add(placeItem.pos - 1, placeItem);
            } else {
                valueList.add(placeItem);
            }
        }
    }

    /**
     * 更新指示器,当加载完广告后，通知界面刷新广告
     *
     * @param isLoadAd true:广告加载完成，翻回第一项, false:选中第一个指示器
     */
    void updateIndicators(boolean isLoadAd) {
        if (valueList == null) return;
        Logger.d("---", "mValueList.size() =  " + valueList.size());
        // Dots are rebuilt from scratch on each call, one per item, 5 dp square with an 8 dp left
        // and 5 dp bottom margin, so their count follows valueList.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < valueList.size(); i++) {
            View indicator = new View(WallpaperApplication.getInstance());
            indicator.setBackgroundResource(R.drawable.indicator_normal_bg);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(5.0F), DensityUtil.dip2px(5.0F));
            params.leftMargin = DensityUtil.dip2px(8.0F);
            params.bottomMargin = DensityUtil.dip2px(5.0F);
            indicatorLayout.addView(indicator, params);
            if (!isLoadAd && i == 0) {
                indicator.setBackgroundResource(R.drawable.indicator_selected_bg);
            }
        }
        // The adapter is told before the pager steps: a banner of ads only has no page until its
        // first ads come.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (isLoadAd) {
            // Steps forward one page at a time until the position is a multiple of the size, which
            // shows item 0, taking at most size steps. Example: size 3 at position 10 steps to 11,
            // then 12, and stops.
            for (int i = 0; i < valueList.size(); i++) {
                int pos = viewPager.getCurrentItem();
                viewPager.setCurrentItem(++pos);
                if (pos % (valueList.size()) == 0) {
                    break;
                }
            }
        }
    }

    public void resumeAutoScroll() {
        if (autoScroller != null && !autoScrolling) {
            autoScroller.startAutoScroll();
        }
    }

    public void setData(List<PlaceItem> bannerList, boolean refreshing) {
        // A null or empty list leaves the banner as it was.
        if (bannerList == null || bannerList.size() == 0) return;
        this.refreshing = refreshing;
        allList.clear();
        valueList.clear();
        allList.addAll(bannerList);
        // On a refresh with the timer running, the adapter is told before the list is refilled and
        // the timer is stopped; it starts again at the end of this method.
        if (refreshing && autoScroller != null && autoScrolling) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            autoScroller.stopAutoScroll();
        }
        Logger.d("---", "mAllList.size() =  " + allList.size());
        for (int i = 0; i < allList.size(); i++) {
            PlaceItem item = allList.get(i);
            // type 0 items are shown directly. Any other type requests one native ad per entry in
            // sdkAd.indexes. Those ads are inserted later by BannerAdsCallback.
            if (item.type == 0) {
                valueList.add(item);
            } else {
                // The ad count equals the number of indexes, and the same indexes go to
                // BannerAdsCallback to place each returned ad.
                final String[] adPos = item.sdkAd.indexes;
                if (adPos != null && adPos.length > 0) {
                    //请求广告数据
                    DalnenoNativeAds mNativeAds = new DalnenoNativeAds(activity);
                    mNativeAds.setAdPid(item.sdkAd.id);
                    mNativeAds.setAdCount(item.sdkAd.indexes.length);
                    mNativeAds.loadNativeAds(activity, new BannerAdsCallback(this, adPos));
                }
            }
        }
        // The scroller, adapter and page listener are built only on a non-refreshing call; refresh
        // calls reuse them.
        if (!refreshing) {
            autoScroller = new BannerAutoScroller(this);
            mAdapter = new BannerPagerAdapter(this);
            viewPager.setOnPageChangeListener(pageListener);
            viewPager.setAdapter(mAdapter);
            // Starts near the middle of the Integer.MAX_VALUE range so the user can swipe either
            // way. The start is rounded down to a multiple of the size so it shows item 0. Example
            // with 4 items: 1073741823 becomes 1073741820. With only ad entries there is nothing to
            // show yet (the adapter counts no page).
            int currentPos = Integer.MAX_VALUE / 2;
            if (!valueList.isEmpty()) {
                viewPager.setCurrentItem(currentPos - currentPos % valueList.size());
            }
        }
        // Dots start with item 0 selected, and auto-scroll starts afterwards.
        updateIndicators(false);
        autoScroller.startAutoScroll();
    }

    public void pauseAutoScroll() {
        if (autoScroller != null && autoScrolling) {
            autoScroller.stopAutoScroll();
        }
    }

    /**
     * Stops the timer and drops the pager and the list. After this, addWallpapers and
     * updateIndicators return early, and an auto-scroll run returns without rescheduling.
     */
    public void release() {
        if (autoScroller != null && autoScrolling) {
            autoScroller.stopAutoScroll();
        }
        if (viewPager != null) {
            viewPager.removeAllViews();
            valueList.clear();
        }
        viewPager = null;
        valueList = null;
    }
}
