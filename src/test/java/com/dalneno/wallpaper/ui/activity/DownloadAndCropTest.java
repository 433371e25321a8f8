/*
 * Drives the wallpaper download and set flows end to end under Robolectric, through the detail
 * screen's download button and the crop screen. Each test checks the files, gallery inserts,
 * toasts, button icons and resulting bitmaps. It also checks the counts the server recorded. setUp
 * clears the FragmentCache singleton and marks storage as mounted. The helpers block until
 * background work and the main looper settle: download, waitForDownloader, startCrop, fixedCrop
 * and waitForResult. Server counts are read by reflection, keyed by wallpaper id and stat type,
 * and each test compares a count taken before the action with the one after it.
 */
package com.dalneno.wallpaper.ui.activity;

import static com.dalneno.wallpaper.ui.activity.DetailJobsTest.currentPage;
import static com.dalneno.wallpaper.ui.activity.DetailJobsTest.openDetail;
import static com.dalneno.wallpaper.ui.activity.DetailJobsTest.shown;
import static com.dalneno.wallpaper.ui.activity.DetailJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalneno.common.util.DensityUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.StubServer;
import com.dalneno.wallpaper.constant.ApiClient;
import com.dalneno.wallpaper.constant.DownloadController;
import com.dalneno.wallpaper.dialog.DialogBuilder;
import com.dalneno.wallpaper.dialog.MessageDialog;
import com.dalneno.wallpaper.job.DownloadTask;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.task.FragmentCache;
import com.dalneno.wallpaper.task.TaskExecutor;
import com.edmodo.cropper.ClipImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Download and set as wallpaper against the service stand-in, with their error paths, the download
 * path both sides agree on, and the crop screen's modes.
 * On a phone-sized screen, where the detail page's toolbar fills most of its app bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadAndCropTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Clears the private static instance field of FragmentCache by reflection, so no cache
        // object from an earlier test carries over into this one.
        Field instance = FragmentCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // a device with its shared storage mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** How often the server was told stat type of wallpaper id. */
    @SuppressWarnings("unchecked")
    static int stat(int id, int type) throws Exception {
        // The server class is looked up by name at run time, and its static stats map is read by
        // reflection.
        Class<?> server = Class.forName("WallpaperServer");
        Field stats = server.getDeclaredField("stats");
        stats.setAccessible(true);
        // Reads under the class monitor. The cancel test holds this same monitor to keep the
        // server from answering.
        synchronized (server) {
            // The key joins id and type with a colon: id 115 and type 4 read "115:4".
            Integer count = ((Map<String, Integer>) stats.get(null)).get(id + ":" + type);
            // A key that was never recorded counts as zero.
            return count == null ? 0 : count;
        }
    }

    static void waitForStat(final int id, final int type, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Waits for equality, not for at least count, so a second report would not satisfy
                // the wait.
                return stat(id, type) == count;
            }
        });
    }

    /** Waits until the download thread has nothing left to do. */
    static void waitForDownloader() throws Exception {
        // Queues a marker task behind whatever is already on the downloader. The wait relies on
        // queued tasks running in order, so by the time the marker runs, the earlier tasks are
        // done.
        final CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.getDownloader().execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        // Fails the test if the marker has not run within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Runs whatever finished tasks posted to the main thread, such as toasts and icon changes,
        // so the callers' assertions see it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static FloatingActionButton downloadButton(WallpaperDetailActivity detail) {
        // Uses the button on the pager's current page, not on a neighbouring page kept alive
        // beside it.
        return shown((FloatingActionButton) currentPage(detail).findViewById(R.id.btn_download));
    }

    static int icon(FloatingActionButton button) {
        // Gives the drawable resource the icon was created from, for comparison with R.drawable
        // ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** Taps the download button and returns the percentages the progress dialog showed until it closed. */
    static List<Integer> download(WallpaperDetailActivity detail) throws Exception {
        downloadButton(detail).performClick();
        // The latest dialog is the progress dialog the click just opened.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        TextView progress = dialog.findViewById(R.id.tv_progress);
        final List<Integer> shown = new ArrayList<Integer>();
        // The text is recorded before the listener is attached, so the starting value, expected to
        // be 0, is the first entry.
        shown.add(percent(progress.getText()));
        progress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change adds one entry, so repeated updates to the same value appear
                // more than once.
                shown.add(percent(s));
            }
        });
        // Waits for the dialog to close, and then for the downloader, so the work that follows a
        // finished download has run before the caller asserts.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
        waitForDownloader();
        return shown;
    }

    static int percent(CharSequence text) {
        // Takes the first digits just before a percent sign: a text of "Downloading 42%" gives 42.
        // The assert fails on text that has no percentage.
        Matcher matcher = Pattern.compile("(\\d+)%").matcher(text);
        assertTrue(matcher.find());
        return Integer.parseInt(matcher.group(1));
    }

    /**
     * The PNG signature carries the letters P, N and G at bytes 1 to 3. Byte 0 is not checked, and
     * a file shorter than four bytes leaves zeros and gives false.
     */
    static boolean isPng(File file) throws Exception {
        byte[] head = new byte[4];
        FileInputStream in = new FileInputStream(file);
        in.read(head);
        in.close();
        return head[1] == 'P' && head[2] == 'N' && head[3] == 'G';
    }

    @Test
    public void downloadFromTheDetailButton() throws Exception {
        WallpaperDetailActivity detail = openDetail(1, 115);
        Wallpaper wallpaper = detail.listManager.getCurrentItem();
        // The local path is taken before the download, so the test checks that the file appears at
        // the path the controller already computed.
        File file = detail.listManager.getLocalFile(wallpaper);
        assertFalse(file.exists());
        assertEquals(R.drawable.wallpaper_download_btn_normal, icon(downloadButton(detail)));
        // Baseline count of stat type 4 for this wallpaper.
        int downloads = stat(115, 4);

        List<Integer> shown = download(detail);
        // the dialog counted up from 0 to 100
        assertEquals(0, (int) shown.get(0));
        assertEquals(100, (int) shown.get(shown.size() - 1));
        // More than three entries means the dialog showed progress in between, not just a jump
        // from 0 to 100.
        assertTrue(shown.size() > 3);
        // Each percentage is at least the one before it.
        for (int i = 1; i < shown.size(); i++) {
            assertTrue(shown.get(i) >= shown.get(i - 1));
        }
        // the file is where the controller looks for it, with a gallery row
        assertTrue(file.getPath().startsWith(DownloadTask.DOWNLOAD_DIR));
        assertTrue(isPng(file));
        // No file with the .tmp suffix is left beside the finished file.
        assertFalse(new File(file.getPath() + ".tmp").exists());
        boolean inGallery = false;
        // Scans every insert the shadow resolver logged for one into external images whose DATA
        // column is this file's path.
        for (ShadowContentResolver.InsertStatement insert : shadowOf(detail.getContentResolver()).getInsertStatements()) {
            inGallery |= insert.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    && file.getPath().equals(insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        }
        assertTrue(inGallery);
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
        // The count must rise by exactly one.
        waitForStat(115, 4, downloads + 1);
        // the button now sets the wallpaper
        assertEquals(DownloadState.DOWNLOADED, wallpaper.getState());
        assertEquals(R.drawable.wallpaper_detail_setting, icon(downloadButton(detail)));
    }

    @Test
    public void cancellingDeletesThePartialFile() throws Exception {
        WallpaperDetailActivity detail = openDetail(1, 114);
        Wallpaper wallpaper = detail.listManager.getCurrentItem();
        File file = detail.listManager.getLocalFile(wallpaper);
        int downloads = stat(114, 4);
        // the server answers only after the cancel
        synchronized (Class.forName("WallpaperServer")) {
            downloadButton(detail).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        }
        // After the monitor is released, this waits for the task to see the cancel and finish
        // cleaning up.
        waitForDownloader();
        assertFalse(new File(file.getPath() + ".tmp").exists());
        assertFalse(file.exists());
        assertEquals(DownloadState.DOWNLOAD, wallpaper.getState());
        assertEquals(R.drawable.wallpaper_download_btn_normal, icon(downloadButton(detail)));
        // The count is unchanged, because a cancelled download reports nothing.
        assertEquals(downloads, stat(114, 4));
    }

    @Test
    public void aFailedDownloadReportsStat8AndSaysSo() throws Exception {
        WallpaperDetailActivity detail = openDetail(1, 113);
        Wallpaper wallpaper = detail.listManager.getCurrentItem();
        // The download address is replaced before the tap, so the request takes the failure path
        // asserted below.
        wallpaper.downUrl = "http://wallpapers.example/down/0.png?placeid=all&reqid=r";
        int failures = stat(113, 8);
        // The percentages are ignored here. download still returns once the dialog closes.
        download(detail);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        waitForStat(113, 8, failures + 1);
        assertFalse(detail.listManager.getLocalFile(wallpaper).exists());
        assertEquals(DownloadState.DOWNLOAD, wallpaper.getState());
    }

    @Test
    public void downloadTaskWritesTheNameTheControllerLooksFor() throws Exception {
        assertTrue(isPng(downloaded(101)));
    }

    /** Runs a DownloadTask for the wallpaper and returns the file the controller expects it to have written. */
    static File downloaded(int id) throws Exception {
        // Loads the wallpaper's details through ApiClient directly, with no activity involved.
        Wallpaper wallpaper = new ApiClient().loadDetail("http://wallpapers.example/api/pic/detail?id=" + id);
        // The expected file is the controller's local path plus .tmp. It is deleted first so that
        // a file left by an earlier run cannot pass the check.
        File file = new File(new DownloadController().getLocalFile(wallpaper).getPath() + ".tmp");
        file.delete();
        // The task gets the wallpaper's own download URL and id, as the detail screen would pass
        // them.
        StubServer.run(new DownloadTask(RuntimeEnvironment.getApplication(), wallpaper.downUrl, wallpaper.id));
        return file;
    }

    static Intent cropIntent(File image) {
        return new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(Uri.fromFile(image), "image/*").putExtra("mimeType", "image/*")
                .setClass(RuntimeEnvironment.getApplication(), CropActivity.class);
    }

    @Test
    public void scrollModesCropStandardEntireAndFree() throws Exception {
        // The downloaded image for id 105 is 1080 by 1920, as the next asserts show.
        final CropActivity crop = startCrop(cropIntent(downloaded(105)));
        // entire, the default: the whole image
        Bitmap entire = crop.cropImageView.getCroppedImage();
        assertEquals(1080, entire.getWidth());
        assertEquals(1920, entire.getHeight());
        // Crop fragment 0 holds the mode options used here. The fixed tab's options sit in
        // fragment 1.
        View options = FragmentCache.getInstance().getCropFragment(0).getView();
        // free: a window of any shape, at first an inset of the image
        options.findViewById(R.id.ll_free_container).performClick();
        Bitmap free = crop.cropImageView.getCroppedImage();
        // The free window starts inset on every side and stays taller than it is wide, like the
        // portrait image.
        assertTrue(free.getWidth() < 1080 && free.getHeight() < 1920 && free.getHeight() > free.getWidth());
        // standard: a square window
        options.findViewById(R.id.ll_standard_container).performClick();
        Bitmap standard = crop.cropImageView.getCroppedImage();
        assertEquals(1080, standard.getWidth());
        // Height over width is 1 within 0.01, so the standard crop is about 1080 by 1080.
        assertEquals(1, standard.getHeight() / (float) standard.getWidth(), 0.01);
        // The right-hand container is the confirm control that sets the wallpaper and finishes.
        crop.findViewById(R.id.rl_rightcontainer).performClick();
        assertTrue(waitForResult(crop).getBooleanExtra("is_success", false));
        Bitmap set = wallpaper();
        assertEquals(DensityUtil.getScreenHeight(crop), set.getHeight());
        // The set bitmap keeps the crop's aspect ratio at screen height: a square crop gives a
        // width equal to that height.
        assertEquals(standard.getWidth() * set.getHeight() / standard.getHeight(), set.getWidth());
    }

    @Test
    public void fixedModeCutsTheFrameOutOfTheScreen() throws Exception {
        final CropActivity crop = fixedCrop();
        // The fixed tab shows the frame layout and puts the clip view in mode 2.
        assertEquals(View.VISIBLE, crop.frameLayout.getVisibility());
        assertEquals(2, crop.clipImageView.getMode());
        crop.findViewById(R.id.rl_rightcontainer).performClick();
        assertTrue(waitForResult(crop).getBooleanExtra("is_success", false));
        // the cut is taken from the screenshot, inside the frame ClipView draws, less its edge
        int[] at = new int[2];
        // The frame is measured in window coordinates, like the screenshot.
        crop.clipView.getLocationInWindow(at);
        int width = crop.clipView.getWidth();
        // The frame runs a quarter of the clip view's width in from each side and 10dp in from top
        // and bottom. For a clip view 720 pixels wide at the window's left, it spans x from 180 to
        // 540.
        Rect frame = new Rect(at[0] + width / 4, at[1] + DensityUtil.dipToPx(10), at[0] + width * 3 / 4,
                at[1] + crop.clipView.getHeight() - DensityUtil.dipToPx(10));
        ShadowBitmap cut = shadowOf(crop.cropBitmap);
        // The cut was created from the very screenshot bitmap, not from a copy.
        assertSame(crop.screenshot, cut.getCreatedFromBitmap());
        Rect cutRect = new Rect(cut.getCreatedFromX(), cut.getCreatedFromY(), cut.getCreatedFromX() + cut.getCreatedFromWidth(),
                cut.getCreatedFromY() + cut.getCreatedFromHeight());
        assertTrue(frame.contains(cutRect));
        // The cut is 2dp narrower than the frame, which is 4 pixels at xhdpi: a 360-pixel frame
        // gives a 356-pixel cut.
        assertEquals(frame.width() - DensityUtil.dipToPx(2), cutRect.width());
        // scaled to the screen
        assertEquals(DensityUtil.getScreenWidth(crop), wallpaper().getWidth());
        assertEquals(DensityUtil.getScreenHeight(crop), wallpaper().getHeight());
    }

    @Test
    public void aFixedStandardDragPastTheFrameSnapsBackOnRelease() throws Exception {
        final CropActivity crop = fixedCrop();
        shown(FragmentCache.getInstance().getCropFragment(1).getView().findViewById(R.id.ll_standard_container)).performClick();
        // the image is narrower than the frame (a quarter of the screen in from each side)
        int quarter = (int) (DensityUtil.getScreenWidth(crop) / 4 + 0.5f);
        // The image's left edge starts left of the frame's left edge.
        float left = left(shown(crop.clipImageView));
        assertTrue(left < quarter);
        // the last move pushes its left edge past the frame's; on release it goes back to it
        float past = quarter - left + 40;
        long now = SystemClock.uptimeMillis();
        // Sends a down, two moves and an up repeating the last x, 20 ms apart, at y 300 from a
        // start x of 100.
        float[] xs = {0, past / 2, past, past};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            crop.clipImageView.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, actions[i], 100 + xs[i], 300, 0));
        }
        // After the up, the left edge is back at the frame's, within one pixel.
        assertEquals(quarter, left(crop.clipImageView), 1);
    }

    /** The crop screen for a downloaded wallpaper, on its fixed tab once the image is in. */
    static CropActivity fixedCrop() throws Exception {
        final CropActivity crop = startCrop(cropIntent(downloaded(105)));
        // The first child of crop_tabs holds the tab views. Child 1 is the fixed tab.
        shown(((ViewGroup) ((ViewGroup) crop.findViewById(R.id.crop_tabs)).getChildAt(0)).getChildAt(1)).performClick();
        // The clip view gets its drawable only after loading in the background, so later steps
        // wait for it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return crop.clipImageView.getDrawable() != null;
            }
        });
        return crop;
    }

    /** The image's left edge in the view's own matrix. */
    static float left(ClipImageView view) throws Exception {
        // Reads the view's private matrix field. Its x translation is where the drawn image's left
        // edge sits in the view.
        Field matrix = ClipImageView.class.getDeclaredField("matrix");
        matrix.setAccessible(true);
        float[] values = new float[9];
        ((Matrix) matrix.get(view)).getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /** A gallery's images: "empty" finds no row, any other has a row with no file path. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The single null only fits a one-column projection, since MatrixCursor rejects a row
            // whose length differs from its column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            // A path of /empty gives a cursor with no rows. Any other path gets one row whose only
            // value is null.
            if (!uri.getPath().equals("/empty")) {
                cursor.addRow(new Object[] {null});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a PNG, whatever its path.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: insert gives no uri, and delete and update report no rows
            // changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aGalleryImageWithNoFilePathOpensTheCropScreen() throws Exception {
        // Registers Gallery under the authority the uris below use.
        Robolectric.setupContentProvider(Gallery.class, "gallery.example");
        for (String image : new String[] {"empty", "unsaved"}) {
            Uri uri = Uri.parse("content://gallery.example/" + image);
            // Reuses cropIntent for its extras and target class, then replaces its file data with
            // the content uri, so the x.png file is never read.
            CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent(new File("x.png")).setDataAndType(uri, "image/*")).setup().get();
            // For both the empty and the unsaved image, imagePath keeps the content uri string
            // itself.
            assertEquals(uri.toString(), crop.imagePath);
        }
    }

    @Test
    public void dialogButtonsTellTheirListenerWhichWasTapped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> tapped = new ArrayList<Integer>();
        // Records only the which argument each tap passes.
        DialogInterface.OnClickListener listener = (dialog, which) -> tapped.add(which);
        // A fresh dialog is built for each button, because tapping one closes the dialog.
        for (int button : new int[] {R.id.tv_ok, R.id.tv_cancel}) {
            MessageDialog dialog = new DialogBuilder(activity).create();
            dialog.setPositiveButton("Set", listener);
            dialog.setNegativeButton("Cancel", listener);
            dialog.show();
            shown(dialog.findViewById(button)).performClick();
            assertFalse(dialog.isShowing());
        }
        // One entry per tap, in tap order: positive, then negative.
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), tapped);
    }

    @Test
    public void aFailedSetReportsStat6() throws Exception {
        WallpaperDetailActivity detail = openDetail(2, 108);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                cropIntent(new File(detail.getFilesDir(), "missing.png"))).setup().get();
        crop.findViewById(R.id.rl_rightcontainer).performClick();
        Intent result = waitForResult(crop);
        // The default is true, so a result with no is_success extra also fails this assert.
        assertFalse(result.getBooleanExtra("is_success", true));
        assertEquals("Could not set the wallpaper", ShadowToast.getTextOfLatestToast());
        // The baseline is read after the crop screen finished but before the detail screen sees
        // the result.
        int failures = stat(108, 6);
        // Request code 1 is the one the detail screen uses for its crop request, as the next test
        // asserts.
        detail.onActivityResult(1, Activity.RESULT_OK, result);
        waitForStat(108, 6, failures + 1);
    }

    @Test
    public void setAsWallpaperThroughTheAppsCropScreen() throws Exception {
        // another app that takes images to set
        ComponentName other = new ComponentName("com.example.gallery", "com.example.gallery.SetAs");
        // Registers another app's activity that accepts ATTACH_DATA for image types in the default
        // category, so the chooser lists two entries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter filter = new IntentFilter(Intent.ACTION_ATTACH_DATA);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(other, filter);

        WallpaperDetailActivity detail = openDetail(2, 109);
        // Downloading first turns the button into the set-wallpaper action.
        download(detail);
        File file = detail.listManager.getLocalFile(detail.listManager.getCurrentItem());
        downloadButton(detail).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for a MessageDialog that is showing, not the progress dialog left over
                // from the download.
                return ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The app grid is the first child of the dialog's container.
        GridView apps = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.fl_dialog_container)).getChildAt(0);
        assertEquals(2, apps.getAdapter().getCount());
        // The app's own CropActivity is listed first, ahead of the other app.
        assertEquals(CropActivity.class.getName(), ((ResolveInfo) apps.getAdapter().getItem(0)).activityInfo.name);
        assertEquals(other.getClassName(), ((ResolveInfo) apps.getAdapter().getItem(1)).activityInfo.name);
        // Builds the first entry's view without a recycled view and taps it, as a user would.
        apps.getAdapter().getView(0, null, apps).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1, forResult.requestCode);
        assertEquals(Intent.ACTION_ATTACH_DATA, forResult.intent.getAction());
        // The intent points at the downloaded file through a file uri.
        assertEquals(Uri.fromFile(file), forResult.intent.getData());

        // Starts the crop screen from the very intent the detail screen sent.
        CropActivity crop = startCrop(forResult.intent);
        crop.findViewById(R.id.rl_rightcontainer).performClick();
        Intent result = waitForResult(crop);
        assertTrue(result.getBooleanExtra("is_success", false));
        // the whole image, scaled to the screen height
        Bitmap set = wallpaper();
        assertEquals(DensityUtil.getScreenHeight(crop), set.getHeight());
        // The whole 1080 by 1920 image is scaled by integer arithmetic: a screen height of 1280
        // gives a width of 720.
        assertEquals(1080 * set.getHeight() / 1920, set.getWidth());

        int sets = stat(109, 5);
        // Hands the result back to the detail screen for the request recorded above, as the system
        // would.
        shadowOf(detail).receiveResult(forResult.intent, Activity.RESULT_OK, result);
        waitForStat(109, 5, sets + 1);
    }

    static CropActivity startCrop(Intent intent) throws Exception {
        final CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The crop view's first child is the ImageView that gets the bitmap once loading
                // finishes.
                return ((ImageView) crop.cropImageView.getChildAt(0)).getDrawable() != null;
            }
        });
        return crop;
    }

    static Intent waitForResult(final CropActivity crop) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isFinishing turns true once the screen has finished after setting its result.
                return crop.isFinishing();
            }
        });
        // The result code is RESULT_OK even when setting failed. Success is carried only in the
        // is_success extra.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        return shadowOf(crop).getResultIntent();
    }

    static Bitmap wallpaper() {
        // The bitmap the shadow WallpaperManager holds as the system wallpaper.
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }
}
