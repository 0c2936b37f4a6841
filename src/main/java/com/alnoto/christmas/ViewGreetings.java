/*
 * Shows greeting images in a ViewPager and lets the user share the one on screen, set it as
 * wallpaper or mark it as a favourite. The intent's from key chooses the list, either the stored
 * favourites or the full run of greeting drawables, and its index extra picks the first page. The
 * field position, kept current by the page listener, is the index every button acts on, and the
 * favourite icon is refreshed from the store on each page change. In the favourites view,
 * unfavouriting removes the page, and the activity ends once no pages are left.
 */
package com.alnoto.christmas;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.gifts.GiftDatabase;
import app.gifts.GreetingKeys;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alnoto.adapter.GreetingsPagerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ViewGreetings extends FragmentActivity {

    public int position;
    @BindView(R.id.vpViewGreetings)
    ViewPager vpViewGreetings;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivSetAsWallPaper)
    ImageView ivSetAsWallPaper;
    @BindView(R.id.ivFavourite)
    ImageView ivFavourite;

    /**
     * Drawable ids shown by the pager, in page order; the same list goes to the adapter, which is
     * refreshed after each removal.
     */
    private ArrayList<Integer> greetingIds;

    private GreetingsPagerAdapter adapter;
    private GiftDatabase favouritesStore;

    /**
     * Keeps the loaded list in favourites as well as returning it; onFavouriteClick compares
     * greetingIds with that field by reference to tell the favourites view apart.
     */
    private ArrayList<Integer> loadFavourites() {
        favourites = new GiftDatabase(this).getFavouriteDrawables();
        return favourites;
    }

    private void setupPager() {

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // greetingIds is set only when the extras carry this key; the favourites value matches
            // case-insensitively, and any other value loads all greetings.
            String greetingType = bundle.getString(GreetingKeys.fromKey);
            if (greetingType != null) {
                if (greetingType.equalsIgnoreCase(GreetingKeys.favoriteKey)) {
                    greetingIds = loadFavourites();
                } else {
                    greetingIds = loadAllGreetingIds();
                }
            }

        }

        // A separate store instance from the one loadFavourites used; it answers every
        // isFavourite, add and delete on this screen.
        favouritesStore = new GiftDatabase(this);
        adapter = new GreetingsPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, greetingIds);
        vpViewGreetings.setAdapter(adapter);

        vpViewGreetings.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.i("christmas", "Current Position: " + i);
                position = i;
                updateFavouriteIcon(position);
            }
        });


        if (greetingIds != null && greetingIds.size() > 0) {
            if (this.getIntent().getExtras() != null) {
                // getInt yields 0 when index is absent; the icon is set here directly rather than
                // left to the page listener.
                position = this.getIntent().getExtras().getInt("index");
                vpViewGreetings.setCurrentItem(position);
                updateFavouriteIcon(position);
            }
        }

    }

    private void updateFavouriteIcon(int position) {
            // Selected means the current greeting is stored as a favourite; position must be a
            // valid index into greetingIds.
            ivFavourite.setSelected(favouritesStore.isFavourite(greetingIds.get(position)));
    }

    static ArrayList<Integer> loadAllGreetingIds() {

        final ArrayList<Integer> greetingsIds = new ArrayList<>();
        greetingsIds.add(R.drawable.free_greetings_1);
        // Adds 24 ids counting up from the first greeting's, so this relies on those drawables
        // having consecutive ids, which res/values/public.xml pins; 25 ids in total.
        for (int i = 1; i < 25; i++) {
            greetingsIds.add(R.drawable.free_greetings_1 + i);
        }

        return greetingsIds;
    }

    public void shareCurrentImage() {

        // RESULT_OK is set before any work, so the caller receives it even if writing fails.
        setResult(RESULT_OK);
        // Writes the current page's drawable as a JPEG at quality 90, named after the current time
        // in milliseconds, into a folder named after the app under external storage.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), greetingIds.get(position));
        String fileName = System.currentTimeMillis() + ".jpg";
        File dir = new File(Environment.getExternalStorageDirectory(), this.getResources().getString(R.string.app_name));
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // Nothing was written, so there is nothing to share.
            return;
        }
        // Wraps the file in a FileProvider content URI under this authority, which the chosen app
        // reads through EXTRA_STREAM.
        Uri uri = FileProvider.getUriForFile(this, "com.alnoto.christmas.provider", file);
        try {
            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
            intentShareFile.setType("image/*");
            intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intentShareFile, "Share Image"));

        } catch (ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super; any result set earlier goes back to the caller.
        finish(); // close this activity
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_greetings);
        ButterKnife.bind(this);
        // Views must be bound before setupPager uses the pager and the icon.
        setupPager();
    }

    @OnClick
    public void onFavouriteClick(View view) {

        Log.e("CurrentPosition", position + "");

        // In the favourites view, removing a favourite deletes it from greetingIds too, so position
        // can end up at or past the size; this guard avoids an out-of-range get.
        if (position < greetingIds.size()) {
            if (!favouritesStore.isFavourite(greetingIds.get(position))) {
                ivFavourite.setSelected(true);
                // Adding only marks the image; greetingIds is unchanged in either view.
                favouritesStore.addFavourite(greetingIds.get(position));
                Snackbar snackbar = Snackbar
                        .make(view, ViewGreetings.this.getResources().getString(R.string.add_to_favorite), Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.action, null);
                snackbar.show();
            } else {
                ivFavourite.setSelected(false);
                favouritesStore.deleteFavourite(greetingIds.get(position));
                // greetingIds is the favourites list itself only in the favourites view, the one
                // view that drops the image.
                if (greetingIds != favourites)
                    return;
                // Removing the id and refreshing makes the pager drop the page; the icon then goes
                // back to selected because any page still shown is also a favourite.
                greetingIds.remove(position);
                adapter.refresh();
                setResult(RESULT_OK);
                if (greetingIds.size() > 0)
                    ivFavourite.setSelected(true);
                else
                    finish();
            }
        } else if (greetingIds.size() == 0) {
            // With position out of range and nothing left, the pager is refreshed and the screen
            // closes; out of range with items still left, the click does nothing.
            adapter.refresh();
            finish();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 7722 is the code onShareClick requests with; a grant shares right away and a denial does
        // nothing.
        if (requestCode == 7722) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareCurrentImage();
            }
        }
    }

    @OnClick
    public void onSetAsWallPaperClick(View view) {
        if (greetingIds.size() > 0) {
            WallpaperManager myWallpaperManager
                    = WallpaperManager.getInstance(getApplicationContext());
            try {
                // Sets the drawable with this id straight from resources; the snackbar shows only
                // on success, and an IOException is only logged and reported.
                myWallpaperManager.setResource(greetingIds.get(position));
                Snackbar snackbar = Snackbar
                        .make(view, ViewGreetings.this.getResources().getString(R.string.set_as_wallpaper), Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.action, null);
                snackbar.show();
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    }

    @OnClick
    public void onShareClick() {
        // Without write permission, this asks for it and stops, and sharing then goes on in
        // onRequestPermissionsResult once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // You can directly ask for the permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    7722);
            return;
        }
        if (greetingIds.size() > 0)
            shareCurrentImage();
    }

    /**
     * Filled by loadFavourites; in the all-greetings view it stays a separate empty list, so the
     * identity check in onFavouriteClick fails there.
     */
    ArrayList<Integer> favourites = new ArrayList<>();

}
