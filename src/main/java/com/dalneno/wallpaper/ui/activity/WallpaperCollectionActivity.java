/*
 * Shows one wallpaper collection as a two-column grid under a header image, with pull-to-refresh.
 * initData reads the title, the detail URL and a source code from the intent. showNetworkError
 * adds a WallpaperCollectionLoadingPager to the container and starts its load. loadData fetches a
 * WallpaperPage for the detail URL and maps it to a LoadStatus. The collection field is the shared
 * state: loadData writes it, and createContentView and showRefreshed read it to fill the adapter.
 * A swipe calls onRefresh, which resets the pager and loads again.
 */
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
import com.dalneno.wallpaper.places.WallpaperPage;
import com.dalneno.wallpaper.ui.adapter.WallpaperCollectionAdapter;
import com.dalneno.wallpaper.ui.view.LoadStatus;
import com.dalneno.wallpaper.ui.view.LoadingPager;
import com.dalneno.wallpaper.ui.view.SpaceItemDecoration;
import com.dalneno.wallpaper.utils.ActivityTitleUtils;
import com.dalneno.wallpaper.utils.UiUtils;

public class WallpaperCollectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private final String tag = WallpaperCollectionActivity.class.getSimpleName();

    private TextView tagNameView;

    long scrollOffset;

    private FrameLayout container;

    /**
     * title starts as an empty string but becomes null when the intent lacks the "title" extra.
     */
    private String title = "", detailUrl;
    boolean appBarExpanded = false;
    private RecyclerView recyclerView;
    private WallpaperCollectionAdapter adapter;
    private ImageView tagTopImage;

    /**
     * -1 is both the initial value and the default for a missing "from" extra.
     */
    private int source = -1;

    private LoadingPager loadingPager;

    SwipeRefreshLayout swipeRefreshLayout;

    private AppBarLayout appBar;

    private WallpaperPage collection;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_tag_and_collection);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            detailUrl = getIntent().getStringExtra("detail_url");
            // source is passed unchanged to every WallpaperCollectionAdapter this class creates.
            source = getIntent().getIntExtra("from", -1);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        container = (FrameLayout) findViewById(R.id.fl_container);
        errorLayout = (LinearLayout) findViewById(R.id.net_tip_layout);
        tagTopImage = (ImageView) findViewById(R.id.iv_tag_top);
        // The right-hand toolbar container is hidden on this screen.
        findViewById(R.id.ll_right_container).setVisibility(View.GONE);
        tagNameView = (TextView) findViewById(R.id.tv_tag_name);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // The activity itself handles swipe gestures through onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        appBar = (AppBarLayout) findViewById(R.id.appbar);
    }

    @Override
    protected void showNetworkError() {
        super.showNetworkError();
        // loadingPager is typed as LoadingPager, but loadData's catch block casts it back to
        // WallpaperCollectionLoadingPager, so it must keep this subtype.
        loadingPager = new WallpaperCollectionLoadingPager(this, WallpaperApplication.getInstance());
        container.addView(loadingPager);
        loadingPager.loadData();
        ActivityTitleUtils.setActivityTitle(this, "");
        tagNameView.setText(title);
    }

    @Override
    protected void bindErrorClick() {
        super.bindErrorClick();
        appBar.addOnOffsetChangedListener(new WallpaperCollectionAppBarListener(this));
    }

    @Override
    protected void onDestroy() {
        // The adapter is released and dropped before super.onDestroy.
        Glide.get(this).clearMemory();
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        context = null;
        super.onDestroy();
    }

    /**
     * Builds a fresh RecyclerView each call and replaces the recyclerView and adapter fields, so
     * the latest grid is the one showRefreshed later updates.
     */
    final View createContentView() {
        recyclerView = new RecyclerView(this);
        recyclerView.setOnScrollListener(new WallpaperCollectionScrollListener(this));
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, 3));
        adapter = new WallpaperCollectionAdapter(this, source, title);
        recyclerView.setAdapter(adapter);

        // If a collection was already loaded, the grid is filled at once and the header shows the
        // icon of the last item in the list, with the default background drawable as placeholder
        // and on error.
        if (collection != null) {
            adapter.setData(collection);
            adapter.notifyDataSetChanged();
            Glide.with(this).load(collection.items.get(collection.items.size() - 1).icon).centerCrop().placeholder(R.drawable.image_default_bg).error(R.drawable.image_default_bg).into(tagTopImage);
        }
        return recyclerView;
    }

    /**
     * Hands a refreshed collection to the grid already shown; does nothing before the grid exists.
     */
    final void showRefreshed() {
        if (recyclerView != null && collection != null) {
            // A new adapter is built and set instead of updating the old one, so the grid redraws
            // from the refreshed collection.
            adapter = new WallpaperCollectionAdapter(this, source, title);
            adapter.setData(collection);
            recyclerView.setAdapter(adapter);
        }
    }

    final LoadStatus loadData() {
        LoadStatus result;
        try {
            ApiClient client = new ApiClient(-1, 1, detailUrl);
            // The fetched page is kept in the collection field even if it later fails validation.
            collection = client.loadData(-1);
            if (swipeRefreshLayout != null) {
                // The refresh indicator is stopped on the UI thread once the request returns,
                // whether or not the data is valid; the catch below stops it when the request throws.
                UiUtils.runOnUiThread(new WallpaperCollectionRefreshStopRunnable(this));
            }
            // A result counts as SUCCESS only when both the response and its items list pass
            // resolveLoadState; the first failing check's status is returned.
            result = resolveLoadState(collection); //判断请求是否成功
            if (result == LoadStatus.SUCCESS) {
                result = resolveLoadState(collection.items); //判断集合内容是否有效
                if (result == LoadStatus.SUCCESS) {
                    result = LoadStatus.SUCCESS;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (swipeRefreshLayout != null) {
                UiUtils.runOnUiThread(new WallpaperCollectionRefreshRunnable((WallpaperCollectionLoadingPager) loadingPager));
            }
            result = LoadStatus.ERROR;
        }
        return result;
    }


    @Override
    public void onRefresh() {
        try {
            // The pager state is set to 4 before reloading, and exceptions are printed and
            // swallowed so a failed refresh leaves the screen as it was.
            loadingPager.setCurState(4);
            loadingPager.loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
