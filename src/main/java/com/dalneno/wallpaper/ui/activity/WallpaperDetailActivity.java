/*
 * Shows wallpapers in a swipeable pager, in one of two modes chosen by the FROM_BANNER extra. In
 * banner mode, a WallpaperDetailTask loads one detail URL on a new thread while a loading view
 * covers the title. Otherwise, the intent carries a serialized list of wallpapers with a position,
 * a page number and paging data. That list is held in a DownloadController, and the pager opens at
 * the current index behind a shared-element transition into the top image. The controller's list
 * and current index are shared by the adapter, removeDeletedItems and onActivityResult, which
 * writes download states back into it and refreshes the download button.
 */
package com.dalneno.wallpaper.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalneno.common.request.QueryBuilder;
import com.dalneno.common.util.DensityUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.base.BaseActivity;
import com.dalneno.wallpaper.constant.DownloadController;
import com.dalneno.wallpaper.job.WallpaperDetailTask;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.ui.adapter.WallpaperDetailAdapter;
import com.dalneno.wallpaper.ui.view.ParallaxPagerTransformer;
import com.dalneno.wallpaper.utils.ActivityTitleUtils;
import com.transition.shared.SharedElementTransition;

import java.util.ArrayList;
import java.util.List;

public class WallpaperDetailActivity extends BaseActivity {
    /**
     * tag is not used anywhere in this class.
     */
    final String tag = WallpaperDetailActivity.class.getSimpleName();

    ImageView topBg;

    String imageUrl;

    ViewPager viewPager;

    boolean isLastPage = false;

    DownloadController listManager;

    String listUrl;

    int currentPage;

    int sortType;

    View detailContainer;

    WallpaperDetailAdapter adapter;

    private View loadingView;

    Bundle savedState = null;

    private FrameLayout loadingContainer;
    private LinearLayout titleContainer;

    private View rightContainer;

    boolean fromCollection = false;

    private boolean fromBanner = false;

    private String detailUrl;

