/*
 * Shows one wallpaper behind a mock three-page home screen: a pager of app grids, a cursor and
 * dots for the page position, four bottom shortcut slots and a floating button whose click goes to
 * WallpaperPreviewDownloadClickListener. initData reads the wallpaper and its ids from the intent.
 * showNetworkError then builds the image loader, the pages and the bottom icons, and
 * bindErrorClick loads the wallpaper bitmap and attaches listeners using fields the former set.
 * The centre page gets up to four native ads or configured top items at once. The side pages are
 * filled only when DesktopPageChangeListener first selects each one. Ads are read from
 * WallpaperApplication and are destroyed in onDestroy.
 */
package com.dalneno.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.common.util.Logger;
import com.dalneno.common.util.ScreenUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.base.BaseActivity;
import com.dalneno.wallpaper.constant.AdLoader;
import com.dalneno.wallpaper.constant.DownloadController;
import com.dalneno.wallpaper.constant.IntentHelper;
import com.dalneno.wallpaper.config.ConfigManager;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.loading.ContentInfo;
import com.dalneno.wallpaper.loading.LinkInfo;
import com.dalneno.wallpaper.ui.adapter.AppListAdapter;
import com.dalneno.wallpaper.ui.adapter.AppPreviewAdapter;
import com.dalneno.wallpaper.ui.adapter.WallpaperPreviewPagerAdapter;
import com.dalneno.wallpaper.ui.view.WallpaperPreviewViewPager;
import com.dalneno.wallpaper.utils.ActivityTitleUtils;
import com.dalneno.wallpaper.utils.AnalyticsTracker;
import com.dalneno.wallpaper.utils.EffectBitmapTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 壁纸详情页
 */
public class WallpaperPreviewActivity extends BaseActivity implements View.OnClickListener {

    private final String className = WallpaperPreviewActivity.class.getSimpleName();
    ImageView backgroundView;
    LinearLayout dotLayout;
    WallpaperPreviewViewPager desktopPager;
    /**
     * Pixel distance the cursor moves per page; updateCursor scales it by the page index plus the
     * scroll offset, so while it is 0 the cursor stays at the left edge.
     */
    int cursorStep;
    ImageView cursorView;
    View titleContainer;
    ArrayList<View> pageViews = new ArrayList<View>();
    GridView appGridFirst;
    GridView appGridLast;
    View loadingView;
    private WallpaperPreviewPagerAdapter pagerAdapter;
    FrameLayout loadingContainer;
    private RequestManager imageLoader;
    private ImageView phoneImage;
    private ImageView contactsImage;
    private ImageView messageImage;
    private ImageView appsImage;
    private TextView phoneText;
    private TextView contactsText;
    private TextView messageText;
    private TextView appsText;
    private LinearLayout phoneContainer;
    private LinearLayout contactContainer;
    private LinearLayout messageContainer;
    private LinearLayout appsContainer;
    /**
     * Middle of the three pages and the pager's starting page, so both side pages are one swipe
     * away; it carries the banner and the first four grid items.
     */
    private final int centerPage = 1;
    boolean titleVisible = false;
    /**
     * Sunday-first defaults that fillDateTime replaces with R.array.weeks before use, so that
     * array must also hold seven names starting with Sunday.
     */
    private String[] weekNames = {"Sun", "Mon", "Tues", "Wed", "Thurs", "Fri", "Sat"};
    private FloatingActionButton fabSetting;
    //壁纸实体对象
    Wallpaper wallpaperEntity;
    /**
     * Bottom shortcut items from ConfigManager; only indices 0 to 3 are used, one per fixed slot
     * (phone, contacts, message, apps).
     */
    private List<LinkInfo> previewItems;
    private String fileUrl;
    private int wallpaperId;
    private String requestId;
    private String placeId;
    //左边的页面是否已创建
    boolean leftPagePopulated = false;
    //右边的页面是否已创建
    boolean rightPagePopulated = false;
    //是否拿到了广告数据. 如果没有拿到就用原来的在线应用数据
    boolean hasNativeAds = false;
    private View rightContainer;
    //日志相关
    DownloadController statManager;

