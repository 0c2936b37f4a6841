package app.common.background;

import com.alnoto.christmas.R;

import java.util.Random;

/**
 * The app's background images, shared by Home's pages and the live wallpaper.
 */
public class BackgroundResources {
    public static final Integer[] backgrounds = {R.drawable.background_1, R.drawable.background_2, R.drawable.background_3};

    private static final Random random = new Random();

    /**
     * One of the backgrounds, picked at random.
     */
    public static int pickId() {
        return backgrounds[random.nextInt(backgrounds.length)];
    }
}
