/*
 * Builds the banner pages from the holder's valueList and handles clicks on them. Each page is an
 * inflated item_viewpager layout whose image Glide loads and whose view is tagged with its imgUrl.
 * Ad pages leave clicks to the native ad and its BannerAdListener; other pages route them through
 * handleBannerClick to IntentHelper.
 */
package com.dalneno.wallpaper.ui.holder;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.constant.IntentHelper;
import com.dalneno.wallpaper.places.ClickEvent;
import com.dalneno.wallpaper.places.PlaceItem;

/**
 * Pager adapter with a count of Integer.MAX_VALUE, or 0 while valueList is empty. Every adapter
 * position maps to valueList[position % size].
 */
class BannerPagerAdapter extends PagerAdapter {

    final ViewPagerHolder holder;
    BannerPagerAdapter(ViewPagerHolder holder) {
        this.holder = holder;
    }

    final void handleBannerClick(int position) {
        // Returns when the index no longer exists, as when setData has refilled the list with
        // fewer items since the page was built.
        if (holder.valueList.size() - 1 < position) {
            return;
        }
        PlaceItem placeItem = holder.valueList.get(position);
        ClickEvent event = placeItem.clickEvent;
        // IntentHelper receives the item's title before openByAction and a BannerJumpListener
        // after it; openByAction gets the item's click action and target URL.
        IntentHelper.setTitle(placeItem.title);
        IntentHelper.openByAction(WallpaperApplication.getInstance(), event.clickAction, event.targetUrl);
        IntentHelper.setListener(new BannerJumpListener(this, placeItem));
    }

    @Override
    public int getCount() {
        return holder.valueList != null && !holder.valueList.isEmpty() ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 4 items, position 1073741822 becomes 2.
        position = position % holder.valueList.size();
        View itemView = View.inflate(holder.activity, R.layout.item_viewpager, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_viewpager);
        // BannerPageListener finds pages by this tag to prepare native ads.
        itemView.setTag(holder.valueList.get(position).imgUrl);
        Glide.with(WallpaperApplication.getInstance()).load(holder.valueList.get(position).imgUrl).centerCrop().placeholder(R.drawable.image_default_bg).error(R.drawable.image_default_bg).into(imageView);
        container.addView(itemView);
        // Ad pages get a BannerAdListener on the ad and no click listener on the image; other
        // pages get a BannerItemClickListener holding the reduced index.
        if (holder.valueList.get(position).nativeAd != null) {
            holder.valueList.get(position).nativeAd.setListener(new BannerAdListener(this));
        } else {
            imageView.setOnClickListener(new BannerItemClickListener(this, position));
        }
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View imageView = (View) object;
        container.removeView(imageView);
    }
}