    @Override
    protected void beforeInit() {
        super.beforeInit();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_wallpaper_preview);
        // Created here because initData, which adds the wallpaper to it, depends on it existing.
        statManager = new DownloadController();
    }

    @Override
    protected void initData() {
        super.initData();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            fileUrl = getIntent().getStringExtra("file_url");
            // Falls back to -1 when the extra is absent; the value is only passed on to the stat
            // tasks in onActivityResult.
            wallpaperId = getIntent().getIntExtra("id", -1);
            requestId = getIntent().getStringExtra("reqId");
            placeId = getIntent().getStringExtra("placeId");
            wallpaperEntity = (Wallpaper) bundle.getSerializable("currentEntity");
            // The wallpaper becomes the controller's only item and the current index points at it.
            statManager.getItems().add(wallpaperEntity);
            statManager.setCurrentIndex(0);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        loadingContainer = (FrameLayout) findViewById(R.id.fl_loading_view_container);
        dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        rightContainer = findViewById(R.id.ll_right_container);
        titleContainer = findViewById(R.id.ll_title_container);
        titleContainer.setBackgroundResource(R.drawable.wallpaper_title_bg);
        cursorView = (ImageView) findViewById(R.id.cursor);
        backgroundView = (ImageView) findViewById(R.id.backgroundView);
        desktopPager = (WallpaperPreviewViewPager) findViewById(R.id.desktopPager);
        phoneImage = (ImageView) findViewById(R.id.iv_phone_img);
        contactsImage = (ImageView) findViewById(R.id.iv_contacts_img);
        messageImage = (ImageView) findViewById(R.id.iv_message_img);
        appsImage = (ImageView) findViewById(R.id.iv_apps_img);
        phoneText = (TextView) findViewById(R.id.tv_phone_text);
        contactsText = (TextView) findViewById(R.id.tv_contacts_text);
        messageText = (TextView) findViewById(R.id.tv_messaget_text);
        appsText = (TextView) findViewById(R.id.tv_apps_text);
        fabSetting = (FloatingActionButton) findViewById(R.id.btn_setting);
        errorLayout = (LinearLayout) findViewById(R.id.net_tip_layout);
        phoneContainer = (LinearLayout) findViewById(R.id.ll_phone_container);
        contactContainer = (LinearLayout) findViewById(R.id.ll_contact_container);
        messageContainer = (LinearLayout) findViewById(R.id.ll_message_container);
        appsContainer = (LinearLayout) findViewById(R.id.ll_apps_container);
    }

    @Override
    protected void showNetworkError() {
        super.showNetworkError();

        ActivityTitleUtils.setActivityTitle(WallpaperPreviewActivity.this, "");
        loadingView = View.inflate(WallpaperApplication.getInstance(), R.layout.view_loading, null);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingContainer.addView(loadingView);
        // Must be set before createPages, because bindAdBanner on the centre page loads the banner
        // icon through this loader.
        imageLoader = Glide.with(WallpaperPreviewActivity.this);
        titleContainer.setVisibility(View.INVISIBLE);
        // createPage reads hasNativeAds state and the ad list while building each page, so the
        // centre grid reflects the ads available at this moment.
        pagerAdapter = new WallpaperPreviewPagerAdapter(createPages());
        desktopPager.setAdapter(pagerAdapter);
        desktopPager.setCurrentItem(centerPage);
        // Runs after the pages exist because it adds one dot per entry in pageViews.
        addIndicatorDots();
        cursorView.getViewTreeObserver().addOnGlobalLayoutListener(new WallpaperPreviewLayoutListener(this));
        // bindErrorClick reads this list to decide which bottom slots become clickable, so this
        // method has to run before it.
        previewItems = ConfigManager.getBottomItems();
        //加载置底内容
        loadPreviewIcons();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            fabSetting.setRippleColor(context.getResources().getColor(R.color.common_list_back));
        }
    }

    @Override
    protected void bindErrorClick() {
        super.bindErrorClick();

        // Depends on imageLoader and previewItems from showNetworkError; with imageLoader still
        // null this call would throw. The placeholder drawable stays if loading fails.
        imageLoader.load(fileUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .placeholder(R.drawable.image_default_bg)
                .error(R.drawable.image_default_bg)
                .into(new WallpaperPreviewBitmapTarget(this));
        rightContainer.setOnClickListener(new WallpaperPreviewShareClickListener(this));
        desktopPager.setOnViewPagerClickListener(new WallpaperPreviewToggleListener(this));

        fabSetting.setOnClickListener(new WallpaperPreviewDownloadClickListener(this));

        WallpaperPreviewActivity.this.desktopPager.setOnPageChangeListener(new DesktopPageChangeListener(this));

        // A slot gets click and touch handling only when previewItems has an entry at its index:
        // with 2 items only phone and contacts respond, with 4 or more all four do.
        if (previewItems != null && !previewItems.isEmpty() && previewItems.size() > 0) {
            phoneContainer.setOnClickListener(this);
            phoneContainer.setOnTouchListener(touchListener);
        }

        if (previewItems != null && !previewItems.isEmpty() && previewItems.size() > 1) {
            contactContainer.setOnClickListener(this);
            contactContainer.setOnTouchListener(touchListener);
        }

        if (previewItems != null && !previewItems.isEmpty() && previewItems.size() > 2) {
            messageContainer.setOnClickListener(this);
            messageContainer.setOnTouchListener(touchListener);
        }

        if (previewItems != null && !previewItems.isEmpty() && previewItems.size() > 3) {
            appsContainer.setOnClickListener(this);
            appsContainer.setOnTouchListener(touchListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with an OK result that carries is_success is recorded; a true flag
        // sends stat type 5 and a false one type 6, both with the ids read in initData.
        if(requestCode == 1 && resultCode== Activity.RESULT_OK && data!=null && data.hasExtra("is_success")){
            if(data.getBooleanExtra("is_success",false)){
                statManager.startStatTask(wallpaperId, requestId, placeId, 5);
            }else{
                statManager.startStatTask(wallpaperId, requestId, placeId, 6);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Tells the caller whether the wallpaper ended up downloaded: the state extra is 1 for
        // DOWNLOADED and 0 for anything else.
        int statusCode = wallpaperEntity.getState() == DownloadState.DOWNLOADED ? 1 : 0;

        setResult(RESULT_OK, new Intent().putExtra("state", statusCode));

        super.onBackPressed();
    }

    /**
     * Builds one page: 0 is the left page with the clock and date header, 1 is the centre with the
     * banner and the first four grid items, and 2 is the right page with wider grid margins. The
     * side grids are kept in appGridFirst and appGridLast without an adapter until
     * DesktopPageChangeListener fills them.
     */
    private View createPage(int index) {
        View pageView = getLayoutInflater().inflate(R.layout.wallpaper_preview_apps, null);
        GridView gridView = (GridView) pageView.findViewById(R.id.appsGridView);

        if (index == 0) {
            appGridFirst = gridView;
        }
        if (index == 2) {
            appGridLast = gridView;
        }
        RelativeLayout banner = (RelativeLayout) pageView.findViewById(R.id.banner);
        RelativeLayout weatherContainer = (RelativeLayout) pageView.findViewById(R.id.rl_weather_container);

        if (index == 0) {
            weatherContainer.setVisibility(View.VISIBLE);
            weatherContainer.setOnClickListener(new WallpaperPreviewPromoClickListener(this));
            fillDateTime(pageView);
        } else {
            weatherContainer.setVisibility(View.GONE);
        }

        if (index == 1) {
            //广告有则显示广告,广告没有则显示运营
            bindAdBanner(pageView);
        } else {
            banner.setVisibility(View.GONE);
        }

        if (index == 2) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            // The right page's grid gets 29dp side margins and a 56dp top margin.
            params.setMargins(ScreenUtil.dipToPx(29), ScreenUtil.dipToPx(56), ScreenUtil.dipToPx(29), 0);
            gridView.setLayoutParams(params);
        }

        //是否广告可用
        if ((WallpaperApplication.getNativeAds() != null) && (!WallpaperApplication.getNativeAds().isEmpty())) {
            hasNativeAds = true;
            if (index == 1) {
                AppPreviewAdapter appsAdapter = new AppPreviewAdapter(this, getNativeAdRange(0, 4));
                gridView.setAdapter(appsAdapter);
            }
            WallpaperApplication.setNativeAdsEnabled(true);
        } else {
            hasNativeAds = false;
            if (index == 1) {
                AppListAdapter appsAdapter = new AppListAdapter(this, getPreviewItemRange(0, 4));
                gridView.setAdapter(appsAdapter);
            }
        }


        // The tag records the page's index on its view.
        pageView.setTag(index);
        return pageView;
    }

    /**
     * Returns the ads in [start, end), with end clamped to the list size, or an empty list when
     * start is at or past the size. With 6 ads, (0,4) gives ads 0-3, (4,8) is cut to 4-5 and
     * (8,12) is empty. A non-empty result is a subList view of the application's list.
     */
    private List<NativeAd> getNativeAdRange(int start, int end) {

        List<NativeAd> range = new ArrayList<NativeAd>();
        if (start < WallpaperApplication.getNativeAds().size() && end <= WallpaperApplication.getNativeAds().size()) {
            range = WallpaperApplication.getNativeAds().subList(start, end);
        } else if (start < WallpaperApplication.getNativeAds().size() && end > WallpaperApplication.getNativeAds().size()) {
            end = WallpaperApplication.getNativeAds().size();
            range = WallpaperApplication.getNativeAds().subList(start, end);
        }
        return range;
    }

    private void fillDateTime(View view) {
        weekNames = context.getResources().getStringArray(R.array.weeks);

        TextView hourTV = (TextView) view.findViewById(R.id.tv_hour);
        TextView minutesTV = (TextView) view.findViewById(R.id.tv_min);
        TextView weekTV = (TextView) view.findViewById(R.id.week);
        TextView monthTV = (TextView) view.findViewById(R.id.month);

        try {
            // The formatted string splits into month, day, hour and minute; for example
            // "03-07-14-05" shows hour 14, minute 05 and date 03.07.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-HH-mm");
            String date = dateFormat.format(new Date());
            String[] dateTemps = date.split("-");
            hourTV.setText(dateTemps[2]);
            minutesTV.setText(dateTemps[3]);
            monthTV.setText(String.format("%s.%s", dateTemps[0],dateTemps[1]));
            Calendar cale = Calendar.getInstance();
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
            // gives an index of 0 to 6 into weekNames.
            weekTV.setText(weekNames[cale.get(Calendar.DAY_OF_WEEK) - 1]);
        } catch (Exception e) {
            // If anything fails, the date views keep whatever text the layout gave them.
            e.printStackTrace();
        }
    }

    void updateCursor(int position, float positionOffset) {
        // The offset is a fraction of a page between 0 and 1. With cursorStep 120, position 1 and
        // offset 0.25, moveDiff is 30 and the margin is 150.
        int moveDiff = (int) (cursorStep * positionOffset);
        int leftMargin = cursorStep * position + moveDiff;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
        params.leftMargin = leftMargin;
        cursorView.setLayoutParams(params);
    }

    /**
     * Uses the same clamping as getNativeAdRange, but over ConfigManager.getTopItems(), which is a
     * different list from the bottom previewItems. With 10 top items, (8,12) yields items 8 and 9.
     */
    final List<LinkInfo> getPreviewItemRange(int start, int end) {

        List<LinkInfo> range = new ArrayList<LinkInfo>();
        if (start < ConfigManager.getTopItems().size() && end <= ConfigManager.getTopItems().size()) {
            range = ConfigManager.getTopItems().subList(start, end);
        } else if (start < ConfigManager.getTopItems().size() && end > ConfigManager.getTopItems().size()) {
            end = ConfigManager.getTopItems().size();
            range = ConfigManager.getTopItems().subList(start, end);
        }
        return range;
    }

    private void bindAdBanner(View view) {
        RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView intro = (TextView) view.findViewById(R.id.intro);
        TextView down = (TextView) view.findViewById(R.id.down);

        List<ContentInfo> contentList = ConfigManager.getBannerItems();

        // A home ad takes priority over configured banner content. When there is neither, the
        // banner keeps the visibility it has in the layout.
        if (WallpaperApplication.getHomeAd() != null) {
            banner.setVisibility(View.VISIBLE);
            imageLoader.load(WallpaperApplication.getHomeAd().getIcon().getSrc()).centerCrop().bitmapTransform(new RoundedCornersTransformation(Glide.get(this).getBitmapPool(), ScreenUtil.dipToPx(6), 0)).override(ScreenUtil.dipToPx(40), ScreenUtil.dipToPx(40)).into(icon);
            title.setText(WallpaperApplication.getHomeAd().getTitle());
            intro.setText(WallpaperApplication.getHomeAd().getDesc());

            String callToActionText = WallpaperApplication.getHomeAd().getAdCallToAction();

            // Falls back to the picture_download string when the ad supplies no call-to-action
            // text.
            down.setText(TextUtils.isEmpty(callToActionText) ? getString(R.string.picture_download) : callToActionText);

            WallpaperApplication.getHomeAd().prepare(banner);

            //给广告添加监听
            WallpaperApplication.getHomeAd().setListener(new WallpaperPreviewAdListener(this));

            WallpaperApplication.setFeedEnabled(true);

        } else if (contentList != null && !contentList.isEmpty()) {
            banner.setVisibility(View.VISIBLE);

            final ContentInfo contentInfo = contentList.get(0);
            imageLoader.load(contentInfo.getIconUrl()).centerCrop().bitmapTransform(new RoundedCornersTransformation(Glide.get(this).getBitmapPool(), ScreenUtil.dipToPx(6), 0)).override(ScreenUtil.dipToPx(40), ScreenUtil.dipToPx(40)).into(icon);
            title.setText(contentInfo.getTitle());
            intro.setText(contentInfo.getDesc());
            banner.setOnClickListener(new WallpaperPreviewDefaultAppClickListener(this, contentInfo));
        }
    }

    private void addIndicatorDots() {
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView dotView = new ImageView(this);
            dotView.setImageResource(R.drawable.indicator_normal_bg);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Every dot after the first is spaced 6dp from the one before it.
            if (i > 0) layoutParams.leftMargin = ScreenUtil.dipToPxInContext(context, 6);

            dotView.setLayoutParams(layoutParams);
            dotLayout.addView(dotView);
        }
    }

    /**
     * Appends to the pageViews field and returns that same list, so a second call would leave six
     * views in it.
     */
    private ArrayList<View> createPages() {
        pageViews.add(createPage(0));
        pageViews.add(createPage(1));
        pageViews.add(createPage(2));
        return pageViews;
    }

    /**
     * Built in the field initializer, so it already exists when bindErrorClick attaches it to the
     * bottom slots.
     */
    private View.OnTouchListener touchListener = new WallpaperPreviewTouchListener(this);

    /**
     * Fills the four fixed bottom slots in order from previewItems; items past the fourth are
     * ignored. Each slot's own drawable serves as placeholder and error image, and icons are sized
     * to 60dp.
     */
    private void loadPreviewIcons() {
        if (previewItems == null || previewItems.isEmpty()) {
            return;
        }

        if (previewItems.size() > 0) {
            imageLoader.load(previewItems.get(0).getIconUrl())
                    .transform(new EffectBitmapTransformation(context, 12))
                    .placeholder(R.drawable.preview_phone)
                    .error(R.drawable.preview_phone)
                    .override(ScreenUtil.dipToPx(60), ScreenUtil.dipToPx(60))
                    .into(phoneImage);
            phoneText.setText(previewItems.get(0).getTitle());
        }

        if (previewItems.size() > 1) {
            imageLoader.load(previewItems.get(1).getIconUrl()).transform(new EffectBitmapTransformation(context, 12))
                    .placeholder(R.drawable.preview_contacts)
                    .error(R.drawable.preview_contacts)
                    .override(ScreenUtil.dipToPx(60), ScreenUtil.dipToPx(60))
                    .into(contactsImage);
            contactsText.setText(previewItems.get(1).getTitle());
        }

        if (previewItems.size() > 2) {
            imageLoader.load(previewItems.get(2).getIconUrl()).transform(new EffectBitmapTransformation(context, 12))
                    .placeholder(R.drawable.preview_message)
                    .error(R.drawable.preview_message)
                    .override(ScreenUtil.dipToPx(60), ScreenUtil.dipToPx(60))
                    .into(messageImage);
            messageText.setText(previewItems.get(2).getTitle());
        }
        if (previewItems.size() > 3) {
            imageLoader.load(previewItems.get(3).getIconUrl()).transform(new EffectBitmapTransformation(context, 12))
                    .placeholder(R.drawable.preview_apps)
                    .error(R.drawable.preview_apps)
                    .override(ScreenUtil.dipToPx(60), ScreenUtil.dipToPx(60))
                    .into(appsImage);
            appsText.setText(previewItems.get(3).getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        // Each bottom slot maps to previewItems index 0 to 3, and the bounds are checked again
        // before the item's link is opened.
        switch (v.getId()) {
            case R.id.ll_phone_container:
                if (previewItems != null && !previewItems.isEmpty() && previewItems.size() > 0) {
                    // Opens the item's linkUrl, not its iconUrl. The iconUrl field is what
                    // loadPreviewIcons loads as the icon.
                    IntentHelper.openUrl(this, previewItems.get(0).getLinkUrl());
                }

                break;
            case R.id.ll_contact_container:
                if (previewItems != null && !previewItems.isEmpty() && previewItems.size() > 1) {
                    IntentHelper.openUrl(this, previewItems.get(1).getLinkUrl());
                }

                break;
            case R.id.ll_message_container:
                if (previewItems != null && !previewItems.isEmpty() && previewItems.size() > 2) {
                    IntentHelper.openUrl(this, previewItems.get(2).getLinkUrl());
                }

                break;
            case R.id.ll_apps_container:
                if (previewItems != null && !previewItems.isEmpty() && previewItems.size() > 3) {
                    IntentHelper.openUrl(this, previewItems.get(3).getLinkUrl());
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The home ad and every non-null native ad held by WallpaperApplication are cleared and
        // destroyed here, but the application keeps its references to them.
        if (WallpaperApplication.getHomeAd() != null) {
            WallpaperApplication.getHomeAd().clear(null);
            WallpaperApplication.getHomeAd().destroy();
        }
        if (WallpaperApplication.getNativeAds() != null && !WallpaperApplication.getNativeAds().isEmpty()) {
            for (NativeAd ad : WallpaperApplication.getNativeAds()) {
                if (ad != null) {
                    ad.clear(null);
                    ad.destroy();
                }
            }
        }
        // The adapter's views are cleared before the pager and pageViews are released, so the
        // pager no longer holds the page views.
        if (pagerAdapter != null) {
            pagerAdapter.clearViews();
            pagerAdapter = null;
        }
        if (desktopPager != null) {
            desktopPager.removeAllViewsInLayout();
            desktopPager = null;
        }
        if (pageViews != null) {
            pageViews.clear();
            pageViews = null;
        }
        if (loadingView != null) {
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            if (parent != null) {
                parent.removeView(loadingView);
            }
            loadingView = null;
        }
        if (loadingContainer != null) {
            loadingContainer.removeAllViewsInLayout();
            loadingContainer = null;
        }
        phoneImage = null;
        contactsImage = null;
        messageImage = null;
        appsImage = null;
        fabSetting = null;
        cursorView = null;
        context = null;

        // Uses the activity itself rather than context, which was nulled just above.
        Glide.get(this).clearMemory();
    }

    /**
     * Follows pager movement: it slides the cursor while scrolling and fills each side page's grid
     * the first time that page is selected.
     */
    public class DesktopPageChangeListener implements ViewPager.OnPageChangeListener {
        final WallpaperPreviewActivity previewActivity;

        public DesktopPageChangeListener(WallpaperPreviewActivity activity) {
            previewActivity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Moves the cursor continuously, not only when a page settles.
            previewActivity.updateCursor(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {

            int startIndex = 0;
            int endIndex = 0;
            // The source depends on hasNativeAds: native ads go through AppPreviewAdapter, and top
            // items from ConfigManager go through AppListAdapter.
            if (previewActivity.hasNativeAds) {
                //如果广告可用的话,滑动次两页的时候,获取广告,
                if (position == 0 && !leftPagePopulated) {
                    Logger.d(AdLoader.TAG, "position0");
                    if (rightPagePopulated) {
                        startIndex = 8;
                        endIndex = 12;
                    } else {
                        startIndex = 4;
                        endIndex = 8;
                    }
                    AppPreviewAdapter appsAdapter = new AppPreviewAdapter(
                            previewActivity, previewActivity.getNativeAdRange(startIndex, endIndex));
                    previewActivity.appGridFirst.setAdapter(appsAdapter);
                    leftPagePopulated = true;
                }
                if (position == 2 && !rightPagePopulated) {

                    Logger.d(AdLoader.TAG, "position2");
                    if (leftPagePopulated) {
                        startIndex = 8;
                        endIndex = 12;
                    } else {
                        startIndex = 4;
                        endIndex = 8;
                    }
                    AppPreviewAdapter appsAdapter2 = new AppPreviewAdapter(
                            previewActivity, previewActivity.getNativeAdRange(startIndex, endIndex));
                    previewActivity.appGridLast.setAdapter(appsAdapter2);
                    rightPagePopulated = true;
                }
            } else {
                // Same first-visit rule as the ad branch, reading ranges from getPreviewItemRange
                // instead.
                if (position == 0 && !leftPagePopulated) {
                    Logger.d(AdLoader.TAG, "position0");
                    if (rightPagePopulated) {
                        startIndex = 8;
                        endIndex = 12;
                    } else {
                        startIndex = 4;
                        endIndex = 8;
                    }
                    AppListAdapter appsAdapter = new AppListAdapter(
                            previewActivity, previewActivity.getPreviewItemRange(startIndex, endIndex));
                    previewActivity.appGridFirst.setAdapter(appsAdapter);
                    leftPagePopulated = true;
                }
                if (position == 2 && !rightPagePopulated) {
                    Logger.d(AdLoader.TAG, "position2");
                    if (leftPagePopulated) {
                        startIndex = 8;
                        endIndex = 12;
                    } else {
                        startIndex = 4;
                        endIndex = 8;
                    }
                    AppListAdapter appsAdapter2 = new AppListAdapter(
                            previewActivity, previewActivity.getPreviewItemRange(startIndex, endIndex));
                    previewActivity.appGridLast.setAdapter(appsAdapter2);
                    rightPagePopulated = true;
                }
            }

            // Logged on every page selection, including revisits where no grid is filled.
            AnalyticsTracker.trackEventDetailed("详情页", "滑动屏幕", "预览-滑动屏幕");
        }
    }
}
