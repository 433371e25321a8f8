/*
 * Runs the config fetch, update check, feedback, download report and file download jobs against
 * StubServer. It checks both what the app receives and what the server keeps. Some tasks are run
 * directly with run() and others through StubServer.run, which hands back their result.
 * fetchConfig returns before its result is parsed, so the config test polls for it.
 */
package com.dalneno.wallpaper.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.TextUtils;

import com.dalneno.common.config.DeviceInfo;
import com.dalneno.common.util.DigestUtil;
import com.dalneno.wallpaper.StubServer;
import com.dalneno.wallpaper.config.ConfigManager;
import com.dalneno.wallpaper.constant.ApiClient;
import com.dalneno.wallpaper.loading.UpdateInfo;
import com.dalneno.wallpaper.places.ValueBox;
import com.dalneno.wallpaper.places.Wallpaper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Config, update check, feedback, stat and download against the service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DataJobsServerTest {

    private static final String ALL = "http://wallpapers.example/api/pic/all";

    /**
     * Application context from Robolectric, used by the config fetch, the update check and the
     * download task.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Ids of one hot-order page, in the order the server sends them.
     */
    private static List<Integer> hotIds(int page) throws Exception {
        List<Integer> ids = new ArrayList<Integer>();
        for (Wallpaper wallpaper : new ApiClient(0, page, ALL).loadData(-1).items) {
            ids.add(wallpaper.id);
        }
        return ids;
    }

    @Test
    public void configIsFetchedAndParsed() throws Exception {
        ConfigManager.fetchConfig(context);

        // Polls every 20 ms for up to ten seconds until the privacy url from the fetched config
        // shows up.
        long deadline = System.currentTimeMillis() + 10000;
        while (!ConfigManager.getUrl(102, "").endsWith("/pages/privacy.html") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(ConfigManager.getUrl(102, "").endsWith("/pages/privacy.html"));
        assertTrue(ConfigManager.getUrl(101, "").endsWith("/pages/user-agreement.html"));
        assertTrue(ConfigManager.getUrl(9997, "").endsWith("/pages/share.html"));
        // The default is null here, so the "24" must come from the fetched config.
        assertEquals("24", ConfigManager.getClientConfig(1002, null));
        assertEquals(2, ConfigManager.getBannerItems().size());
        assertEquals(2, ConfigManager.getTopItems().size());
        assertEquals("Phone", ConfigManager.getBottomItems().get(0).getTitle());
    }

    @Test
    public void updateCheckAnswersOnlyWhenTheServerHasANewerVersion() throws Exception {
        // DeviceInfo.sourceType is static; it is saved here and restored in finally so the change
        // does not leak into other tests.
        int installed = DeviceInfo.sourceType;
        try {
            // With source type 7 the server offers 1.8.0; with 8 there is nothing newer, so
            // versionName comes back empty.
            DeviceInfo.sourceType = 7;
            UpdateInfo newer = (UpdateInfo) StubServer.run(new UpdateCheckTask(context));
            assertEquals("1.8.0", newer.versionName);
            assertTrue(newer.updateContent.contains("1.8.0"));

            DeviceInfo.sourceType = 8;
            UpdateInfo same = (UpdateInfo) StubServer.run(new UpdateCheckTask(context));
            assertTrue(TextUtils.isEmpty(same.versionName));
        } finally {
            DeviceInfo.sourceType = installed;
        }
    }

    @Test
    public void feedbackIsStoredAndRefusedWithoutAnAddress() throws Exception {
        final List<Integer> codes = new ArrayList<Integer>();
        FeedbackCallback callback = new FeedbackCallback() {
            @Override
            public void onResult(ValueBox<Object> valueBox) {
                // Each callback records the result number; run() is called directly, so the codes
                // arrive in submission order.
                codes.add(valueBox.getNumber());
            }
        };

        new FeedbackSubmitTask("reader@mail.example", "More space wallpapers, please", callback).run();
        new FeedbackSubmitTask("", "No address given", callback).run();
        assertEquals(200, (int) codes.get(0));
        assertEquals(400, (int) codes.get(1));
        // The server writes accepted feedback to feedback.txt in its data dir; the refused entry
        // must not be there.
        String stored = new String(Files.readAllBytes(new File(StubServer.dataDir, "feedback.txt").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(stored.contains("reader@mail.example") && stored.contains("More space wallpapers, please"));
        assertTrue(!stored.contains("No address given"));
    }

    @Test
    public void downloadStatIsCountedAndRaisesTheWallpaperInHot() throws Exception {
        List<Integer> before = hotIds(3);
        // Before the report, 112 ranks above 113 on hot page 3.
        assertTrue(before.indexOf(112) < before.indexOf(113));

        // Reporting a download of 113 raises its count so that it passes 112 in the hot order.
        new ReportTask(113, "r1", "all", 4).run();
        List<Integer> after = hotIds(3);
        assertTrue(after.indexOf(113) < after.indexOf(112));
    }

    @Test
    public void downloadSavesTheWholeFileWithProgress() throws Exception {
        // Second item of page 1 in latest order.
        Wallpaper wallpaper = new ApiClient(1, 1, ALL).loadData(-1).items.get(1);
        DownloadTask task = new DownloadTask(context, wallpaper.downUrl, wallpaper.id);
        final List<Integer> progress = new ArrayList<Integer>();
        task.setProgressListener(new ProgressCallback() {
            @Override
            public void onProgress(int percent) {
                progress.add(percent);
            }
        });

        StubServer.run(task);
        // The task saves the file in DOWNLOAD_DIR, named by the md5 of the wallpaper id with a
        // .tmp suffix.
        byte[] file = Files.readAllBytes(new File(DownloadTask.DOWNLOAD_DIR + DigestUtil.md5(String.valueOf(wallpaper.id)) + ".tmp").toPath());
        assertEquals(100, (int) progress.get(progress.size() - 1));
        // More than one progress call, the first below 100, shows progress came in steps and not
        // only at the end.
        assertTrue(progress.size() > 1 && progress.get(0) < 100);
        // a whole PNG: signature first, IEND chunk last
        assertEquals((byte) 0x89, file[0]);
        // A PNG ends with the 4-byte IEND type followed by its 4-byte CRC, so the type starts at
        // length - 8.
        assertEquals("IEND", new String(file, file.length - 8, 4, StandardCharsets.US_ASCII));
    }
}
