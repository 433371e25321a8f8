/*
 * Starts each screen through Robolectric's full create-start-resume set-up with the extras it
 * reads. A start fails if set-up printed a trace through BaseActivity.onCreate or left the content
 * view empty. start swaps System.err for a buffer during set-up, then restores it and replays the
 * buffer so the output still reaches the log.
 */
package com.dalneno.wallpaper.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.ui.webview.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * Starts every screen with the extras its callers send. BaseActivity.onCreate catches and prints
 * any exception of its set-up chain, so a stack trace through it counts as a failed start.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesStartTest {

    private static final String LIST_URL = "http://wallpapers.example/api/pic/list";

    @Test
    public void everyActivityStarts() throws Exception {
        // One wallpaper with icon, preview, download url and a tag; the detail and preview screens
        // read these fields.
        Wallpaper wallpaper = new Wallpaper(new JSONObject("{\"id\":7,\"name\":\"w\",\"icon\":\"http://i.example/7.jpg\","
                + "\"preview\":{\"img\":\"http://i.example/7p.jpg\",\"org_width\":1080,\"org_height\":1920},"
                + "\"downUrl\":\"http://i.example/7.jpg?placeid=1&reqid=r\",\"tags\":[{\"id\":1,\"name\":\"t\",\"url\":\"http://t.example\"}]}"));
        ArrayList<Wallpaper> list = new ArrayList<>();
        list.add(wallpaper);

        start(SplashActivity.class, new Intent());
        start(MainActivity.class, new Intent());
        start(WallpaperCategoryActivity.class, new Intent().putExtra("URL", LIST_URL).putExtra("TITLE", "c").putExtra("cid", 3));
        start(WallpaperCollectionActivity.class, new Intent().putExtra("detail_url", LIST_URL).putExtra("title", "c").putExtra("from", 1000));
        start(TagActivity.class, new Intent().putExtra("tag_url", LIST_URL).putExtra("title", "t"));
        // Detail opened from a list: the tapped item's position and page, the page size, the
        // loaded items and the list url for further pages.
        start(WallpaperDetailActivity.class, new Intent().putExtra("IS_LAST_PAGE", false).putExtra("POSITION", 0)
                .putExtra("CURRENT_PAGE", 1).putExtra("PAGE_SIZE", 20).putExtra("imgUrl", wallpaper.icon)
                .putExtra("mBeanList", list).putExtra("list_url", LIST_URL + "?st=0&pi=1"));
        // Detail opened from a banner carries only a detail url and no list.
        start(WallpaperDetailActivity.class, new Intent().putExtra("FROM_BANNER", true).putExtra("detail_url", LIST_URL));
        start(WallpaperPreviewActivity.class, new Intent().putExtra("file_url", wallpaper.preview.img).putExtra("id", 7)
                .putExtra("reqId", "r").putExtra("placeId", "1").putExtra("currentEntity", wallpaper));
        // CropActivity is opened as a handler of ACTION_ATTACH_DATA with an image uri and type.
        start(CropActivity.class, new Intent(Intent.ACTION_ATTACH_DATA)
                .setDataAndType(Uri.parse("file:///sdcard/w.jpg"), "image/*").putExtra("mimeType", "image/*"));
        start(SettingActivity.class, new Intent());
        start(FeedbackActivity.class, new Intent());
        start(AboutActivity.class, new Intent());
        start(WebViewActivity.class, new Intent().putExtra("URL", "http://s.example/p.html").putExtra("TITLE", "p")
                .putExtra("FromTitle", true));
    }

    private void start(Class<? extends Activity> type, Intent intent) {
        // Sets the component to start, so the caller's intent only needs the extras.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on; printed collects everything set-up writes to stderr.
        System.setErr(new PrintStream(printed, true));
        Activity activity;
        try {
            activity = Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            // stderr is restored in finally even if set-up throws, and the buffer is echoed so
            // traces still show.
            System.setErr(err);
            System.err.print(printed);
        }
        // A trace naming BaseActivity.onCreate means its catch swallowed a set-up exception.
        assertFalse(type.getSimpleName() + " threw while being set up",
                printed.toString().contains("BaseActivity.onCreate"));
        // A screen whose layout was never set has no child under android.R.id.content.
        assertTrue(type.getSimpleName() + " shows no content",
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
