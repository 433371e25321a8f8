package android.app.wallpaper;

/**
 * Test-host stand-in: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its
 * method signatures, and android-all 15 (SDK 35) does not hold it, so WallpaperManager could not
 * be initialised under Robolectric. Nothing calls it.
 */
public final class WallpaperDescription {
}
