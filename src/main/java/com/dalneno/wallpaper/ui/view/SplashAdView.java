/*
 * Builds the launch screen view and runs its countdown. The constructor queues a background task
 * on the shared executor. loadConfig fetches the screen config, stores its raw JSON and posts it
 * to the handler. handleScreenConfig starts native ad loads or prefetches festival images. getView
 * reads the stored config and picks the first time-active entry whose cached image file exists,
 * then builds an ad view, a festival view or, as the fallback, the default splash. Ad and festival
 * views share one Timer and one countdown task, which cancelTimers stops.
 */
package com.dalneno.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalneno.ad.bean.IconBean;
import com.dalneno.ad.bean.ScreenshotBean;
import com.dalneno.ad.bean.TrackBean;
import com.dalneno.ad.nativeads.DalnenoNative;
import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.common.util.FileUtil;
import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.constant.LoadingRepository;
import com.dalneno.wallpaper.places.CachedPlaceGroup;
import com.dalneno.wallpaper.places.CachedPlaceItem;
import com.dalneno.wallpaper.places.CachedPlaceResponse;
import com.dalneno.wallpaper.task.TaskExecutor;
import com.dalneno.wallpaper.utils.UiUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdView {

    /**
     * These views are assigned in createSplashView and read by TitleAnimationListener when it
     * fades them in; they stay null until that view is built.
     */
    TextView netTextView;
    TextView guideStartButton;
    LinearLayout agreeContainer;
    ImageView bigTitleView;
    ImageView smallTitleView;
    /**
     * Stores and reads both the splash config JSON and the serialized ad JSON; loadConfig
     * recreates it if it is null.
     */
    LoadingRepository configCache;

    Handler handler;
    Context context;
    /**
     * Shared by every countdown. cancelTimers nulls it and startCountdown recreates it, because a
     * cancelled java.util.Timer cannot schedule new tasks.
     */
    Timer timer;
    /**
     * Starts at 5 in the constructor.
     */
    int countdownSeconds;
    /**
     * At most one countdown task is live; startCountdown cancels the previous one before
     * scheduling a new one.
     */
    private CountdownTimerTask countdownTask;
    /**
     * May be null; every use in this class checks it first.
     */
    DismissCallback dismissListener;

    /**
     * Handler and repository are created before the background task is queued, so both exist
     * whenever that task runs.
     */
    public SplashAdView(Context context, DismissCallback dismissCallback) {
        this.context = context;
        this.handler = new LoadingHandler(this);
        this.countdownSeconds = 5;
        this.timer = new Timer();
        this.dismissListener = dismissCallback;
        configCache = new LoadingRepository();
        TaskExecutor.getInstance().execute(new RefreshRunnable(SplashAdView.this));
    }

    /**
     * Inflates the ad splash layout. With a null ad it only starts the countdown and attaches no
     * image, title or click listeners.
     */
    private View createAdView(NativeAd nativeAd) {
        View adView = View.inflate(context, R.layout.ad_loading_view, null);
        ImageView topView = (ImageView) adView.findViewById(R.id.loading_top_iv);
        TextView adTitleView = (TextView) adView.findViewById(R.id.ad_title_tv);
        LinearLayout bottomContainer = (LinearLayout) adView.findViewById(R.id.ad_banner_container);
        TextView skipButton = (TextView) adView.findViewById(R.id.skip);
        TextView countdownTextView = (TextView) adView.findViewById(R.id.countdown_tv);

        if (nativeAd != null) {
            // Hidden until AdImageLoadListener reveals it after the image request settles.
            countdownTextView.setVisibility(View.INVISIBLE);
            // getView checks that this stored file exists before choosing the ad view.
            String imagePath = PreferenceUtil.getString(WallpaperApplication.getInstance(), "LOADING_AD_IMAGE_FILE_PATH");
            Glide.with(WallpaperApplication.getInstance()).fromFile()
                    .load(new File(imagePath))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop().placeholder(R.drawable.common_item_normal).error(R.drawable.common_item_normal).listener(new AdImageLoadListener(SplashAdView.this, countdownTextView)).into(topView);
            adTitleView.setText(nativeAd.getTitle());
            // The same blank View passed to prepare is handed to both click listeners, so image
            // and banner clicks act on the one prepared view.
            View placeholderView = new View(context);
            nativeAd.prepare(placeholderView);
            nativeAd.setListener(new AdEventListener(SplashAdView.this));
            topView.setOnClickListener(new ViewActionClickListener(SplashAdView.this, placeholderView));
            bottomContainer.setOnClickListener(new AdBannerClickListener(SplashAdView.this, placeholderView));
            skipButton.setOnClickListener(new SkipAdClickListener(SplashAdView.this));
        }
        // The countdown starts whether or not an ad was given.
        startCountdown(countdownTextView);
        return adView;
    }

    /**
     * Same pattern as the ad view, without ad wiring. It shows the cached festival image, makes
     * the image clickable for the item's jump and starts the countdown.
     */
    private View createFestivalView(CachedPlaceItem festivalItem) {
        View adView = View.inflate(context, R.layout.ad_loading_festival_view, null);
        ImageView topView = (ImageView) adView.findViewById(R.id.loading_iv);
        TextView countdownTextView = (TextView) adView.findViewById(R.id.countdown_tv);
        // FestivalImageLoadListener makes this visible once the image has loaded or failed.
        countdownTextView.setVisibility(View.INVISIBLE);
        String imagePath = PreferenceUtil.getString(WallpaperApplication.getInstance(), "LOADING_FESTIVAL_IMAGE_FILE_PATH");
        Glide.with(WallpaperApplication.getInstance()).fromFile()
                .load(new File(imagePath)).centerCrop()
                .placeholder(R.drawable.common_item_normal).error(R.drawable.common_item_normal).listener(new FestivalImageLoadListener(SplashAdView.this, countdownTextView)).into(topView);
        topView.setOnClickListener(new FestivalClickListener(SplashAdView.this, festivalItem));
        startCountdown(countdownTextView);
        return adView;
    }

    /**
     * The numeric placement id is sent as its decimal string, for example 1024 becomes "1024". The
     * result goes to AdLoadListener together with the loader instance.
     */
    private void loadNativeAd(int adPid) {
        DalnenoNative adNative = new DalnenoNative(WallpaperApplication.getInstance());
        adNative.setAdPid(adPid + "");
        adNative.loadNativeAd(WallpaperApplication.getInstance(), new AdLoadListener(SplashAdView.this, adNative));
    }

    /**
     * Fires the dismiss callback and stops the timers, then posts DelayedClickRunnable with the
     * clicked view 200 ms later.
     */
    void finishSplash(View v) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
            cancelTimers();
        }
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedClickRunnable(SplashAdView.this, v), 200);
    }

    /**
     * Scales the target from 1.2 down to 1.0 over 1300 ms with deceleration. The scale X update
     * listener starts the title entrance when the scale reaches 1.0.
     */
    private void playTitleAnimation(final ImageView targetView) {
        // Converts 22 dp to pixels for the current screen density, for example 66 px at density
        // 3.0.
        final float transY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f, context.getResources().getDisplayMetrics());
        ValueAnimator animatorX = ObjectAnimator.ofFloat(targetView, "scaleX", new float[]{1.2f, 1.0f});
        animatorX.addUpdateListener(new TitleAnimationListener(SplashAdView.this, transY));
        animatorX.setInterpolator(new DecelerateInterpolator());
        ValueAnimator animatorY = ObjectAnimator.ofFloat(targetView, "scaleY", new float[]{1.2f, 1.0f});
        animatorY.setInterpolator(new DecelerateInterpolator());
        AnimatorSet scale = new AnimatorSet();
        // A duration set on the AnimatorSet overrides the durations of both child animators.
        scale.setDuration(1300);
        scale.play(animatorX).with(animatorY);
        scale.start();
    }

    /**
     * Replaces any running countdown with a new task bound to the given text view.
     */
    private void startCountdown(TextView countdownTextView) {
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        countdownTask = new CountdownTimerTask(SplashAdView.this, countdownTextView);
        // cancelTimers may have nulled the timer, so a fresh one is created before scheduling.
        if (timer == null) {
            timer = new Timer();
        }
        // The first tick comes 1000 ms after scheduling, then one every 1000 ms.
        timer.schedule(countdownTask, 1000L, 1000L);
    }

    /**
     * Handles a fetched config. Only the first place group is used, and every item in it is
     * processed with no early exit. Items with an SDK ad load a native ad by id; the others
     * prefetch their image into Glide's cache through FestivalImageTarget. No time window is
     * checked here.
     */
    void handleScreenConfig(CachedPlaceResponse screenConfig) {
        if (screenConfig != null && screenConfig.places != null && !screenConfig.places.isEmpty()) {
            CachedPlaceGroup packageGroup = screenConfig.places.get(0);
            if (packageGroup != null && packageGroup.items != null && !packageGroup.items.isEmpty()) {
                for (int i = 0; i < packageGroup.items.size(); i++) {
                    CachedPlaceItem splashConfig = packageGroup.items.get(i);
                    if (splashConfig.sdkAd != null) {
                        loadNativeAd(splashConfig.sdkAd.id);
                        continue;
                    }
                    // Items with neither an SDK ad nor an image URL are skipped.
                    if (!TextUtils.isEmpty(splashConfig.imgUrl)) {
                        Glide.with(WallpaperApplication.getInstance()).load(splashConfig.imgUrl).downloadOnly(new FestivalImageTarget(SplashAdView.this));
                    }
                }
            }
        }
    }

    /**
     * True only when both bounds parse and now lies strictly between them. A moment equal to
     * either bound, or any unparseable bound, gives false.
     */
    private boolean isInTimeRange(String start, String end) {
        Date startTime = parseDate(start);
        Date endTime = parseDate(end);
        Date now = new Date();
        return startTime != null && endTime != null && now.after(startTime) && now.before(endTime);
    }

    /**
     * Serializes the ad into JSON using the same keys that parseNativeAd reads. Tracks and
     * screenshots are written only when their lists are non-empty, and the icon only when it is
     * non-null.
     */
    String adToJson(NativeAd ad) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("contentType", ad.getContentType());
            jsonObject.put("actionType", ad.getActionType());
            jsonObject.put("actionName", ad.getActionName());
            jsonObject.put("type", ad.getType());
            jsonObject.put("title", ad.getTitle());
            jsonObject.put("desc", ad.getDesc());
            jsonObject.put("rating", ad.getRating());
            jsonObject.put("drawType", ad.getDrawType());
            jsonObject.put("clickUrl", ad.getClickUrl());
            jsonObject.put("adCallToAction", ad.getAdCallToAction());
            jsonObject.put("ad_platform_icon", ad.getAdPlatformIcon());

            // Each track becomes an object with type, impression URL, click URL and context code,
            // kept in list order.
            if (ad.getTracks() != null && !ad.getTracks().isEmpty()) {
                JSONArray trackArray = new JSONArray();
                for (int i = 0; i < ad.getTracks().size(); i++) {
                    JSONObject trackJson = new JSONObject();
                    trackJson.put("type", ad.getTracks().get(i).getType());
                    trackJson.put("imptrackUrl", ad.getTracks().get(i).getImptrackUrl());
                    trackJson.put("ctrackUrl", ad.getTracks().get(i).getCtrackUrl());
                    trackJson.put("contextCode", ad.getTracks().get(i).getContextCode());
                    trackArray.put(trackJson);
                }
                jsonObject.put("tracks", trackArray);
            }

            if (ad.getIcon() != null) {
                JSONObject iconJson = new JSONObject();
                iconJson.put("src", ad.getIcon().getSrc());
                iconJson.put("width", ad.getIcon().getWidth());
                iconJson.put("height", ad.getIcon().getHeight());
                jsonObject.put("icon", iconJson);
            }

            if (ad.getScreenshots() != null && !ad.getScreenshots().isEmpty()) {
                JSONArray screenshotArray = new JSONArray();
                for (int i = 0; i < ad.getScreenshots().size(); i++) {
                    JSONObject screenshotJson = new JSONObject();
                    screenshotJson.put("src", ad.getScreenshots().get(i).getSrc());
                    screenshotJson.put("width", ad.getScreenshots().get(i).getWidth());
                    screenshotJson.put("height", ad.getScreenshots().get(i).getHeight());
                    screenshotArray.put(screenshotJson);
                }
                jsonObject.put("screenshots", screenshotArray);
            }

        } catch (JSONException e) {
            // On failure the object is dropped so that no partial JSON is returned.
            e.printStackTrace();
            jsonObject = null;
        }
        // Returns an empty string when serialization throws.
        return jsonObject != null ? jsonObject.toString() : "";
    }

    /**
     * A path counts as ready only if it is non-empty and FileUtil reports the file exists.
     */
    private boolean isFileReady(String filePath) {
        return !TextUtils.isEmpty(filePath) && FileUtil.exists(new File(filePath));
    }

    /**
     * Builds the default splash and assigns the title and button fields that the title animation
     * uses.
     */
    private View createSplashView() {
        View splashView = View.inflate(context, R.layout.activity_splash, null);
        netTextView = (TextView) splashView.findViewById(R.id.tv_net);
        guideStartButton = (TextView) splashView.findViewById(R.id.btn_guide_start);
        agreeContainer = (LinearLayout) splashView.findViewById(R.id.ll_agree_container);
        ImageView backgroundView = (ImageView) splashView.findViewById(R.id.tv_bg);
        bigTitleView = (ImageView) splashView.findViewById(R.id.iv_loading_title_big);
        smallTitleView = (ImageView) splashView.findViewById(R.id.iv_loading_title_small);
        // The agreement preference defaults to false, so on a fresh install the agreement row and
        // start button are shown with click handlers.
        boolean agreementAccepted = PreferenceUtil.getBoolean(context, "LOADING_PANDASPACE_AGREEMENT", false);

        if (!agreementAccepted) {
            agreeContainer.setVisibility(View.VISIBLE);
            agreeContainer.setOnClickListener(new UserAgreementClickListener(SplashAdView.this));
            guideStartButton.setVisibility(View.VISIBLE);
            guideStartButton.setOnClickListener(new CallbackClickListener(SplashAdView.this));
        } else {
            agreeContainer.setVisibility(View.GONE);
            guideStartButton.setVisibility(View.GONE);
        }

        // The deferred task gets the agreement flag read above and runs 2800 ms later.
        UiUtils.postDelayed(new DeferredCallbackRunnable(SplashAdView.this, agreementAccepted), 2800);
        // Must run after the title fields are assigned, because its update listener animates them.
        playTitleAnimation(backgroundView);
        return splashView;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" strictly and returns null on a parse failure.
     */
    private Date parseDate(String dateString) {
        // A new format is built on every call, since SimpleDateFormat instances are not
        // thread-safe to share.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Non-lenient parsing rejects out-of-range fields, for example month 13, instead of
        // rolling them into the next year.
        format.setLenient(false);
        Date parsedDate;
        try {
            parsedDate = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            parsedDate = null;
        }
        return parsedDate;
    }

    /**
     * Fetches the screen config. When one arrives, it stores the raw JSON for getView and posts
     * the config to the handler as message 1. Any exception is logged and swallowed, and the
     * method returns the config or null.
     */
    final CachedPlaceResponse loadConfig() {
        CachedPlaceResponse screenConfig = null;
        try {
            if (configCache == null) {
                configCache = new LoadingRepository();
            }
            screenConfig = configCache.fetchLoading();
            if (screenConfig != null) {
                // Storing before posting means the stored data is already updated when the handler
                // receives the message.
                configCache.setLoadingData(context, screenConfig.getRawJson());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = screenConfig;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenConfig;
    }

    public View getView() {
        View resultView = null;
        // Until the agreement flag is set, the default splash is always shown and the stored
        // config is ignored.
        boolean agreementAccepted = PreferenceUtil.getBoolean(context, "LOADING_PANDASPACE_AGREEMENT", false);
        if (!agreementAccepted) {
            resultView = createSplashView();
        } else {
            // With empty stored JSON, screenConfig stays null and the default splash is used.
            String configJson = configCache.getLoadingData(context);
            CachedPlaceResponse screenConfig = null;
            if (!TextUtils.isEmpty(configJson)) {
                screenConfig = new CachedPlaceResponse(configJson);
            }

            // the first active entry with a cached image wins; otherwise the default splash is shown
            if (screenConfig != null && screenConfig.places != null && screenConfig.places.size() > 0) {
                CachedPlaceGroup packageGroup = screenConfig.places.get(0);
                if (packageGroup != null && packageGroup.items != null && packageGroup.items.size() > 0) {
                    for (CachedPlaceItem splashItem : packageGroup.items) {
                        // An ad entry needs an active time window, stored ad JSON that parses with
                        // screenshots set, and an existing cached ad image file. If any of these
                        // fails, the loop moves on to the next item.
                        if (splashItem.sdkAd != null) {
                            if (isInTimeRange(splashItem.showStartTime, splashItem.showEndTime)) {
                                String adJson = configCache.getAdLoadingData(context);
                                NativeAd nativeAd = parseNativeAd(adJson);
                                // parseNativeAd sets screenshots only from a non-empty array, so
                                // stored JSON without screenshots never yields the ad view.
                                if (nativeAd != null && nativeAd.getScreenshots() != null) {
                                    String imagePath = PreferenceUtil.getString(WallpaperApplication.getInstance(), "LOADING_AD_IMAGE_FILE_PATH");
                                    if (isFileReady(imagePath)) {
                                        resultView = createAdView(nativeAd);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Every festival item checks the same single stored image path.
                            if (isInTimeRange(splashItem.showStartTime, splashItem.showEndTime)) {
                                String imagePath = PreferenceUtil.getString(WallpaperApplication.getInstance(), "LOADING_FESTIVAL_IMAGE_FILE_PATH");
                                if (isFileReady(imagePath)) {
                                    resultView = createFestivalView(splashItem);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // This fallback also covers an empty group and a loop with no qualifying item.
            if (resultView == null) {
                resultView = createSplashView();
            }
        }
        return resultView;
    }

    /**
     * Rebuilds an ad from JSON produced by adToJson. Empty or null input returns null. Missing
     * keys fall back to the opt defaults of 0 or an empty string.
     */
    public NativeAd parseNativeAd(String adJson) {
        NativeAd nativeAd = null;

        if (!TextUtils.isEmpty(adJson)) {
            // The ad is created before parsing, so if malformed JSON throws, a partly filled or
            // blank ad is still returned rather than null.
            nativeAd = new NativeAd();

            try {
                JSONObject jsonObject = new JSONObject(adJson);
                nativeAd.setContentType(jsonObject.optInt("contentType"));
                nativeAd.setActionName(jsonObject.optInt("actionName"));
                nativeAd.setActionType(jsonObject.optInt("actionType"));
                nativeAd.setType(jsonObject.optInt("type"));
                nativeAd.setTitle(jsonObject.optString("title"));
                nativeAd.setDesc(jsonObject.optString("desc"));
                nativeAd.setRating(jsonObject.optInt("rating"));
                nativeAd.setClickUrl(jsonObject.optString("clickUrl"));
                nativeAd.setDrawType(jsonObject.optInt("drawType"));
                nativeAd.setAdCallToAction(jsonObject.optString("adCallToAction"));
                nativeAd.setAdPlatformIcon(jsonObject.optString("ad_platform_icon"));

                // Each array element must be an object; a non-object element throws and stops
                // parsing at that point.
                JSONArray trackArray = jsonObject.optJSONArray("tracks");
                if (trackArray != null && trackArray.length() > 0) {
                    List<TrackBean> tracks = new ArrayList<TrackBean>();
                    for (int i = 0; i < trackArray.length(); i++) {
                        JSONObject trackJson = trackArray.getJSONObject(i);
                        TrackBean trackBean = new TrackBean();
                        trackBean.setContextCode(trackJson.optString("contextCode"));
                        trackBean.setType(trackJson.optInt("type"));
                        trackBean.setImptrackUrl(trackJson.optString("imptrackUrl"));
                        trackBean.setCtrackUrl(trackJson.optString("ctrackUrl"));
                        tracks.add(trackBean);
                    }
                    nativeAd.setTracks(tracks);
                }

                // The icon is set only when an icon object is present, so for JSON without one the
                // icon stays unset.
                JSONObject iconJson = jsonObject.optJSONObject("icon");
                if (iconJson != null) {
                    IconBean iconBean = new IconBean();
                    iconBean.setSrc(iconJson.optString("src"));
                    iconBean.setWidth(iconJson.optString("width"));
                    iconBean.setHeight(iconJson.optString("height"));
                    nativeAd.setIcon(iconBean);
                }

                JSONArray screenshotArray = jsonObject.optJSONArray("screenshots");
                if (screenshotArray != null && screenshotArray.length() > 0) {
                    List<ScreenshotBean> screenshots = new ArrayList<ScreenshotBean>();
                    for (int i = 0; i < screenshotArray.length(); i++) {
                        JSONObject screenshotJson = screenshotArray.getJSONObject(i);
                        ScreenshotBean screenshotBean = new ScreenshotBean();
                        screenshotBean.setSrc(screenshotJson.optString("src"));
                        screenshotBean.setWidth(screenshotJson.optString("width"));
                        screenshotBean.setHeight(screenshotJson.optString("height"));
                        screenshots.add(screenshotBean);
                    }
                    nativeAd.setScreenshots(screenshots);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return nativeAd;
    }

    /**
     * Cancels and nulls both the timer and the task so the next startCountdown builds fresh ones;
     * a second call does nothing because both are already null.
     */
    public void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }
}
