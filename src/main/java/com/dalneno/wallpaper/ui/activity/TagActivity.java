package com.dalneno.wallpaper.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.base.BaseActivity;
import com.dalneno.wallpaper.constant.ApiClient;
import com.dalneno.wallpaper.loading.PageInfo;
import com.dalneno.wallpaper.places.WallpaperPage;
import com.dalneno.wallpaper.ui.view.LoadStatus;
import com.dalneno.wallpaper.ui.view.LoadingPager;
import com.dalneno.wallpaper.ui.view.SpaceItemDecoration;
import com.dalneno.wallpaper.utils.ActivityTitleUtils;
import com.dalneno.wallpaper.utils.UiUtils;

/**
 * Shows the wallpapers of one tag as a paged two-column grid inside a LoadingPager. Later pages
 * are loaded by TagWallpaperAdapter through loadPage.
 */
public class TagActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * List type sent as "st": 2 makes ApiClient send only the page number.
     */
    private final int listType = 2;

    private TextView tagNameView;

    /**
     * Accumulated scroll offset of the list; 0 or less means it is at the top.
     */
    int scrollOffset;

    /**
     * True while the app bar is fully expanded.
     */
    boolean appBarExpanded = false;

    private FrameLayout container;

    private String title = "", tagUrl;
    private TagWallpaperAdapter adapter;
    private ImageView tagTopImage;

    private LoadingPager loadingPager;

    SwipeRefreshLayout swipeRefreshLayout;

    private AppBarLayout appBar;

    private WallpaperPage firstPage;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_tag_and_collection);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            tagUrl = getIntent().getStringExtra("tag_url");
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        container = (FrameLayout) findViewById(R.id.fl_container);
        errorLayout = (LinearLayout) findViewById(R.id.net_tip_layout);
        tagTopImage = (ImageView) findViewById(R.id.iv_tag_top);
        findViewById(R.id.ll_right_container).setVisibility(View.GONE);
        tagNameView = (TextView) findViewById(R.id.tv_tag_name);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        appBar = (AppBarLayout) findViewById(R.id.appbar);
    }

    @Override
    protected void showNetworkError() {
        super.showNetworkError();
        loadingPager = new TagLoadingPager(this, WallpaperApplication.getInstance());
        container.addView(loadingPager);
        loadingPager.loadData();
        ActivityTitleUtils.setActivityTitle(this, "");
        tagNameView.setText(title);
    }

    @Override
    protected void bindErrorClick() {
        super.bindErrorClick();
        appBar.addOnOffsetChangedListener(new TagAppBarOffsetListener(this));
    }

    @Override
    protected void onDestroy() {
        Glide.get(this).clearMemory();
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the grid around the first page that loadFirstPage fetched.
     */
    final View createRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setOnScrollListener(new TagScrollListener(this));
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, 3));
        adapter = new TagWallpaperAdapter(this, this);
        recyclerView.setAdapter(adapter);
        showFirstPage();
        return recyclerView;
    }

    /**
     * Puts the first page into the grid; the header image uses the icon of its last item.
     */
    final void showFirstPage() {
        if (firstPage != null && adapter != null) {
            adapter.setWallpaperData(firstPage);
            adapter.notifyDataSetChanged();
            if (!firstPage.items.isEmpty()) {
                Glide.with(this).load(firstPage.items.get(firstPage.items.size() - 1).icon).centerCrop().placeholder(R.drawable.image_default_bg).error(R.drawable.image_default_bg).into(tagTopImage);
            }
        }
    }

    /**
     * Runs on a worker thread. SUCCESS only when the first page and its items are non-empty; a
     * refresh hands the new page to the grid that is already shown.
     */
    final LoadStatus loadFirstPage() {
        LoadStatus result;
        try {
            firstPage = fetchPage(1);
            if (swipeRefreshLayout != null) {
                UiUtils.runOnUiThread(new TagRefreshStopRunnable(this));
            }
            result = resolveLoadState(firstPage);
            if (result == LoadStatus.SUCCESS) {
                result = resolveLoadState(firstPage.items);
            }
            if (result == LoadStatus.SUCCESS && adapter != null) {
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFirstPage();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = LoadStatus.ERROR;
        }
        return result;
    }

    /**
     * The page after pageIndex, the page the adapter's load state names last; null on failure.
     */
    final WallpaperPage loadPage(int pageIndex) {
        try {
            return fetchPage(pageIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private WallpaperPage fetchPage(int pageNumber) throws Exception {
        WallpaperPage page = new ApiClient(listType, pageNumber, tagUrl).loadData(-1);
        PageInfo pageInfo = new PageInfo();
        pageInfo.setUrl(tagUrl);
        pageInfo.setPage(pageNumber);
        pageInfo.setListType(listType);
        page.setLoadState(pageInfo);
        return page;
    }

    @Override
    public void onRefresh() {
        try {
            loadingPager.setCurState(4);
            loadingPager.loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
