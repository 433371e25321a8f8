/*
 * Receives native ads requested for the hot or latest list and merges them into the fragment's
 * adapter. The list given at construction is paired with the loaded ads by fragment.buildAdItems,
 * and the result is added using the fragment's adPositionsByPage. Load failures are ignored.
 */
package com.dalneno.wallpaper.ui.fragment;

import com.dalneno.ad.nativeads.CustomEventNativeAdsListener;
import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.ad.nativeads.NativeErrorCode;
import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.constant.AdLoader;

import java.util.List;

class HotLatestAdsCallback implements CustomEventNativeAdsListener {

    final HotAndLatestBaseFragment fragment;
    final List list;

    HotLatestAdsCallback(HotAndLatestBaseFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onNativeAdsLoaded(List<NativeAd> ads) {
        try {
            // Nothing is added for a null or empty ad list or while the fragment has no adapter;
            // any exception while building or adding is printed and dropped, so the adapter keeps
            // its items.
            if (ads != null && ads.size() > 0 && fragment.adapter != null) {
                Logger.d(AdLoader.TAG, ads.toString());
                fragment.adapter.addItemsWithPages(fragment.buildAdItems(list, ads), fragment.adPositionsByPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNativeAdFailed(NativeErrorCode errorCode) {

    }
}
