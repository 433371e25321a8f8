/*
 * Turns native ads loaded for a banner slot into PlaceItems and inserts them into the holder's
 * banner list. Each ad is paired, in order, with an entry of adPositions that gives its 1-based
 * slot. After the insert, AdsLoadedRunnable is posted through UiUtils.runOnUiThread so the dots
 * and the pager are refreshed.
 */
package com.dalneno.wallpaper.ui.holder;

import com.dalneno.ad.nativeads.CustomEventNativeAdsListener;
import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.ad.nativeads.NativeErrorCode;
import com.dalneno.wallpaper.places.ClickEvent;
import com.dalneno.wallpaper.places.PlaceItem;
import com.dalneno.wallpaper.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

class BannerAdsCallback implements CustomEventNativeAdsListener {

    final ViewPagerHolder holder;
    /**
     * Parsed with Integer.valueOf, so a non-numeric entry throws NumberFormatException.
     */
    final String[] adPositions;

    BannerAdsCallback(ViewPagerHolder holder, String[] adPos) {
        this.holder = holder;
        this.adPositions = adPos;
    }

    @Override
    public void onNativeAdsLoaded(List<NativeAd> nativeAds) {
        // A null ad list does nothing, and the failure callback below is empty.
        if (nativeAds != null) {
            List<PlaceItem> sdkPage = new ArrayList<>();
            // Both branches build the same items; together they cover min(adPositions.length,
            // nativeAds.size()) ads and drop the rest. Example: positions {2, 5} with three ads
            // keeps only the first two ads.
            if (adPositions.length >= nativeAds.size()) {
                for (int i = 0; i < nativeAds.size(); i++) {
                    PlaceItem item = new PlaceItem();
                    item.pos = Integer.valueOf(adPositions[i]);
                    item.nativeAd = nativeAds.get(i);
                    item.title = nativeAds.get(i).getTitle();
                    item.desc = nativeAds.get(i).getDesc();
                    item.clickEvent = new ClickEvent();
                    // Each ad gets click action 2 with its click URL. The image is its first
                    // screenshot, and imgUrl stays unset when it has none.
                    item.clickEvent.clickAction = 2;
                    item.clickEvent.targetUrl = nativeAds.get(i).getClickUrl();
                    if (nativeAds.get(i).getScreenshots().size() > 0) {
                        item.imgUrl = nativeAds.get(i).getScreenshots().get(0).getSrc();
                    }
                    sdkPage.add(item);
                }
            } else {
                for (int i = 0; i < adPositions.length; i++) {
                    PlaceItem item = new PlaceItem();
                    item.pos = Integer.valueOf(adPositions[i]);
                    item.nativeAd = nativeAds.get(i);
                    item.title = nativeAds.get(i).getTitle();
                    item.desc = nativeAds.get(i).getDesc();
                    item.clickEvent = new ClickEvent();
                    item.clickEvent.clickAction = 2;
                    item.clickEvent.targetUrl = nativeAds.get(i).getClickUrl();
                    if (nativeAds.get(i).getScreenshots().size() > 0) {
                        item.imgUrl = nativeAds.get(i).getScreenshots().get(0).getSrc();
                    }
                    sdkPage.add(item);
                }
            }
            // Inserted before the indicator refresh is posted, so updateIndicators sees the ads.
            holder.addWallpapers(sdkPage);
            UiUtils.runOnUiThread(new AdsLoadedRunnable(this));
        }
    }

    @Override
    public void onNativeAdFailed(NativeErrorCode errorCode) {
    }
}
