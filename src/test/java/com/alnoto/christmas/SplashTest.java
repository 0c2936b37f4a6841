/*
 * Time moves only on the main looper's fake clock, so Home starts exactly when the looper is idled
 * past Splash's delay. The intent Splash started is then reused to build Home, as the system would
 * do.
 */
package com.alnoto.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does: Splash is created and resumed, and after 3 s Home is up. Its
 * screen is saved as target/Home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SplashTest {

    @Test
    public void splashOpensHomeAfterThreeSeconds() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(View.VISIBLE, splash.tvChristmas.getVisibility());
        // At 2.9 s nothing has started yet; peek leaves the queue as it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        // Another 0.2 s makes 3.1 s, past the delay, so Home is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        ViewPager pager = home.findViewById(R.id.vpHome);
        assertEquals(3, pager.getAdapter().getCount());

        View decor = home.getWindow().getDecorView();
        // The decor's size comes from the 360 by 640 dp mdpi screen set in @Config, where one dp
        // is one pixel.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory; the target folder must already exist, or
        // the stream cannot be opened.
        File png = new File("target/Home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen up: " + home.getClass().getName() + ", saved as " + png.getPath());
    }
}
