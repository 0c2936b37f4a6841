/*
 * Drives the greetings gallery and viewer through Robolectric as a user would: activities are
 * built from intents, taps go through UserActions, and the intent each tap starts is read from the
 * activity's shadow and often used to build the next screen. Favourites pass between screens only
 * through GiftDatabase, so the favourites gallery is built only after the viewer has changed them.
 * The database and adapter tests use those classes directly, outside any activity.
 */
package com.alnoto.christmas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.alnoto.christmas.UserActions.click;
import static com.alnoto.christmas.UserActions.holder;
import static com.alnoto.christmas.UserActions.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gifts.GiftDatabase;
import app.gifts.GreetingKeys;

import com.alnoto.adapter.GreetingsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The greetings gallery, the viewer and its favourite, share and wallpaper actions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingsTest {
    /**
     * Robolectric gives each test a fresh application and data, so no favourites carry over
     * between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume; the idle then runs what was posted to the main
     * looper, such as the ad that is checked at position 2.
     */
    private Greetings gallery(String type) {
        Greetings greetings = Robolectric.buildActivity(Greetings.class, new Intent().putExtra(GreetingKeys.fromKey, type)).setup().get();
        idle();
        return greetings;
    }

    private ViewGreetings viewer(Intent intent) {
        return Robolectric.buildActivity(ViewGreetings.class, intent).setup().get();
    }

    /**
     * The Snackbar's text view sits in the activity's window and is found by the Material
     * library's id; with no snackbar shown, the lookup gives null and this throws.
     */
    private static String snackbar(Activity activity) {
        idle();
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void galleryShowsGreetingsAndTheAdAndOpensTheViewerAtTheTappedImage() {
        Greetings greetings = gallery(GreetingKeys.greetingsKey);
        RecyclerView list = greetings.rvGreetings;
        // 25 greetings and one ad row, which has view type 1 and sits at position 2.
        assertEquals(26, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(2));
        assertEquals("Ad", ((TextView) holder(list, 2).itemView.findViewById(R.id.ad_headline)).getText().toString());

        // Position 3 comes after the ad, so the image index passed on is 3 - 1 = 2.
        click(holder(list, 3).itemView.findViewById(R.id.ivGreetings));
        Intent open = shadowOf(greetings).getNextStartedActivityForResult().intent;
        assertEquals(2, open.getIntExtra("index", -1));
        assertEquals(GreetingKeys.greetingsKey, open.getStringExtra(GreetingKeys.fromKey));

        ViewGreetings viewer = viewer(open);
        // The viewer pages over the 25 images only, without the ad.
        assertEquals(2, viewer.vpViewGreetings.getCurrentItem());
        assertEquals(25, viewer.vpViewGreetings.getAdapter().getCount());
    }

    @Test
    public void favouritesAreAddedShownAndRemovedUntilTheViewerCloses() {
        Intent all = new Intent(app, ViewGreetings.class).putExtra(GreetingKeys.fromKey, GreetingKeys.greetingsKey).putExtra("index", 2);
        ViewGreetings viewer = viewer(all);
        assertFalse(viewer.ivFavourite.isSelected());
        click(viewer.ivFavourite);
        assertTrue(viewer.ivFavourite.isSelected());
        assertEquals(app.getString(R.string.add_to_favorite), snackbar(viewer));
        // On page 5 the icon is turned on and then off, and the pager of all greetings keeps its
        // 25 pages; the click after that adds it back.
        viewer.vpViewGreetings.setCurrentItem(5);
        click(viewer.ivFavourite);
        click(viewer.ivFavourite);
        assertFalse(viewer.ivFavourite.isSelected());
        assertEquals(25, viewer.vpViewGreetings.getAdapter().getCount());
        click(viewer.ivFavourite);
        // Page i shows drawable free_greetings_1 + i, so page 2 is free_greetings_3.
        assertEquals(Arrays.asList(R.drawable.free_greetings_3, R.drawable.free_greetings_1 + 5), new GiftDatabase(app).getFavouriteDrawables());

        Greetings favourites = gallery(GreetingKeys.favoriteKey);
        RecyclerView list = favourites.rvGreetings;
        // Two stored favourites and the ad row; position 1 comes before the ad, so its index is
        // unchanged.
        assertEquals(3, list.getAdapter().getItemCount());
        click(holder(list, 1).itemView.findViewById(R.id.ivGreetings));
        Intent open = shadowOf(favourites).getNextStartedActivityForResult().intent;
        assertEquals(1, open.getIntExtra("index", -1));

        viewer = viewer(open.putExtra("index", 0));
        assertTrue(viewer.ivFavourite.isSelected());
        // In the favourites list, removing drops the page and sets RESULT_OK; with a page left the
        // viewer stays open, and removing the last one finishes it.
        click(viewer.ivFavourite);
        assertEquals(1, viewer.vpViewGreetings.getAdapter().getCount());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertFalse(viewer.isFinishing());
        click(viewer.ivFavourite);
        assertTrue(viewer.isFinishing());
        assertTrue(new GiftDatabase(app).getFavouriteDrawables().isEmpty());

        // The result makes the gallery reload from the database; with no favourites left, it shows
        // no ad row either.
        shadowOf(favourites).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(0, favourites.rvGreetings.getAdapter().getItemCount());
    }

    @Test
    public void shareAsksForStorageThenSendsTheImageAsJpeg() throws Exception {
        ViewGreetings viewer = viewer(new Intent().putExtra(GreetingKeys.fromKey, GreetingKeys.greetingsKey).putExtra("index", 4));
        click(viewer.ivShare);
        // Sharing first asks for storage permission, and nothing is written before it is granted.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(viewer).getLastRequestedPermission().requestedPermissions[0]);
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        assertFalse(folder.exists());
        while (shadowOf(viewer).getNextStartedActivity() != null) {
            // the permission request
        }

        // Robolectric does not answer permission requests, so the grant is recorded and the result
        // is delivered by hand with request code 7722; the recorded grant also lets the later
        // click skip asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.onRequestPermissionsResult(7722, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose stream is a content URI under the app's
        // provider authority.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.alnoto.christmas.provider", uri.getAuthority());

        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(uri.getPath().endsWith(files[0].getName()));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(files[0])) {
            in.read(head);
        }
        // FF D8 is the JPEG start-of-image marker, so the image was saved as JPEG.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);

        // A file where the folder should be: nothing can be written, so nothing is shared.
        assertTrue(files[0].delete() && folder.delete() && folder.createNewFile());
        click(viewer.ivShare);
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void setAsWallpaperUsesTheCurrentImage() {
        ViewGreetings viewer = viewer(new Intent().putExtra(GreetingKeys.fromKey, GreetingKeys.greetingsKey).putExtra("index", 7));
        click(viewer.ivSetAsWallPaper);
        // Page 7 is drawable free_greetings_1 + 7.
        assertTrue(WallpaperManager.getInstance(app).hasResourceWallpaper(R.drawable.free_greetings_1 + 7));
        assertEquals(app.getString(R.string.set_as_wallpaper), snackbar(viewer));
    }

    @Test
    public void favouritesAreStoredOnceAndRemoved() {
        GiftDatabase db = new GiftDatabase(app);
        db.addFavourite(R.drawable.free_greetings_2);
        db.addFavourite(R.drawable.free_greetings_2);
        // getWritableDatabase gives the helper's cached handle, so finding it closed after
        // isFavourite shows that isFavourite closes the helper's database.
        SQLiteDatabase handle = db.getWritableDatabase();
        assertTrue(db.isFavourite(R.drawable.free_greetings_2));
        assertFalse(handle.isOpen());
        assertFalse(db.isFavourite(R.drawable.free_greetings_3));
        assertEquals(1, db.getFavouriteDrawables().size());
        db.deleteFavourite(R.drawable.free_greetings_2);
        assertFalse(db.isFavourite(R.drawable.free_greetings_2));
        assertTrue(db.getFavouriteDrawables().isEmpty());

        // A raised database version starts both tables anew.
        db.addFavourite(R.drawable.free_greetings_2);
        db.addGift("Dan", R.drawable.ic_user);
        // Called directly, as opening the helper with a raised version would call it.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertTrue(db.getFavouriteDrawables().isEmpty());
        assertTrue(db.getGifts().isEmpty());
    }

    @Test
    public void adIsItsOwnViewTypeOnlyInListsOfMoreThanTwo() {
        // With three entries, the item at position 2 gets the ad view type; with two, the last
        // entry stays type 0.
        GreetingsAdapter three = new GreetingsAdapter(app, new ArrayList<>(Arrays.asList(1, 2, "ad")));
        assertEquals(0, three.getItemViewType(1));
        assertEquals(1, three.getItemViewType(2));
        GreetingsAdapter two = new GreetingsAdapter(app, new ArrayList<>(Arrays.asList(1, "ad")));
        assertEquals(0, two.getItemViewType(1));
    }
}
