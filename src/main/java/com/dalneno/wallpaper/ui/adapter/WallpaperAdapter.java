/*
 * Drives a wallpaper grid: a RecyclerView adapter that shows the loaded wallpaper items, splices
 * native ad rows in at configured positions, and ends with a load-more footer that starts the next
 * page fetch. Data arrives through setWallpaperData or setDataLoaded, which reset the load state
 * and collect banner items. addItems and addItemsWithPages then insert the pending ad entries into
 * the shared item list and record their rows in adPositions. countAdsBefore and getRealPosition
 * use those rows to map a list position back to a position among wallpapers, which onItemClick and
 * getPageWallpapers need for page numbers and the slice sent to the detail screen.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalneno.ad.bean.ScreenshotBean;
import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.common.request.QueryBuilder;
import com.dalneno.common.util.DensityUtil;
import com.dalneno.common.util.Logger;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.loading.PageInfo;
import com.dalneno.wallpaper.places.PlaceGroup;
import com.dalneno.wallpaper.places.PlaceItem;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.places.WallpaperPage;
import com.dalneno.wallpaper.task.TaskExecutor;
import com.dalneno.wallpaper.ui.activity.WallpaperCollectionActivity;
import com.dalneno.wallpaper.ui.activity.WallpaperDetailActivity;
import com.dalneno.wallpaper.ui.holder.ViewPagerHolder;
import com.dalneno.wallpaper.ui.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = WallpaperAdapter.class.getSimpleName();
    private ViewPagerHolder viewPagerHolder;
    /**
     * Place items from every place group of the latest response, flattened in order; rebuilt on
     * each setWallpaperData and handed to the header pager.
     */
    private List<PlaceItem> banners = new ArrayList<>();

    // 广告位置集合
    private List<Integer> adPositions = new ArrayList<>();
    // 原始位置集合
    private List<Integer> originalPositions = new ArrayList<>();
    /**
     * Ad entries waiting to be spliced in. This list is filled only on the first addItemsWithPages
     * call, while it is empty, and is then replayed against the current items on every later call.
     */
    List<Wallpaper> pendingItems = new ArrayList<>();
    /**
     * Half the screen width, computed in the constructor.
     */
    int itemWidth = 100;
    /**
     * Number of items per page, taken from the first data set given to setWallpaperData while it
     * is still 0. Position-to-page math divides by it, so data must be set before any click is
     * handled. With pageSize 20, real position 45 gives page 45/20+1 = 3.
     */
    private int pageSize = 0;
    /**
     * lastPage is the page number treated as final and lastPageCount is the number of wallpapers
     * on it. getPageWallpapers uses both to end the last page's slice early.
     */
    int lastPageCount = 0;
    int lastPage = 1;
    /**
     * A value of 0 lets the footer binding start a load; setWallpaperData resets it to 0.
     */
    int loadMoreState = 0;
    Activity activity;
    /**
     * Footer holder captured in onCreateViewHolder. It stays null until the footer row is first
     * created, so every use checks it first.
     */
    LoadMoreViewHolder loadMoreHolder;
    /**
     * The running load task. While it is non-null, initDataListener starts no second task.
     */
    LoadTask dataListener;
    WallpaperPage wallpaperData;

    /**
     * Set by setDataLoaded. Only after that does setWallpaperData push new banners into an
     * existing header pager.
     */
    private boolean initialized = false;
    /**
     * Maps a 1-based page number to that page's ad positions. Only the list sizes are read here,
     * as the number of ads on each page.
     */
    private SparseArrayCompat<List<Integer>> pageItemCounts = new SparseArrayCompat<>();

    public WallpaperAdapter(Activity context) {
        activity = context;
        wallpaperData = new WallpaperPage();
        itemWidth = DensityUtil.getScreenWidth(activity) / 2;
    }

    /**
     * Maps a layout position to an item index when one header row comes first. Position 0 stays 0
     * and layout position 5 becomes item 4.
     */
    private int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (position != 0)
            position -= 1;
        return position;
    }

    /**
     * Source id, -1 here. The value 1000 changes the ad row arithmetic in addItemsWithPages, and
     * the id is passed as "from" when opening a collection.
     */
    public int getSource() {
        return -1;
    }

    public WallpaperPage getDataAt(int index) {
        return null;
    }

    /**
     * 将廣告view填充到view里面
     */
    private void bindAdView(AdViewHolder adViewHolder, NativeAd ad) {
        // A null ad binds nothing, so the holder keeps whatever it last showed.
        if (ad != null) {
            String callToAction = ad.getAdCallToAction();
            // Uses a fallback button label when the ad supplies no call to action.
            if (TextUtils.isEmpty(callToAction)) {
                callToAction = activity.getString(R.string.picture_download);
            }
            adViewHolder.downloadButton.setText(callToAction);
            //广告标题
            String title = ad.getTitle();
            adViewHolder.title.setText(title);
            //广告描述
            String desc = ad.getDesc();
            adViewHolder.intro.setText(desc);
            //广告图标
            Glide.with(WallpaperApplication.getInstance())
                    .load(ad.getIcon().getSrc()).centerCrop().placeholder(R.drawable.icon_default_bg).error(R.drawable.icon_default_bg)
                    .into(adViewHolder.icon);
            //top图片
            List<ScreenshotBean> screenshots = ad.getScreenshots();
            // The first screenshot becomes the top image, so the ad must carry at least one
            // screenshot.
            Glide.with(WallpaperApplication.getInstance())
                    .load(screenshots.get(0).getSrc()).centerCrop().placeholder(R.drawable.image_default_bg)
                    .error(R.drawable.image_default_bg).into(adViewHolder.adTopImage);

            // The whole row view is passed to prepare and the ad gets a click listener that holds
            // this adapter.
            ad.prepare(adViewHolder.itemView);
            ad.setListener(new AdClickListener(this));
        }
    }

    /**
     * 绑定数据
     */
    private void bindWallpaperItem(WallpaperViewHolder holder, Wallpaper wallpaper, int position) {
        //判空
        if (wallpaper == null) {
            return;
        }
        //如果是专题，就显示名字，如果是图片就不显示名字
        if (1 == wallpaper.picType) {
            holder.shadow.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.badge.setVisibility(View.VISIBLE);
            holder.name.setText(wallpaper.tagName);
        } else {
            // Hiding and clearing the text stops a recycled holder from showing a previous
            // collection's name.
            holder.shadow.setVisibility(View.INVISIBLE);
            holder.badge.setVisibility(View.INVISIBLE);
            holder.name.setVisibility(View.INVISIBLE);
            holder.name.setText("");
        }
        //使用glide加载图片
        Glide.with(WallpaperApplication.getInstance())
                .load(wallpaper.icon).centerCrop().dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.image_default_bg)
                .error(R.drawable.image_default_bg).into(holder.image);
        // Stores the adapter position on the image view under the wallpaper_image key.
        holder.image.setTag(R.id.wallpaper_image, position);
        // 条目监听
        holder.wallpaperLayout.setOnClickListener(new WallpaperClickListener(this, wallpaper, position, holder));
    }

    /**
     * 除去广告后的位置
     */
    private int getRealPosition(int pos) {
        // Subtracts the ads at or before pos. With adPositions [4, 10], pos 12 gives 12 - 2 = 10
        // and pos 4 gives 3.
        return pos - countAdsBefore(pos);
    }

    // 获取当前页的所有非广告条目
    private ArrayList<Wallpaper> getPageWallpapers(int position) {
        // Returns null when no data is set, which bundle.putSerializable then carries as-is.
        if (wallpaperData == null) {
            return null;
        }
        // 根据position确定所在的页数
        int pageNumber = getRealPosition(position) / pageSize + 1;
        int startPosition;
        // 第一页起点为0，否则需根据先前的累计广告数量计算起点。
        if (pageNumber > 1) {
            int preAdCount = 0;
            for (int i = 1; i < pageNumber; i++) {
                preAdCount += pageItemCounts.get(i) == null ? 0 : pageItemCounts.get(i).size();
            }
            // The start index skips all ads on earlier pages. For page 3 with 2 and 1 ads on pages
            // 1 and 2, the start is 40 + 3 = 43.
            startPosition = (pageNumber - 1) * pageSize + preAdCount;
        } else {
            startPosition = (pageNumber - 1) * pageSize;
        }
        // 若数据未到达末尾，或这页非末页，终点为pageSize*pageNumber-1
        // 否则，即这页为末页时，为(pageNumber-1)*pageSize+lastPageCount-1
        int realTotalCount;
        // The end index covers a full page unless the data is at its last page, this page is
        // lastPage and lastPage is not 1. For example, page 3 with lastPageCount 7 ends at 2*20 +
        // 7 - 1 = 46 before ads are added.
        if (!wallpaperData.atLastPage || lastPage != pageNumber || lastPage == 1) {
            realTotalCount = pageSize * pageNumber - 1;
        } else {
            realTotalCount = (pageNumber - 1) * pageSize + lastPageCount - 1;
        }
        // 计算截至该页的总广告数
        int adTotalCount = 0;
        for (int i = 1; i <= pageNumber; i++) {
            adTotalCount += pageItemCounts.get(i) == null ? 0 : pageItemCounts.get(i).size();
        }
        // Adds the ads through this page so that the end index counts positions in the item list,
        // which includes ads.
        realTotalCount += adTotalCount;
        Logger.d(TAG, "start:" + startPosition + ",end:" + realTotalCount);
        // 遍历取得该页所有指定位置
        ArrayList<Wallpaper> dataList = new ArrayList<>();
        for (int i = startPosition; i <= realTotalCount; i++) {
            // Indexes past the list end are skipped and ad entries are dropped. The result holds
            // only this page's wallpapers and may be shorter than pageSize.
            if (wallpaperData == null || wallpaperData.items == null || wallpaperData.items.size() <= i || wallpaperData.items.get(i).featured) {
                continue;
            }
            dataList.add(wallpaperData.items.get(i));
        }
        return dataList;
    }

    /**
     * 开始加载下一页
     */
    final void initDataListener() {
        // The footer is set to state 0 before the task is queued on the shared executor.
        if (dataListener == null) {
            if (loadMoreHolder != null)
                loadMoreHolder.setState(0);
            dataListener = new LoadTask(this);
            TaskExecutor.getInstance().execute(dataListener);
        }
    }

    public void setWallpaperData(WallpaperPage json) {
        wallpaperData = json;
        // Replaces the data and refreshes the list. When pageSize is still 0, json.items must be
        // non-null.
        notifyDataSetChanged();
        // 重置加载更多状态
        loadMoreState = 0;
        if (pageSize == 0) {
            pageSize = wallpaperData.items.size();
        }
        // Banners and ad rows are rebuilt from scratch. Ads must be reapplied through addItems
        // after each new data set.
        banners.clear();
        if (adPositions != null) {
            adPositions.clear();
        }

        if (wallpaperData.placeResponse != null) {
            List<PlaceGroup> places = wallpaperData.placeResponse.places;
            if (places != null && places.size() != 0) {
                for (int i = 0; i < places.size(); i++) {
                    List<PlaceItem> placeItems = places.get(i).items;
                    if (placeItems != null && placeItems.size() > 0) {
                        banners.addAll(placeItems);
                    }
                }
            }

            // The existing pager is refreshed only after setDataLoaded. Before that,
            // onCreateViewHolder builds the header from the current banners.
            if (initialized && banners != null && banners.size() > 0
                    && viewPagerHolder != null) {
                viewPagerHolder.setData(banners, initialized);
            }
        }
    }

    /**
     * Marks the adapter initialized before applying the data, so the banner refresh inside
     * setWallpaperData runs. enableHeader is not read.
     */
    public void setDataLoaded(WallpaperPage json, boolean enableHeader) {
        initialized = true;
        setWallpaperData(json);
    }

    // 条目：1000最新发布，2000热度排序
    protected void onItemClick(Wallpaper wallpaper, int position, View v) {
        // Ad entries ignore clicks. picType 1 opens the collection screen; every other type opens
        // the detail screen.
        if (!wallpaper.featured) {// 图片
            onStatEvent(wallpaper.picType, wallpaper.id, wallpaper.tagId, wallpaper.tagName);
            if (1 == wallpaper.picType) {
                Intent intent = new Intent(activity, WallpaperCollectionActivity.class);
                intent.putExtra("detail_url", wallpaper.detailUrl);
                intent.putExtra("title", wallpaper.tagName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("from", getSource());
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, WallpaperDetailActivity.class);
                PageInfo pageInfo = wallpaperData.getLoadState();
                // The list URL is the page info's URL with st set to the list type and pi set to
                // the page.
                QueryBuilder queryBuilder = new QueryBuilder(pageInfo.getUrl());
                queryBuilder.addIntParam("st", pageInfo.getListType());
                queryBuilder.addIntParam("pi", pageInfo.getPage());

                Bundle bundle = new Bundle();
                bundle.putString("list_url", queryBuilder.toString());
                int realPosition = getRealPosition(position);
                Logger.d(TAG, "clickPos;" + realPosition);
                // 把当前位置的page数传过去， 用于加载下一页
                int pageNumber = realPosition / pageSize + 1;
                bundle.putInt("CURRENT_PAGE", pageNumber);
                bundle.putInt("PAGE_SIZE", pageSize);
                // True only when the clicked page is lastPage and the data has reached its last
                // page.
                bundle.putBoolean("IS_LAST_PAGE", pageNumber == lastPage && wallpaperData.atLastPage);
                // Sends this page's wallpapers without ads, together with the ad-free position of
                // the click.
                bundle.putSerializable("mBeanList", getPageWallpapers(position));
                bundle.putInt("POSITION", realPosition);
                bundle.putString("imgUrl", wallpaper.icon);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starts the detail screen through the shared-element launcher from the clicked
                // view, under the name "image".
                com.transition.shared.SharedElementLauncher.with(activity).from(v, "image").launch(intent);
            }
        }
    }

    public void addItems(List<Wallpaper> items) {
        // Passes the adapter's own map. addItemsWithPages swaps maps only while the current one is
        // empty, so the existing counts remain in use.
        addItemsWithPages(items, pageItemCounts);
    }

    /**
     * 增加可控位置的广告
     */
    public void addItemsWithPages(List<Wallpaper> items, SparseArrayCompat<List<Integer>> pageItemCounts) {
        try {
            // Pending ads are captured only while the list is empty. Later calls ignore the items
            // argument and replay the stored list.
            if (pendingItems != null && pendingItems.size() == 0) {
                pendingItems.addAll(items);
            }
            // 设置各页广告缓存
            if (this.pageItemCounts != null && this.pageItemCounts.size() == 0) {
                this.pageItemCounts = pageItemCounts;
            }
            if (adPositions != null) {
                // Ad rows are recomputed from scratch on each call.
                adPositions.clear();
            }

            // 加载更多广告位置时
            if (wallpaperData != null && wallpaperData.items != null && !wallpaperData.items.isEmpty() && pendingItems != null && pendingItems.size() > 0) {
                // 每处理一条广告，加入对应的位置
                for (Wallpaper adItem : pendingItems) {
                    // 1.总长度应加上此前的累计长度
                    // 2。位置-1；
                    if (adItem.likeCount + adPositions.size() > wallpaperData.items.size()) {
                        // An ad that falls beyond the loaded items is appended only once the data
                        // is at its last page. Otherwise it waits for a later call after more
                        // items load. An appended ad records its position here, once: the row it
                        // takes at the end (one more in the latest list, below its banner row).
                        if (wallpaperData.atLastPage) {  // 最后一页
                            adPositions.add(getSource() != 1000 ? wallpaperData.items.size() : wallpaperData.items.size() + 1);
                            Logger.d(SpaceItemDecoration.TAG, "size:" + wallpaperData.items.size());
                            wallpaperData.items.add(wallpaperData.items.size(), adItem);
                            continue;
                        }
                        // 若数据非末页则不需要插入
                    } else {
                        // likeCount is treated as a 1-based target row, shifted by the ads already
                        // placed in this pass. likeCount 5 with one earlier ad gives index 5. A
                        // likeCount of 0 with no earlier ads is clamped to 0.
                        int realPos = adItem.likeCount - 1 + adPositions.size();
                        if (realPos < 0)
                            realPos = 0;
                        // 若该位置已是广告，则不插入
                        if (!wallpaperData.items.get(realPos).featured) {
                            wallpaperData.items.add(realPos, adItem);
                        }
                    }
                    // Every ad except one appended at the end reaches this point, whether or not
                    // it was inserted above. The recorded row is likeCount plus the ads already
                    // placed. For sources other than 1000 it is then lowered by one unless it is
                    // 0, so likeCount 5 with one earlier ad records row 5.
                    int preItemPos = adItem.likeCount + adPositions.size();

                    // 非最新来源时，非零位置减1
                    if (getSource() != 1000) {
                        if (preItemPos == 0)
                            ;
                        else
                            preItemPos -= 1;
                    }

                    adPositions.add(preItemPos);
                    // 记录原始位置
                    if (originalPositions != null && originalPositions.size() == 0) {
                        originalPositions.add(adItem.likeCount);
                    }
                }

                // Refreshes only when there were both items and pending ads to process.
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception stops the pass with a printed stack trace, leaving whatever was
            // inserted so far.
            e.printStackTrace();
        }
    }

    /**
     * 列表末尾的附加条目数（加载更多）
     */
    public int getFooterCount() {
        // One trailing row, the load-more footer, which is always the last position.
        return 1;
    }

    /**
     * 视图类型
     */
    public int getDefaultViewType(int position) {
        // Type 1 is a wallpaper row.
        return 1;
    }

    /**
     * Returning 1 from an override makes getItemViewType and onBindViewHolder shift indexes by
     * one.
     */
    public int getHeaderCount() {
        return 0;
    }

    /**
     * position前面广告的数目
     */
    public int countAdsBefore(int position) {
        int adCount = 0;
        if (adPositions != null && !adPositions.isEmpty()) {
            for (int i = 0; i < adPositions.size(); i++) {
                int pos = adPositions.get(i);
                // Inclusive check, so an ad at exactly this position counts.
                if (pos <= position) {
                    adCount++;
                }
            }
        }
        return adCount;
    }

    /**
     * 判断是否还有下一页
     */
    public boolean hasMore() {
        // Also false when no data is set, which sets the footer to its end state.
        return wallpaperData != null && !wallpaperData.atLastPage;
    }

    public void release() {
        if (wallpaperData != null) {
            // With the items gone, getItemCount returns 0. Clearing activity is what isReleased
            // checks.
            wallpaperData.items = null;
            wallpaperData.setLoadState(null);
            wallpaperData = null;
        }
        if (viewPagerHolder != null) {
            viewPagerHolder.release();
        }
        activity = null;
    }

    public boolean isReleased() {
        return activity == null;
    }

    /**
     * Called on each wallpaper click before navigation; empty here.
     */
    public void onStatEvent(int type, int id, int tagId, String name) {

    }

    protected int getHeaderOffset() {
        return 0;
    }

    /**
     * 获取广告位置集
     */
    public List<Integer> getAdPositions() {
        // Returns the live list that the adapter itself clears and refills.
        return adPositions;
    }

    @Override
    public int getItemCount() {
        // With no items there are no rows, not even the footer, so no load starts from binding.
        if (wallpaperData == null || wallpaperData.items == null || wallpaperData.items.size() == 0)
            return 0;
        // For example, 40 items plus 1 footer plus 0 headers gives 41 rows.
        return wallpaperData.items.size() + getFooterCount() + getHeaderCount();
    }

    // 返回类型为当前位置的数据类型
    @Override
    public int getItemViewType(int position) {
        // In header mode the item is looked up at position - 1. Ad entries get type 3, and misses
        // or exceptions fall back to the default type.
        if (position == getItemCount() - 1) {
            return 0;// 加载更多
        } else {
            try {
                Wallpaper pictureObjectItemBean = null;
                if (getHeaderCount() == 1) {
                    if (position > 0 && wallpaperData.items.size() > position) {
                        pictureObjectItemBean = wallpaperData.items.get(position - 1);
                    }
                } else {
                    if (wallpaperData.items.size() > position) {
                        pictureObjectItemBean = wallpaperData.items.get(position);
                    }
                }
                return pictureObjectItemBean == null || !pictureObjectItemBean.featured ? getDefaultViewType(position)
                        : 3;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getDefaultViewType(position);
    }

    public void showLoadError() {
        if (loadMoreHolder != null)
            loadMoreHolder.retryText.setText(R.string.loadmore_error);
    }

    public void startBanner() {
        if (viewPagerHolder != null) {
            viewPagerHolder.resumeAutoScroll();
        }
    }

    public void stopBanner() {
        if (viewPagerHolder != null) {
            viewPagerHolder.pauseAutoScroll();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Span sizes are set only for grid layout managers.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new WallpaperSpanSizeLookup(this, manager));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        // Type 2 rows are built completely in the default branch of onCreateViewHolder and need no
        // binding.
        if (itemType == 2)
            return;
        if (getHeaderCount() == 1) {
            position = getDataPosition(holder);
        }
        if (itemType == 1) {
            // Without a header, the adapter position is the item index directly.
            Wallpaper wallpaper = wallpaperData.items.get(position);
            bindWallpaperItem((WallpaperViewHolder) holder, wallpaper, position);
        } else if (itemType == 0) {
            // Binding the footer starts the next load while more pages remain and the state is 0.
            // Once no pages remain, the footer is set to state 2.
            if (hasMore() && loadMoreState == 0) {
                initDataListener();
            } else if (!hasMore() && loadMoreHolder != null) {
                loadMoreHolder.setState(2);
            }
        } else if (itemType == 3) {
            Wallpaper targetWallpaper = wallpaperData.items.get(position);
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // Ad rows without a native ad are left unbound.
            if (targetWallpaper != null && targetWallpaper.nativeAd != null) {
                bindAdView(adViewHolder, targetWallpaper.nativeAd);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:// 加载更多
                // The footer holder is kept so that initDataListener and showLoadError can update
                // it.
                holder = loadMoreHolder = new LoadMoreViewHolder(this, View.inflate(activity, R.layout.view_loadmore, null));
                break;
            case 1:// 普通条目
                holder = new WallpaperViewHolder(this, View.inflate(activity, R.layout.item_wallpaper_hot, null));
                break;
            case 3:
                holder = new AdViewHolder(this, View.inflate(activity, R.layout.ad_list_item_view, null));
                break;
            default:
                // 轮播图
                if (banners == null || banners.size() == 0) {
                    TextView paddingView = new TextView(activity);
                    paddingView.setHeight(1);
                    holder = new AdapterViewHolder(this, paddingView);
                } else {
                    View headerView = View.inflate(activity, R.layout.item_wallpaper_hot_header, null);
                    // Each header creation builds a new pager holder. This replaces the reference
                    // used by startBanner, stopBanner and release.
                    viewPagerHolder = new ViewPagerHolder(headerView, activity);
                    viewPagerHolder.setData(banners, false);
                    holder = viewPagerHolder;
                }
                break;
        }
        return holder;
    }
}
