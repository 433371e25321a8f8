/*
 * Backs a ViewPager of wallpaper detail pages whose items live in the DownloadController's list;
 * the adapter itself keeps only paging and view state. instantiateItem inflates a page, tags it
 * with its preview URL and fills it through refreshItem, and when the pager reaches either end of
 * the list it asks for the adjacent server page on a background thread whose results come back
 * through addItems. onPageSelected makes the new position current and reloads the selected page's
 * top image, avatar, ad banner and layout listeners on the live view. getItemPosition maps pages
 * back to list indexes by their tag, so bound pages survive items being inserted at the front.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.common.util.DensityUtil;
import com.dalneno.common.util.Logger;
import com.dalneno.common.request.QueryBuilder;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.constant.AdLoader;
import com.dalneno.wallpaper.constant.DownloadController;
import com.dalneno.wallpaper.job.WallpaperListTask;
import com.dalneno.wallpaper.places.License;
import com.dalneno.wallpaper.places.Tag;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.ui.activity.DownloadState;
import com.dalneno.wallpaper.ui.activity.WallpaperPreviewActivity;
import com.dalneno.wallpaper.ui.view.CircleImageView;
import com.dalneno.wallpaper.ui.view.DetailTopView;
import com.dalneno.wallpaper.utils.AnalyticsTracker;
import com.dalneno.wallpaper.utils.LoadCallback;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class WallpaperDetailAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private static final String TAG = WallpaperDetailAdapter.class.getSimpleName();

    // License types shown as icons below the wallpaper info
    private final int LICENSE_NONE = 0;
    private final int LICENSE_DW = 101;
    private final int LICENSE_DD = 102;
    /**
     * The CC group: plain CC shows one icon, while SA and ND add a second icon after it with a 4dp
     * left margin; any type not listed here, including 0, leaves the icon row empty.
     */
    private final int LICENSE_CC = 201;
    private final int LICENSE_CC_SA = 202;
    private final int LICENSE_CC_ND = 203;
    private final int LICENSE_COPYRIGHT = 301;

    /**
     * Once true it is never set back by addItems; it stops loadNextPage and the forward trigger in
     * instantiateItem.
     */
    private boolean reachedEnd = false;
    /**
     * Set by updatePage when firstPage would drop below 1, which stops loadPrevPage for the rest
     * of the adapter's life.
     */
    private boolean reachedStart = false;
    /**
     * When true, instantiateItem never triggers page loads in either direction.
     */
    private boolean fromCache = false;

    /**
     * Latest value from onPageScrollStateChanged; non-current pages only start their top image
     * while the pager is idle.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * True until the first onPageSelected; until then refreshItem loads a top image only for the
     * current index.
     */
    private boolean initialPage = true;
    /**
     * Both flags are reset to false on every page selection.
     */
    boolean layoutPending = false;
    boolean topReady = false;

    private ViewPager viewPager;

    /**
     * Nulled by release; inflating pages, Glide's bitmap pool, tag labels and starting activities
     * all go through it.
     */
    Activity activity;
    /**
     * Owns the item list, current index and download state; getCount and getItemPosition report 0
     * and POSITION_NONE while it or its list is null.
     */
    DownloadController dataSource;

    private int categoryId;
    private String query;

    private int pageIndex;
    // The first and last page the pager holds; pageIndex is the page being loaded.
    private int firstPage;
    private int lastPage;
    /**
     * 1 for the latest forward request, -1 for the latest backward one.
     */
    private int loadDirection;

    /**
     * Both point at the selected page's views and are refreshed in refreshItem for the current
     * index and in onPageSelected.
     */
    private FloatingActionButton downloadButton;
    DetailTopView topView;

    private com.bumptech.glide.RequestManager imageLoader;
    /**
     * Full-screen bounds in pixels, taken once from the activity's display size.
     */
    Rect screenRect;

    /**
     * Holder of the page that was current when it was instantiated; setTopImage draws into it.
     */
    private DetailHeaderHolder currentHolder;

    /**
     * The screen height minus 33% of it, rounded: for 1920 px, (int)(633.6 + 0.5) = 634 is
     * removed, leaving 1286. It is computed at class load from the application instance.
     */
    private static final int screenGap = DensityUtil.getScreenHeight(WallpaperApplication.getInstance()) - (int) ((DensityUtil.getScreenHeight(WallpaperApplication.getInstance()) * 0.33) + 0.5);

    public WallpaperDetailAdapter(Activity activity, boolean fromCache, int pageIndex, int categoryId, String query, boolean reachedEnd, ViewPager viewPager, DownloadController dataSource) {
        this.activity = activity;
        this.dataSource = dataSource;
        this.fromCache = fromCache;
        // All three counters start at the opening page, so the first forward load asks for page +
        // 1 and the first backward load for page - 1. Glide is bound to the application context
        // rather than the activity.
        this.pageIndex = this.firstPage = this.lastPage = pageIndex;
        this.categoryId = categoryId;
        this.query = query;
        this.reachedEnd = reachedEnd;
        imageLoader = Glide.with(this.activity.getApplicationContext());
        this.viewPager = viewPager;
        screenRect = new Rect(0, 0, DensityUtil.getScreenWidth(this.activity), DensityUtil.getScreenHeight(this.activity));
    }

    private void updatePage(int direction) {
        // Only search results page further; with an empty query nothing is loaded in either
        // direction.
        if (!TextUtils.isEmpty(this.query)) {
            if (direction > 0) {
                pageIndex = ++lastPage;
            } else {
                pageIndex = --firstPage;
            }
            // Example: firstPage 2 moves to 1 and page 1 is loaded; firstPage 1 moves to 0, which
            // sets reachedStart, puts pageIndex back to 1 and loads nothing.
            if (pageIndex < 1) {
                reachedStart = true;
                pageIndex = 1;
            } else {
                loadPageData(direction);
            }
        }
    }

    /**
     * Binds one wallpaper to a page holder. Expensive work (IMMEDIATE top image, avatar, ad
     * banner, layout listeners) happens only for the current index; other pages get a LOW priority
     * top image once the user has swiped and the pager is idle. Any exception is logged and leaves
     * the page partly bound.
     */
    private void refreshItem(DetailHeaderHolder holder, int position) {
        Wallpaper currentItem = dataSource.getItems().get(position);
        if (currentItem != null) {
            try {
                // DOWNLOADED needs both the local file on disk and a current item in the data
                // source; every other case resets to DOWNLOAD before the fab icon is updated.
                if (dataSource.getLocalFile(currentItem).exists() && dataSource.hasCurrentItem()) {
                    currentItem.setState(DownloadState.DOWNLOADED);
                } else {
                    currentItem.setState(DownloadState.DOWNLOAD);
                }

                dataSource.updateFabIcon(holder.downloadButton, position);

                holder.wallpaperTitle.setText(currentItem.name);
                // The literal text "null" counts as a missing description, so the view is hidden
                // and cleared.
                if (!TextUtils.isEmpty(currentItem.description) && !currentItem.description.equals("null")) {
                    holder.wallpaperDescription.setVisibility(View.VISIBLE);
                    holder.wallpaperDescription.setText(currentItem.description.trim());
                } else {
                    holder.wallpaperDescription.setVisibility(View.GONE);
                    holder.wallpaperDescription.setText("");
                }

                // One clickable "#name" chip per tag, at least 32dp high with 14dp side padding,
                // each opening its own TagClickListener; the container spacing of 6dp and 8dp is
                // set on each pass.
                for (int i = 0; i < currentItem.tags.size(); i++) {
                    Tag tag = currentItem.tags.get(i);
                    TextView label = new TextView(activity);
                    label.setClickable(true);
                    label.setText(String.format("#%s", tag.name));
                    label.setMinHeight(DensityUtil.dip2px(32));
                    label.setBackgroundResource(R.drawable.wallpaper_tags_bg);
                    label.setTextSize(12);
                    label.setTextColor(activity.getResources().getColor(R.color.common_gray2));
                    label.setGravity(Gravity.CENTER);
                    label.setPadding(DensityUtil.dip2px(14), 0, DensityUtil.dip2px(14), 0);
                    label.setOnClickListener(new TagClickListener(this, tag));
                    holder.tagContainer.setSpacing(DensityUtil.dip2px(6), DensityUtil.dip2px(8));
                    holder.tagContainer.addView(label);
                }

                // The row is hidden when there is no license, or its type is 0 and its name is
                // empty; a type-0 license with a name shows the name but no icons.
                if (currentItem.license == null
                        || (currentItem.license.type == 0 &
                        TextUtils.isEmpty(currentItem.license.name))) {
                    holder.licenseLinearContainer.setVisibility(View.GONE);
                } else {
                    holder.licenseLinearContainer.setVisibility(View.VISIBLE);
                    holder.licenseName.setText(currentItem.license.name);
                    showCopyrightIcons(holder, currentItem);
                }

                holder.authorName.setText(currentItem.author.name);
                holder.homeUrl.setText(currentItem.author.homeUrl);
                if (!TextUtils.isEmpty(currentItem.author.desc) && !currentItem.author.desc.equals("null")) {
                    holder.authorDescription.setVisibility(View.VISIBLE);
                    holder.authorDescription.setText(currentItem.author.desc.trim());
                } else {
                    holder.authorDescription.setText("");
                    holder.authorDescription.setVisibility(View.GONE);
                }

                // Reserves the same height as screenGap for the top view, e.g. 1286 px on a 1920
                // px screen.
                holder.topView.setMinimumHeight(DensityUtil.getScreenHeight(activity) - (int) ((DensityUtil.getScreenHeight(activity) * 0.33) + 0.5));

                // Only the current page becomes the adapter's downloadButton and topView, so later
                // download and preview actions work on it.
                if (dataSource.getCurrentIndex() == position) {
                    downloadButton = holder.downloadButton;
                    topView = holder.topView;
                    Logger.d(TAG, "mSelectedPosition:" + dataSource.getCurrentIndex() + "position:" + position);

                    loadTopImage(holder.topView, currentItem.preview.img, position, com.bumptech.glide.Priority.IMMEDIATE);

                    imageLoader.load(currentItem.author.icon)
                            .priority(com.bumptech.glide.Priority.LOW)
                            .skipMemoryCache(true).centerCrop()
                            .placeholder(R.drawable.wallpaper_author_head_bg)
                            .error(R.drawable.wallpaper_author_head_bg)
                            .into(holder.authorAvatar);

                    // With an ad available the banner is shown and filled, and layout, app-bar
                    // offset and ad listeners are attached; without one the banner is hidden.
                    final NativeAd detailAd = WallpaperApplication.getDetailAd();
                    if (detailAd != null) {
                        holder.bannerLayout.setVisibility(View.VISIBLE);

                        if (dataSource.getCurrentIndex() == position) {
                            imageLoader.load(detailAd.getIcon().getSrc())
                                    .bitmapTransform(new RoundedCornersTransformation(Glide.get(activity).getBitmapPool(), DensityUtil.dip2px(6), 0))
                                    .override(DensityUtil.dip2px(40), DensityUtil.dip2px(40)).into(holder.icon);
                            holder.title.setText(detailAd.getTitle());
                            holder.intro.setText(detailAd.getDesc());
                            String downloadText = detailAd.getAdCallToAction();
                            // An empty call-to-action falls back to the app's own download label.
                            if (TextUtils.isEmpty(downloadText)) {
                                downloadText = activity.getString(R.string.picture_download);
                            }
                            holder.downButton.setText(downloadText);
                            holder.bannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, holder, detailAd));
                            holder.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, holder, detailAd));
                            detailAd.setListener(new AdListener(this));
                        }
                    } else {
                        holder.bannerLayout.setVisibility(View.GONE);
                    }
                    // Registered on each bind of the current page, after the ad listeners.
                    holder.infoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ToolbarFitLayoutListener(this, holder));
                } else if (!initialPage && scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    loadTopImage(holder.topView, currentItem.preview.img, position, com.bumptech.glide.Priority.LOW);
                }
                // Runs for every page, current or not.
                bindClickListeners(holder, currentItem);
            } catch (Exception e) {
                Logger.d(TAG, "refreshUI exception");
            }
        }
    }

    /**
     * Each bind creates fresh listeners; the top view and toolbar ones open the preview of the
     * data source's current item rather than of this holder's wallpaper.
     */
    private void bindClickListeners(DetailHeaderHolder holder, Wallpaper wallpaper) {
        holder.previewButton.setOnClickListener(new PreviewButtonClickListener(this, holder));
        holder.downloadButton.setOnClickListener(new DownloadButtonClickListener(this, holder));
        holder.licenseContainer.setOnClickListener(new CopyrightClickListener(this, wallpaper));
        holder.authorHomeContainer.setOnClickListener(new AuthorClickListener(this, wallpaper));
        holder.topView.setOnClickListener(new TopViewClickListener(this, holder));
        holder.toolbar.setOnClickListener(new ToolbarClickListener(this, holder));
    }

    /**
     * TopImageTarget receives the result. DiskCacheStrategy.ALL caches both the source and the
     * transformed image.
     */
    final void loadTopImage(DetailTopView topView, String imageUrl, int position, com.bumptech.glide.Priority priority) {
        TopImageTarget imageTarget = new TopImageTarget(this, topView, imageUrl);
        // dontAnimate shows the image without a fade, and centerCrop fills the target, cropping
        // the overflow.
        imageLoader.load(imageUrl).dontAnimate().priority(priority).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().into(imageTarget);
    }

    /**
     * Items with picType 1 are dropped. Forward loads (direction > 0, the direction of the request
     * that brought them) append and backward loads insert at index 0.
     * Inserting shifts positions, so getItemPosition relocates live pages by their preview-url
     * tag.
     */
    void addItems(List<Wallpaper> items, boolean reachedEnd, int direction) {
        if (items != null) {
            // The end flag can only move from false to true; a later batch reporting false does
            // not reopen forward loading.
            if (!this.reachedEnd) {
                this.reachedEnd = reachedEnd;
            }

            // An empty batch changes nothing and skips the memory clear.
            if (!items.isEmpty()) {
                if (direction > 0) {
                    List<Wallpaper> filtered = new ArrayList<>();
                    filtered.clear();
                    for (int i = 0; i < items.size(); i++) {
                        Wallpaper entity = items.get(i);
                        if (entity.picType != 1) {
                            filtered.add(entity);
                        }
                    }
                    if (filtered != null && filtered.size() > 0) {
                        dataSource.getItems().addAll(filtered);
                        notifyDataSetChanged();
                    }
                    // Glide's memory cache is cleared after each non-empty batch, so images
                    // already decoded are decoded again when next shown.
                    Glide.get(this.activity).clearMemory();
                } else {
                    List<Wallpaper> filtered = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        Wallpaper entity = items.get(i);
                        if (entity.picType != 1) {
                            filtered.add(entity);
                        }
                    }
                    // Prepended in server order, so every existing index shifts by the kept count:
                    // with 20 kept items the old index 0 becomes 20.
                    dataSource.getItems().addAll(0, filtered);
                    notifyDataSetChanged();
                    Glide.get(this.activity).clearMemory();
                }
            }
        }
    }

    private void showCopyrightIcons(DetailHeaderHolder holder, Wallpaper wallpaper) {
        if (wallpaper == null) {
            return;
        }
        License license = wallpaper.license;
        if (license == null) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DensityUtil.dip2px(4), 0, 0, 0);
        holder.licenseIconContainer.removeAllViews();
        switch (license.type) {
            case LICENSE_CC:
                ImageView cc = new ImageView(activity);
                cc.setBackgroundResource(R.drawable.wallpaper_cc);
                holder.licenseIconContainer.addView(cc);
                break;
            case LICENSE_CC_SA:
                ImageView saCc = new ImageView(activity);
                saCc.setBackgroundResource(R.drawable.wallpaper_cc);
                holder.licenseIconContainer.addView(saCc);
                ImageView sa = new ImageView(activity);
                sa.setLayoutParams(lp);
                sa.setBackgroundResource(R.drawable.wallpaper_sa);
                holder.licenseIconContainer.addView(sa);
                break;
            case LICENSE_CC_ND:
                ImageView ndCc = new ImageView(activity);
                ndCc.setBackgroundResource(R.drawable.wallpaper_cc);
                holder.licenseIconContainer.addView(ndCc);
                ImageView nd = new ImageView(activity);
                nd.setLayoutParams(lp);
                nd.setBackgroundResource(R.drawable.wallpaper_nd);
                holder.licenseIconContainer.addView(nd);
                break;
            case LICENSE_DW:
                ImageView dw = new ImageView(activity);
                dw.setBackgroundResource(R.drawable.wallpaper_dw);
                holder.licenseIconContainer.addView(dw);
                break;
            case LICENSE_DD:
                ImageView dd = new ImageView(activity);
                dd.setBackgroundResource(R.drawable.wallpaper_dd);
                holder.licenseIconContainer.addView(dd);
                break;
            case LICENSE_COPYRIGHT:
                ImageView cp = new ImageView(activity);
                cp.setLayoutParams(lp);
                cp.setBackgroundResource(R.drawable.wallpaper_copyright);
                holder.licenseIconContainer.addView(cp);
                break;
        }
    }

    /**
     * Opens WallpaperPreviewActivity for the data source's current item with request code 2,
     * sending its name, author, id, the whole item as a Serializable, and the placeid and reqid
     * query parameters of its download URL. Any exception, such as a null author, is swallowed and
     * recorded as a failed-preview analytics event.
     */
    final void openPreview() {
        try {
            if (dataSource.hasCurrentItem() && dataSource.getCurrentItem() != null) {
                // A DOWNLOADED item previews from its local file; any other state uses the remote
                // preview image URL.
                String fileUrl = dataSource.getCurrentItem().getState() == DownloadState.DOWNLOADED ? dataSource.getCurrentFile().toString() : dataSource.getCurrentItem().preview.img;
                Wallpaper wallPaperEntity = dataSource.getCurrentItem();
                if (wallPaperEntity != null) {
                    String downUrl = wallPaperEntity.downUrl;
                    QueryBuilder builder = new QueryBuilder(downUrl);
                    String placeId = builder.getParam("placeid");
                    String reqId = builder.getParam("reqid");
                    Intent intent = new Intent(activity, WallpaperPreviewActivity.class);
                    Bundle data = new Bundle();
                    intent.putExtra("wallpaper_name", wallPaperEntity.name);
                    intent.putExtra("wallpaper_author_name", wallPaperEntity.author.name);
                    intent.putExtra("file_url", fileUrl);
                    intent.putExtra("id", wallPaperEntity.id);
                    intent.putExtra("reqId", reqId);
                    intent.putExtra("placeId", placeId);
                    data.putSerializable("currentEntity", dataSource.getCurrentItem());
                    intent.putExtras(data);
                    activity.startActivityForResult(intent, 2);
                    AnalyticsTracker.trackEventDetailed("详情页", "点击", "预览-预览成功");
                }
            }
        } catch (Exception e) {
            AnalyticsTracker.trackEventDetailed("详情页", "点击", "预览-预览失败");
        }
    }

    /**
     * Guarded by reachedEnd; the direction goes with the request and tells addItems to append.
     */
    private void loadNextPage() {
        if (!reachedEnd) {
            loadDirection = 1;
            updatePage(loadDirection);
        }
    }

    private void loadPrevPage() {
        // Once updatePage has set reachedStart, no backward load is ever started again.
        if (!reachedStart) {
            loadDirection = -1;
            updatePage(loadDirection);
        }
    }

    /**
     * Each call starts a new thread running the list task for the current pageIndex; results
     * arrive through DetailLoadCallback, which hands the request's direction on to addItems.
     */
    private void loadPageData(int direction) {
        WallpaperListTask callable = new WallpaperListTask(categoryId, pageIndex, query);
        callable.setCallback(new DetailLoadCallback(this, direction));
        new Thread(callable).start();
    }

    /**
     * Null until a current page has been bound by refreshItem or onPageSelected.
     */
    public FloatingActionButton getDownloadButton() {
        return downloadButton;
    }

    private LoadCallback overlayHandler = new DetailImageListener(this);

    /**
     * Only fills an empty top image, so a drawable already shown is kept; with no current holder
     * or top view it does nothing.
     */
    public void setTopImage(Drawable drawable) {
        if (currentHolder != null && currentHolder.topView != null) {
            ImageView top = currentHolder.topView.getIvTop();
            if (top != null && top.getDrawable() == null) {
                Logger.d(AdLoader.TAG, "setImage");
                currentHolder.topView.setImage(drawable);
            }
        }
    }

    /**
     * Dismisses the data source's dialogs and refreshes the pager before dropping the activity;
     * inflating pages and loading ad icons need the activity afterwards.
     */
    public void release() {
        dataSource.releaseDialogs();
        this.notifyDataSetChanged();
        activity = null;
    }

    public void onResume() {
        this.dataSource.resumeDownloadDialog();
    }

    public void onPause() {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is a new inflation; the preview URL tag is what getItemPosition and
        // onPageSelected later use to find it.
        View view = View.inflate(activity, R.layout.item_wallpaper_detail, null);
        if (dataSource.getItems().get(position).preview != null && !TextUtils.isEmpty(dataSource.getItems().get(position).preview.img)) {
            view.setTag(dataSource.getItems().get(position).preview.img);
        }

        DetailHeaderHolder holder = new DetailHeaderHolder(view);
        refreshItem(holder, position);

        // currentHolder only changes when the page being built is the current one.
        if (dataSource.getCurrentIndex() == position) {
            currentHolder = holder;
        }
        // Reaching the last item starts a forward load, e.g. with 20 items instantiating position
        // 19; cached data or a reported end suppress it.
        if (position >= dataSource.getItems().size() - 1 && !fromCache && !reachedEnd) {
            loadNextPage();
        }
        // Item 0 starts a backward load unless the data is cached or the first page held is
        // already page 1.
        if (position == 0 && !fromCache && !(this.firstPage == 1)) {
            loadPrevPage();
        }

        // The view is both added and returned as the page key, which isViewFromObject compares by
        // identity.
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        if (dataSource == null || dataSource.getItems() == null) {
            return POSITION_NONE;
        }
        Object tag = ((View) object).getTag();
        for (int i = 0; i < dataSource.getItems().size(); i++) {
            // An item without a preview has no page tagged with it (see instantiateItem).
            if (tag != null && dataSource.getItems().get(i).preview != null
                    && tag.equals(dataSource.getItems().get(i).preview.img)) {
                Logger.d(TAG, "i:" + i);
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Zero while the data source or its list is null, which keeps the pager empty after either
        // is missing.
        return dataSource == null || dataSource.getItems() == null ? 0 : dataSource.getItems().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Read by refreshItem to hold back non-current top images during a drag or settle.
        scrollState = state;
    }

    @Override
    public void onPageSelected(int position) {
        // The data source's current index moves first, so getCurrentItem below returns the
        // selected wallpaper.
        dataSource.setCurrentIndex(position);
        AnalyticsTracker.trackEvent("详情页", "左右滑动翻页");
        // From now on refreshItem may load top images for non-current pages when the pager is
        // idle.
        initialPage = false;

        try {
            Wallpaper item = dataSource.getCurrentItem();
            if (item != null) {
                // Ads are requested again on every selection.
                AdLoader.loadAds();
                layoutPending = false;
                topReady = false;
                // Finds the live page by the tag set in instantiateItem; if it is not attached
                // nothing below runs, and a null preview throws into the catch.
                View currentView = viewPager.findViewWithTag(item.preview.img);
                if(currentView != null)
                {
                    Logger.d("model:", "onpageSelected:" + position);
                    topView = ((DetailTopView) currentView.findViewById(R.id.ratiolayout));
                    downloadButton = (FloatingActionButton) currentView.findViewById(R.id.btn_download);
                    CircleImageView authorAvatar = (CircleImageView) currentView.findViewById(R.id.iv_author_head);
                    loadTopImage(topView, item.preview.img, position, com.bumptech.glide.Priority.IMMEDIATE);
                    imageLoader.load(item.author.icon)
                            .priority(com.bumptech.glide.Priority.LOW)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .placeholder(R.drawable.wallpaper_author_head_bg)
                            .error(R.drawable.wallpaper_author_head_bg)
                            .into(authorAvatar);
                    NativeAd detailAd = WallpaperApplication.getDetailAd();
                    RelativeLayout bannerLayout = (RelativeLayout) currentView.findViewById(R.id.banner);
                    if (detailAd != null) {
                        bannerLayout.setVisibility(View.VISIBLE);
                        ImageView icon = (ImageView) currentView.findViewById(R.id.icon);
                        TextView title = (TextView) currentView.findViewById(R.id.title);
                        TextView intro = (TextView) currentView.findViewById(R.id.intro);
                        TextView down = (TextView) currentView.findViewById(R.id.down);
                        NestedScrollView nested = (NestedScrollView) currentView.findViewById(R.id.nested);
                        bannerLayout.setVisibility(View.VISIBLE);
                        imageLoader.load(detailAd.getIcon().getSrc())
                                .bitmapTransform(new RoundedCornersTransformation(Glide.get(activity).getBitmapPool(), DensityUtil.dip2px(6), 0))
                                .override(DensityUtil.dip2px(40), DensityUtil.dip2px(40)).into(icon);
                        title.setText(detailAd.getTitle());
                        intro.setText(detailAd.getDesc());
                        String downloadText = detailAd.getAdCallToAction();
                        if (TextUtils.isEmpty(downloadText)) {
                            downloadText = activity.getString(R.string.picture_download);
                        }
                        down.setText(downloadText);
                        // Each selection replaces the ad's listener and adds one more offset
                        // listener to this page's app bar.
                        detailAd.setListener(new DetailAdClickListener(this));
                        AppBarLayout appBarLayout = (AppBarLayout) currentView.findViewById(R.id.appbar);
                        appBarLayout.addOnOffsetChangedListener(new AdOffsetListener(this, bannerLayout, detailAd));
                    } else {
                        // With no ad the banner is hidden and, when the application enables
                        // banners, a banner ad is requested.
                        bannerLayout.setVisibility(View.GONE);
                        if (WallpaperApplication.isBannerEnabled())
                            AdLoader.loadBannerAd();
                    }

                    LinearLayout infoContainer = (LinearLayout) currentView.findViewById(R.id.wallpaper_info_container);
                    Toolbar toolbar = (Toolbar) currentView.findViewById(R.id.detail_toolbar);
                    NestedScrollView scrollView = (NestedScrollView) currentView.findViewById(R.id.nested);
                    // Registered on every selection with the info container, scroll view, banner,
                    // the ad (possibly null) and the toolbar.
                    infoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new InfoLayoutListener(this, infoContainer, scrollView, bannerLayout, detailAd, toolbar));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
