/*
 * Shows a category screen made of a titled tab strip over a ViewPager of category pages. initData
 * reads the title, URL and category id from the launching intent, and initListeners looks up the
 * views. showNetworkError then loads the tab names, sets the toolbar back handler and title, and
 * attaches the pager adapter. bindErrorClick adds the page listener to the strip. Because the view
 * fields are first used in those two hooks, initListeners must already have run or they fail with
 * a null reference. onDestroy clears Glide's memory cache, empties and drops the views, and clears
 * the category fragments held in FragmentCache.
 */
package com.dalneno.wallpaper.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.base.BaseActivity;
import com.dalneno.wallpaper.task.FragmentCache;
import com.dalneno.wallpaper.ui.view.PagerSlidingTabStrip;
import com.dalneno.wallpaper.utils.ToolbarUtils;

public class WallpaperCategoryActivity extends BaseActivity {

    private final String tag = WallpaperCategoryActivity.class.getSimpleName();

    String[] tabNames;

    int categoryId;

    private String title;
    String url;

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private TextView titleView;
    AppBarLayout appBar;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_wallpaper_category);
    }

    @Override
    protected void initData() {
        super.initData();

        title = getIntent().getStringExtra("TITLE");
        url = getIntent().getStringExtra("URL");
        // When the intent has no "cid" extra, the category id falls back to 0.
        categoryId = getIntent().getIntExtra("cid", 0);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        errorLayout = (LinearLayout) findViewById(R.id.net_tip_layout);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.wallpaper_tabs);
        viewPager = ((ViewPager) findViewById(R.id.wallpaper_viewpager));
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void showNetworkError() {
        super.showNetworkError();
        tabNames = getResources().getStringArray(R.array.wallpaper_categoty_tab_names);
        ToolbarUtils.setTitleWithBackListener(this, "", new WallpaperCategoryFinishCallback(this));
        titleView.setText(title);
        // The strip's default index is set to the first tab before it is bound to the pager.
        tabStrip.setDefaultIndex(0);
        viewPager.setAdapter(new WallpaperCategoryPagerAdapter(this, getSupportFragmentManager()));
        // The adapter is attached first, so the strip is bound to a pager that already has its
        // pages.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void bindErrorClick() {
        super.bindErrorClick();
        tabStrip.setOnPageChangeListener(new WallpaperCategoryPageListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after super.onBackPressed so that it applies to the finish
        // that the back press starts.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.get(this).clearMemory();
        // Each view is null-checked, so teardown still works if the lookups never ran; the fields
        // are then nulled so the destroyed activity no longer references its views.
        if (viewPager != null) {
            viewPager.removeAllViewsInLayout();
            viewPager = null;
        }
        if (tabStrip != null) {
            tabStrip.removeAllViewsInLayout();
            tabStrip = null;
        }
        if (appBar != null) {
            appBar.removeAllViewsInLayout();
            appBar = null;
        }
        tabNames = null;
        FragmentCache.getInstance().clearCategoryFragments();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (appBar != null) {
            // Expanding the app bar with animation on pause brings the header back fully open when
            // the screen is shown again.
            appBar.setExpanded(true, true);
        }
    }
}