    boolean initialized = false;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_wallpaper_detail);
        listManager = new DownloadController();
    }

    @Override
    protected void initData() {
        super.initData();
        // Without an intent, every mode field keeps its default, so the screen takes the list
        // path.
        if (getIntent() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        fromBanner = bundle.getBoolean("FROM_BANNER", false);
        if (fromBanner) {
            detailUrl = bundle.getString("detail_url");
        } else {
            isLastPage = bundle.getBoolean("IS_LAST_PAGE");
            // POSITION is an index into the whole paged list; when the list did not come from a
            // collection, it is reduced to an index within the passed page.
            listManager.setCurrentIndex(bundle.getInt("POSITION"));
            currentPage = bundle.getInt("CURRENT_PAGE");
            fromCollection = bundle.getBoolean("FROM_COLLECTION", false);
            imageUrl = bundle.getString("imgUrl");
            listManager.setItems((List<Wallpaper>) bundle.getSerializable("mBeanList"));
            if (!fromCollection) {
                int pageSize = bundle.getInt("PAGE_SIZE");
                // For example, POSITION 25 with PAGE_SIZE 20 gives index 5. A missing PAGE_SIZE
                // reads as 0, and the modulo then throws ArithmeticException.
                listManager.setCurrentIndex(listManager.getCurrentIndex() % pageSize);
                listUrl = bundle.getString("list_url");
                if (!TextUtils.isEmpty(listUrl)) {
                    String sortCode = new QueryBuilder(listUrl).getParam("st");
                    if (!TextUtils.isEmpty(sortCode)) {
                        // The "st" query parameter of the list URL becomes the sort type; a
                        // non-numeric value makes parseInt throw NumberFormatException.
                        sortType = Integer.parseInt(sortCode);
                    }

                }
            }
            // Filtering runs after the index is final, so the shift it applies is measured against
            // the index that will be shown.
            removeDeletedItems();
        }
    }

    // Drops items of type 1 and shifts the current index by the number removed before it
    private void removeDeletedItems() {
        if (listManager == null) return;
        List<Wallpaper> items = listManager.getItems();
        if (items == null) return;
        int currentIndex = listManager.getCurrentIndex();
        List<Wallpaper> results = new ArrayList<>();
        int deleteCount = 0;
        for (int i = 0; i < items.size(); i++) {
            Wallpaper wallpaper = items.get(i);
            if (wallpaper.picType != 1) {
                results.add(wallpaper);
            } else {
                // Only removed items before the current one shift the index. For example, with
                // types [0,1,0,1,0] and index 2, only position 1 counts, so the index becomes 1,
                // which is the same wallpaper in the list [0,0,0].
                if (currentIndex > i) {
                    deleteCount++;
                }
            }
        }

        // The existing list object is filtered in place instead of being replaced.
        items.clear();
        items.addAll(results);
        listManager.setCurrentIndex(currentIndex - deleteCount);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        errorLayout = ((LinearLayout) findViewById(R.id.net_tip_layout));
        rightContainer = findViewById(R.id.ll_right_container);
        viewPager = ((ViewPager) findViewById(R.id.viewpager));
        topBg = (ImageView) findViewById(R.id.tv_top_bg);
        detailContainer = findViewById(R.id.cl_detail_container);
    }

    @Override
    protected void showNetworkError() {
        super.showNetworkError();

        ActivityTitleUtils.setActivityTitle(this, "");
        if (!fromBanner) {
            topBg.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.INVISIBLE);
            // The adapter gets the pager and the shared DownloadController, so paging and download
            // state go through the same list and index used here.
            adapter = new WallpaperDetailAdapter(this, fromCollection, currentPage, sortType, listUrl, isLastPage, viewPager, listManager);
            ParallaxPagerTransformer transformer = new ParallaxPagerTransformer(R.id.tv_top_bg);
            viewPager.setAdapter(adapter);
            // The current item is set after the adapter, so the index points into pages that
            // already exist.
            viewPager.setCurrentItem(listManager.getCurrentIndex());
            viewPager.setOnPageChangeListener(adapter);
            viewPager.setPageTransformer(false, transformer);
            topBg.setVisibility(View.VISIBLE);

            // The top image takes the screen height minus a rounded third of it. For a 1920 px
            // screen, 1920 × 0.33 + 0.5 = 634.1, truncated to 634, which leaves 1286 px.
            int topBgHeight = (DensityUtil.getScreenHeight(WallpaperDetailActivity.this) - ((int) ((DensityUtil.getScreenHeight(WallpaperDetailActivity.this) * 0.33) + 0.5)));
            CoordinatorLayout.LayoutParams topBgParams = (CoordinatorLayout.LayoutParams) topBg.getLayoutParams();
            topBgParams.height = topBgHeight;
            // savedState is the saved state from onCreate and is null on a first launch.
            SharedElementTransition.with(getIntent()).to(topBg, "image").setListener(new WallpaperDetailTransitionCallback(this)).start(this, savedState);
            // The passed imgUrl is preferred, and the current item's preview image is used when it
            // is empty; DiskCacheStrategy.ALL keeps both the source and the transformed image on
            // disk.
            Glide.with(this).load(TextUtils.isEmpty(imageUrl) ? listManager.getCurrentItem().preview.img : imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(new WallpaperDetailImageTarget(this));


        } else {
            topBg.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            loadDetailPage(detailUrl);
        }
    }

    @Override
    protected void bindErrorClick() {
        super.bindErrorClick();
        rightContainer.setOnClickListener(new WallpaperDetailShareClickListener(this));
    }


    /**
     * The task runs on a plain new thread, and results come back through
     * WallpaperDetailTaskCallback while the title stays hidden behind the loading view.
     */
    private void loadDetailPage(String url) {
        loadingContainer = (FrameLayout) findViewById(R.id.fl_loading_container);
        titleContainer = (LinearLayout) findViewById(R.id.ll_title_container);
        titleContainer.setVisibility(View.INVISIBLE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingView = View.inflate(this, R.layout.view_loading, null);
        loadingContainer.addView(loadingView);
        WallpaperDetailTask task = new WallpaperDetailTask(url);
        task.setCallback(new WallpaperDetailTaskCallback(this));
        new Thread(task).start();
    }

    /**
     * Returns early when no loading view was made or it is already detached, so repeated calls do
     * nothing; a failure while removing it is only printed.
     */
    final void hideLoadingView() {
        if (loadingView == null) return;
        if (loadingView.getParent() == null) return;
        try {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            loadingContainer.setVisibility(View.GONE);
            titleContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 1 reports download stat code 5 when the result's "is_success" is true and 6
        // otherwise, but only for an OK result that carries the flag.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.hasExtra("is_success") && listManager != null) {
            if (data.getBooleanExtra("is_success", false)) {
                listManager.reportDownloadStat(5);
            } else {
                listManager.reportDownloadStat(6);
            }
        }
        if (requestCode == 2 && adapter != null && adapter.getDownloadButton() != null && data != null && data.hasExtra("state")) {
            DownloadState downloadState = DownloadState.DOWNLOAD;
            // A "state" of 1 marks the current wallpaper as downloaded; any other value, including
            // a missing extra read as 0, marks it as not downloaded.
            if (data.getIntExtra("state", 0) == 1) {
                downloadState = DownloadState.DOWNLOADED;
            }
            listManager.getItems().get(listManager.getCurrentIndex()).setState(downloadState);
            // After the state is stored on the current item, the download button icon is refreshed
            // for that index.
            listManager.updateFabIcon(adapter.getDownloadButton(), listManager.getCurrentIndex());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window features must be requested before any content view is set, so this runs ahead
            // of super.onCreate.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            // The pager's child views are removed and the field is nulled; topBg keeps its view
            // but drops its bitmap.
            viewPager.removeAllViewsInLayout();
            viewPager = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        if (topBg != null) {
            topBg.setImageBitmap(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the activity; repeats from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }

        // All other keys keep the default Activity behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            // Pause is forwarded to the adapter so it can pause its own work along with the
            // activity.
            adapter.onPause();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Glide requests for this activity are resumed before the adapter is resumed.
        Glide.with(this).resumeRequests();
        if (adapter != null) {
            adapter.onResume();
        }
    }

}
