package android.app.wallpaper;

/**
 * Test-only placeholder for an Android 16 class. Robolectric 4.18.1's ShadowWallpaperManager names
 * it in its method signatures, and android-all for SDK 35 lacks it, so without this class
 * WallpaperManager cannot load under the tests.
 */
public final class WallpaperDescription {
}
