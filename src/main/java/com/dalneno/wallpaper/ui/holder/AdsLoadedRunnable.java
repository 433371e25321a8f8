/*
 * Posted by BannerAdsCallback after it inserts ads; rebuilds the banner dots and steps the pager
 * back to item 0 through updateIndicators(true).
 */
package com.dalneno.wallpaper.ui.holder;

class AdsLoadedRunnable implements Runnable {

    final BannerAdsCallback callback;

    AdsLoadedRunnable(BannerAdsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.updateIndicators(true);
    }
}
