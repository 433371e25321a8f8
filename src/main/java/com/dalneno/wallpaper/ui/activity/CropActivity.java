/*
 * Lets the user crop a picked image and set it as the wallpaper. initData turns the intent's URI
 * into a file path. showNetworkError builds the two-tab pager, loads that path into the
 * CropImageView and installs CropClickListener as the toolbar's right button. applyWallpaper
 * queues a CropTask for the current tab. setWallpaper scales scaledBitmap to the screen, applies
 * it through WallpaperManager and sends the handler 0 on success or 1 on failure. onDestroy drops
 * view references, recycles the bitmaps and clears FragmentCache's crop fragments.
 */
package com.dalneno.wallpaper.ui.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.edmodo.cropper.ClipImageView;
import com.edmodo.cropper.ClipView;
import com.edmodo.cropper.CropImageView;
import com.dalneno.common.util.DensityUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.base.BaseActivity;
import com.dalneno.wallpaper.task.FragmentCache;
import com.dalneno.wallpaper.task.TaskExecutor;
import com.dalneno.wallpaper.ui.view.CropViewPager;
import com.dalneno.wallpaper.ui.view.PagerSlidingTabStrip;
import com.dalneno.wallpaper.utils.AnalyticsTracker;
import com.dalneno.wallpaper.utils.ToolbarUtils;

public class CropActivity extends BaseActivity {

    private final String tag = CropActivity.class.getSimpleName();

    private final int stateIdle = 0x0000;

    private final int stateBusy = 0x0001;

    private PagerSlidingTabStrip tabStrip;

    private CropViewPager viewPager;

    /**
     * Package-private, so other classes in this package can reach these views directly, alongside
     * the public getters.
     */
    CropImageView cropImageView;

    ClipImageView clipImageView;

    ClipView clipView;

    View progressBar;

    /**
     * Containers of the scrolling crop (tab 0) and of the fixed frame crop (tab 1).
     */
    View scrollLayout, frameLayout;

    String imagePath;

    /**
     * Of these three, only screenshot is assigned here outside setWallpaper. setWallpaper expects
     * scaledBitmap to be set before it runs, and onDestroy recycles all three.
     */
    Bitmap cropBitmap, scaledBitmap, screenshot;

    String tabNames[];

    WallpaperManager wallpaperManager;

    /**
     * Both stay 0 until measureWindowInsets runs. toolbarHeight also stays 0 when no toolbar is
     * found.
     */
    int statusBarHeight = 0, toolbarHeight = 0;

    boolean firstFixedShow = true;

    public CropActivity() {
        this.handler = new CropResultHandler(this);
    }

