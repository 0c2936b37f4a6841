/*
 * Runs the live wallpaper engine against a fake host. An anonymous engine returns a recording
 * surface holder and fixed minimum sizes, so each frame lands on a bitmap whose pixels and drawn
 * texts the test reads back. The countdown is made predictable by swapping the default time zone
 * only for the touch that draws the next frame, then restoring it.
 */
package com.alnoto.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The live wallpaper's countdown and snow, drawn onto the host's surface.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class WallpaperTest {

    /** The host's surface: a canvas over a bitmap that keeps the texts drawn on it. */
    static class HostSurface extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * Sized like the engine's desired minimum below, 360 by 1280.
         */
        final Bitmap bitmap = Bitmap.createBitmap(360, 1280, Bitmap.Config.ARGB_8888);
        final List<String> texts = new ArrayList<>();

        @Override
        public Canvas lockCanvas() {
            // Cleared on each lock, so texts holds only the latest frame's strings, in drawing
            // order.
            texts.clear();
            return new Canvas(bitmap) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    texts.add(text);
                    super.drawText(text, x, y, paint);
                }
            };
        }

        @Override
        public Surface getSurface() {
            return new Surface() {
                @Override
                public boolean isValid() {
                    // Always valid, so any check of the surface's validity passes.
                    return true;
                }
            };
        }
    }

    /**
     * 3,600,000 ms for the hour plus 30,000 ms for the seconds.
     */
    private static final long DAY = 86400000L, LEFT_TODAY = 3630000L; // 1 h, 0 min, 30 s

    /** The wallpaper manager gives no height hint here, so the surface's size scales the background. */
    @Test
    public void frameShowsTheCountdownOverTheBackgroundAndTheSnowFalls() {
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        HostSurface surface = new HostSurface();
        MyWallpaperService.WallpaperEngine engine = service.new WallpaperEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return surface;
            }

            @Override
            public int getDesiredMinimumWidth() {
                return 360;
            }

            @Override
            public int getDesiredMinimumHeight() {
                return 1280;
            }
        };
        engine.onCreate(surface);
        engine.onSurfaceCreated(surface);
        // drops[0] is 2 after creation and grows by one with the frame the touch draws.
        assertEquals(2, service.drops[0]);
        // Opposite corners share one of three solid colours, so the background covers the whole
        // scaled surface.
        int background = surface.bitmap.getPixel(359, 1279);
        assertTrue(Arrays.asList(0xFF0D47A1, 0xFF1B5E20, 0xFF4A148C).contains(background));
        assertEquals(background, surface.bitmap.getPixel(0, 0));

        // A time zone that puts Christmas midnight some days, 1 h, 0 min and 30 s away.
        Calendar christmas = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        christmas.set(christmas.get(Calendar.YEAR), Calendar.DECEMBER, 25, 0, 0, 0);
        christmas.set(Calendar.MILLISECOND, 0);
        long left = christmas.getTimeInMillis() - System.currentTimeMillis();
        // left counts the milliseconds to Christmas midnight UTC; days is the number of whole days
        // in left beyond 1 h 0 min 30 s, and the zone offset takes the remainder, which is below a
        // day and so fits an int. In that zone, local Christmas midnight comes the offset earlier,
        // leaving days plus 1 h 0 min 30 s. For example, 10 days and 5 h left gives days 10 and an
        // offset of 3 h 59 min 30 s.
        long days = left > 0 ? Math.max(0, Math.floorDiv(left - LEFT_TODAY, DAY)) : 0;
        TimeZone zone = TimeZone.getDefault();
        try {
            // Once Christmas midnight UTC has passed, the offset is 0 and the countdown is
            // expected at zero.
            TimeZone.setDefault(new SimpleTimeZone(left > 0 ? (int) (left - LEFT_TODAY - days * DAY) : 0, "Host"));
            engine.onTouchEvent(null);
        } finally {
            // Restored so that later tests see the real default zone.
            TimeZone.setDefault(zone);
        }
        assertEquals(3, service.drops[0]);
        List<String> shown = surface.texts;
        if (left <= 0) {
            assertEquals(Arrays.asList("00", "00", "00", "00", "Day", "Hour", "Minute", "Second"), shown);
        } else {
            // Fewer than ten days show two digits, so 7 becomes 07; larger counts keep all their
            // digits.
            assertEquals(days < 10 ? String.format(Locale.getDefault(), "%02d", days) : String.valueOf(days), shown.get(0));
            assertEquals(Arrays.asList("01", "00"), shown.subList(1, 3));
            // The seconds may tick down from 30 before the frame is drawn, so a range is accepted.
            assertTrue(shown.get(3), shown.get(3).matches("[23][0-9]"));
            // Days is plural from 2 on, and Seconds is plural here.
            assertEquals(Arrays.asList(days < 2 ? "Day" : "Days", "Hour", "Minute", "Seconds"), shown.subList(4, 8));
        }
    }
}
