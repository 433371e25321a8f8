/*
 * Checks the web page screen and the install-referrer receiver under Robolectric. The first test
 * opens WebViewActivity on a page from the stub server, then calls the registered chrome client,
 * page client, JavaScript interface and close broadcast directly in turn. After each call it
 * checks the progress bar, the toolbar title, the loaded URL, the started activity or finishing.
 * The referrer tests call InstallReceiver directly and read the started service and the
 * AnalyticsAgent stub's log lines.
 */
package com.dalneno.wallpaper.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.StubServer;
import com.dalneno.wallpaper.receiver.InstallReceiver;
import com.dalneno.wallpaper.ui.activity.WallpaperCategoryActivity;
import com.google.android.gms.analytics.CampaignTrackingService;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The in-app web page against the service stand-in, and the install referrer.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageAndReferrerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the whole stream as one token, since \A matches only at the start of input; an empty
     * stream makes next throw.
     */
    private static String read(java.io.InputStream in) {
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.next();
    }

    // Web page
    @Test
    public void webPageLoadsRecoversOpensActionLinksAndCloses() throws Exception {
        // Starts the local server at most once per JVM and routes HTTP through it, so reading the
        // example host's page below is answered locally.
        StubServer.start();
        String url = "http://static.wallpaperapp.example/pages/privacy.html";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("URL", url)).setup().get();
        // The shadow records the last loaded URL and the clients and JavaScript interfaces the
        // activity registered, which the steps below call by hand.
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(url, web.getLastLoadedUrl());

        // what the page sends back: progress and its title
        String title = read(new URL(url).openStream()).replaceAll("(?s).*<title>(.*)</title>.*", "$1");
        WebChromeClient chrome = web.getWebChromeClient();
        ProgressBar progress = activity.findViewById(R.id.progressbar);
        // Progress below 100 shows the bar at that value; 100 hides it.
        chrome.onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        // The title read from the served page becomes the toolbar title.
        chrome.onReceivedTitle(activity.webView, title);
        chrome.onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("Privacy policy", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        // a failed load shows the error asset, whose reload loads the failing url again
        WebViewClient client = web.getWebViewClient();
        // A host-lookup failure loads the English error asset, whose script calls the interface
        // registered as error.
        client.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertEquals("file:///android_asset/error_en.html", web.getLastLoadedUrl());
        assertTrue(read(activity.getAssets().open("error_en.html")).contains("error.refresh()"));
        ((CommonErrorJavaScriptIFC) web.getJavascriptInterface("error")).refresh();
        // Idles the main looper so any work that refresh posted there has run before the URL is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, web.getLastLoadedUrl());

        // a cact link opens its target through IntentHelper
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://static.wallpaperapp.example/go?cact=18&cid=4"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // cact=18 opens the category screen, and cid travels as an int extra, 4 here; 0 is only
        // the assertion's default.
        assertEquals(WallpaperCategoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("cid", 0));

        // The close broadcast finishes the activity once the looper delivers it.
        activity.sendBroadcast(new Intent("js_request_close_activity"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    // Install referrer
    @Test
    public void installReferrerGoesToAnalyticsAndItsCampaignToTheAgent() throws Exception {
        // Encoded once; the service gets it still encoded, while the agent gets the decoded
        // utm_campaign value, spring.
        String referrer = URLEncoder.encode("utm_source=ads&utm_campaign=spring", "UTF-8");
        new InstallReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CampaignTrackingService.class.getName(), service.getComponent().getClassName());
        assertEquals(referrer, service.getStringExtra("referrer"));
        assertEquals("campaign spring", ShadowLog.getLogsForTag("AnalyticsAgent").get(0).msg);
    }

    @Test
    public void campaignFallsBackToCAndSkipsReferrersNotEncoded() throws Exception {
        InstallReceiver receiver = new InstallReceiver();
        // With no utm_campaign, the c parameter gives the campaign, k7.
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", URLEncoder.encode("utm_source=ads&c=k7", "UTF-8")));
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=ads&utm_campaign=raw"));
        // Only one agent line is logged: the referrer passed unencoded logs no campaign.
        // Robolectric clears ShadowLog between tests, so other tests' lines don't count.
        assertEquals(1, ShadowLog.getLogsForTag("AnalyticsAgent").size());
        assertEquals("campaign k7", ShadowLog.getLogsForTag("AnalyticsAgent").get(0).msg);
    }
}
