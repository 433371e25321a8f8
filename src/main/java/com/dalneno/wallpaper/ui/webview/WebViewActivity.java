/*
 * Screen that shows one web page chosen by launch extras. initData reads the address, page type,
 * title and flags, and initListeners looks up the views. showNetworkError then uses the fields set
 * by both: it sets the title, configures the WebView, attaches the chrome and page clients and the
 * "Android" bridge, and loads the address. The close receiver is registered only while the screen
 * is resumed. Destroying the screen releases the bridge and then the WebView.
 */
package com.dalneno.wallpaper.ui.webview;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.common.request.QueryBuilder;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.base.BaseActivity;
import com.dalneno.wallpaper.ui.activity.MainActivity;
import com.dalneno.wallpaper.utils.ToolbarUtils;

import java.net.URLDecoder;

/**
 * WebView with WithToolBar
 *
 */
public class WebViewActivity extends BaseActivity {

    private final String tag = WebViewActivity.class.getSimpleName();

    private Toolbar toolbar;
    private TextView rightIcon;
    private ProgressBar progressBar;

    private WebViewClient webViewClient;//WebViewClient, 负责与加载中的Page互动
    private BaseJavaScript javaScript; //JavaScriptInterFace, 用于调用javascript

    /**
     * Package-private so ReloadHandler can load into it. It is null after onDestroy.
     */
    WebView webView;
    private RelativeLayout rightContainer;

    // Load Parameter
    String url;
    private int pageType;
    private boolean showRightButton;
    private int rightIconId;
    private String title;
    /**
     * Registered in onResume and unregistered in onPause, so a close broadcast finishes the screen
     * only while it is resumed.
     */
    BroadcastReceiver closeReceiver = new CloseReceiver(this);
    private boolean fromMessageDetail = false;
    private boolean fromNewGuide = false;
    private boolean fromTitle = false;
    private String position;
    /**
     * Reloads url into webView when a message is sent to it.
     */
    private Handler reloadHandler = new ReloadHandler(this);

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry an extras bundle, because every read below except the two
        // getBooleanExtra calls goes through getExtras(). Missing keys give null strings, 0 ints
        // and false booleans. The keys, including "postion", must match what the launcher puts.
        if (getIntent() != null) {
            url = getIntent().getExtras().getString("URL");
            pageType = getIntent().getExtras().getInt("TYPE");
            fromNewGuide = getIntent().getExtras().getBoolean("isFromNewGuide");
            showRightButton = getIntent().getExtras().getBoolean("RIGHT");
            rightIconId=getIntent().getExtras().getInt("RIGHT_ICON_ID");
            title = getIntent().getExtras().getString("TITLE");
            fromMessageDetail = getIntent().getBooleanExtra("FromMessageDetail", false);
            fromTitle = getIntent().getBooleanExtra("FromTitle", false);
            position = getIntent().getExtras().getString("postion");
        }
    }

    @Override
    protected void initListeners() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.webview);
        rightContainer = (RelativeLayout) findViewById(R.id.rl_rightcontainer);
        rightIcon = (TextView) findViewById(R.id.tv_right_icon);
    }

    /**
     * 设置标题和 WebView，并加载页面
     */
    @SuppressLint("AddJavascriptInterface")
    @SuppressWarnings("deprecation")
    @Override
    protected void showNetworkError() {
        // The title starts as the address's URL-decoded title parameter, so "?title=My%20Page"
        // gives "My Page". A non-empty TITLE extra replaces it.
        QueryBuilder qb = new QueryBuilder();
        qb.parse(url);
        String title2 = qb.getParam("title");
        if (title2 == null) {
            title2 = "";
        } else {
            title2 = URLDecoder.decode(title2);
        }
        if (!TextUtils.isEmpty(title)) {
            title2 = title;
        }
        // The container and its icon resource are set only when the RIGHT extra asks for them.
        if (showRightButton) {
            rightContainer.setVisibility(View.VISIBLE);
            rightContainer.setOnClickListener(new BackClickListener(this));
            rightIcon.setBackgroundResource(rightIconId);
        }
        // ToolbarUtils gets an empty title, and the text is shown in the layout's separate title
        // view.
        if (!TextUtils.isEmpty(title2)) {
            ToolbarUtils.setTitleWithBack(this, "");
            TextView titleTV = (TextView) findViewById(R.id.title);
            titleTV.setText(title2);
        }

        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setAllowFileAccess(true);
        // JavaScript must be on for pages to call the "Android" and "error" bridges.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadsImagesAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSaveFormData(false);

        // With FromTitle the plain progress client is used, so page titles never overwrite the
        // title set above.
        if (fromTitle) {
            webView.setWebChromeClient(new ProgressChromeClient(context, progressBar));
        } else {
            webView.setWebChromeClient(new TitleChromeClient(context, toolbar, progressBar));
        }
        webViewClient = WebViewClientFactory.createWebViewClient(context, pageType);
        // The factory returns a DefaultWebViewClient, so the "Android" bridge is added. The null
        // check below skips setting the client if nothing is returned.
        if (webViewClient instanceof DefaultWebViewClient) {

            javaScript = JavaScriptFactory.createJavaScript(pageType, webView);
            webView.addJavascriptInterface(javaScript, "Android");
        }
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();
        // Loads the address as QueryBuilder rebuilds it from its parsed parts.
        String fullUrl = qb.toString();
        webView.loadUrl(fullUrl);
    }



    /**
     * 处理Activity 的返回
     */
    protected void handleBack() {
        // Opened from a message detail or the new-user guide
        if (fromMessageDetail||fromNewGuide) {
            finish();
            return;
        }
        // Otherwise the screen finishes only when it is not embedded in a MainActivity parent.
        // When embedded, the back press does nothing.
        if (!(this.getParent() instanceof MainActivity)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bridge drops its view reference before the view itself is destroyed. Both fields are
        // null afterwards.
        if(javaScript != null){
            javaScript.release();
            javaScript = null;
        }
        if(webView != null){
            webView.freeMemory();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Every back press is consumed, even when handleBack keeps the screen open. Other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            ret = true;
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairing this with the registration in onResume keeps the receiver registered when this
        // runs. Unregistering a receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(closeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter closeIntent = new IntentFilter("js_request_close_activity");
        registerReceiver(closeReceiver, closeIntent);
    }

}