    Handler handler;
    /**
     * 由uri获取图片真正路径
     */
    private String getPathFromUri(Uri uri) {
        String contentUri = uri.toString();
        String filePath = contentUri;
        String[] projection = {
                MediaStore.Images.Media.DATA
        };
        Cursor cursor = getContentResolver().query(
                uri,
                projection,
                null,
                null,
                null
        );
        if (cursor != null) {
            // No row, no data column or no path in it keeps the URI itself.
            boolean hasRow = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            if (hasRow && columnIndex >= 0 && !cursor.isNull(columnIndex)) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        if (filePath.startsWith("file://")) {
            filePath = filePath.substring(7);
        }
        return filePath;
    }

    /**
     * 应用壁纸操作
     */
    final void applyWallpaper() {
        // Position 1 is the fixed-frame tab, and only it needs a window screenshot. It is captured
        // before the CropTask is queued, so the field is set before the task starts.
        int position = viewPager.getCurrentItem();
        if (position == 1) {
            screenshot = captureScreen();
        }
        progressBar.setVisibility(View.VISIBLE);
        TaskExecutor.getInstance().execute(new CropTask(this, position));
    }

    /**
     * 设置壁纸
     */
    final void setWallpaper() {
        // 0 marks success and 1 a caught failure. The initial -1 is delivered only if a Throwable
        // that is not an Exception escapes the try. finally sends the code in every case.
        int result = -1;
        try {
            // Stretches to the screen width and height from DensityUtil, not keeping the aspect
            // ratio, and replaces scaledBitmap with the result.
            scaledBitmap = Bitmap.createScaledBitmap(
                    scaledBitmap,
                    DensityUtil.getScreenWidth(context),
                    DensityUtil.getScreenHeight(context),
                    true
            );
            wallpaperManager.setBitmap(scaledBitmap);
            result = 0;

            // The success event depends on the clip view's mode: 2, 3 and any other value each
            // have their own label. Nothing is tracked when clipImageView is null.
            if (clipImageView != null) {
                if (clipImageView.getMode() == 2) {

                    AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置-自定义剪裁工具-固定屏-全部设置成功");

                } else if (clipImageView.getMode() == 3) {

                    AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置-自定义剪裁工具-固定屏-自由设置成功");

                } else {

                    AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置-自定义剪裁工具-固定屏-标准设置成功");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = 1;

            // Same split by mode as above, for the failure events.
            if (clipImageView != null) {

                if (clipImageView.getMode() == 2) {

                    AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置-自定义剪裁工具-固定屏-全部设置失败");

                } else if (clipImageView.getMode() == 3) {

                    AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置-自定义剪裁工具-固定屏-自由设置失败");

                } else {

                    AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置-自定义剪裁工具-固定屏-标准设置失败");
                }
            }
        } finally {
            handler.sendEmptyMessage(result);
        }
    }

    /**
     * 获取当前窗口的状态栏与ToolBar高度
     */
    final void measureWindowInsets() {
        Rect statusBarRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(statusBarRect);
        statusBarHeight = statusBarRect.top;
        // toolbar.getHeight() returns 0 until the toolbar has been laid out, so the measured
        // values depend on when this is called.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbarHeight = toolbar.getHeight();
        }
    }

    /**
     * 获取当前窗口截图
     */
    private Bitmap captureScreen() {
        // Returns the decor view's drawing-cache bitmap, or null if building it throws. Caching
        // stays enabled after the call.
        Bitmap bmpScreenshot = null;
        try {
            View view = getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            bmpScreenshot = view.getDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmpScreenshot;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_crop);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without an intent, imagePath stays null, and that null reaches loadImage inside its try
        // block.
        if (intent != null) {
            Uri uri = intent.getData();
            imagePath = getPathFromUri(uri);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        tabNames = getResources().getStringArray(R.array.crop_tab_names);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.crop_tabs);
        viewPager = (CropViewPager) findViewById(R.id.crop_viewpager);
        cropImageView = (CropImageView) findViewById(R.id.crop_image);
        clipImageView = (ClipImageView) findViewById(R.id.clipImageView);
        clipView = (ClipView) findViewById(R.id.clipview);
        progressBar = findViewById(R.id.progressbar);
        scrollLayout = findViewById(R.id.scrollLayout);
        frameLayout = findViewById(R.id.frameLayout);
    }

    @Override
    protected void showNetworkError() {
        super.showNetworkError();
        ToolbarUtils.setTitleRes(this, R.string.crop_title);
        wallpaperManager = WallpaperManager.getInstance(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

        // The check-mark button runs CropClickListener, which is given this activity.
        ToolbarUtils.setRightButton(this, R.drawable.crop_check, new CropClickListener(this));

        CropPagerAdapter cropPagerAdapter = new CropPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(cropPagerAdapter);
        tabStrip.setDefaultIndex(0);
        tabStrip.setViewPager(viewPager);
        // Tab 0, the scrolling crop, is the starting page for both the strip and the pager.
        viewPager.setCurrentItem(0);
        // A loading error is printed and leaves the crop view as it is, so the screen still opens.
        try {
            cropImageView.loadImage(this, imagePath);
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setCropMode(10, 10, true, false);
            cropImageView.setGuidelines(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindErrorClick() {
        super.bindErrorClick();
        // The page-change listener is set on the tab strip, which showNetworkError tied to the
        // pager.
        tabStrip.setOnPageChangeListener(new CropPageListener(this));
    }

    public CropImageView getCropImageView() {
        return cropImageView;
    }

    public ClipImageView getClipImageView() {
        return clipImageView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs while context is still set; the field is cleared only afterwards.
        context = null;
        if (tabNames != null) {
            tabNames = null;
        }
        if (tabStrip != null) {
            tabStrip.removeAllViewsInLayout();
            tabStrip = null;
        }
        if (viewPager != null) {
            viewPager.removeAllViewsInLayout();
            viewPager = null;
        }
        if (cropImageView != null) {
            // The crop views release their images before their references are dropped.
            cropImageView.clearImage();
            cropImageView.removeAllViewsInLayout();
            cropImageView = null;
        }
        clipView = null;
        if (clipImageView != null) {
            clipImageView.clearBitmap();
        }
        clipImageView = null;
        progressBar = null;
        try {
            // A bitmap is recycled only if it is present and not yet recycled. The try keeps a
            // failure here from skipping the cache cleanup below.
            if (cropBitmap != null && !cropBitmap.isRecycled()) {
                cropBitmap.recycle();
            }
            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
            if (screenshot != null && !screenshot.isRecycled()) {
                screenshot.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        screenshot = cropBitmap = scaledBitmap = null;
        FragmentCache.getInstance().clearCropFragments();
        wallpaperManager = null;
    }

}
