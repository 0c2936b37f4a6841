/*
 * Builds the shared drawer shell. It sets activity_drawer as content, links a toolbar toggle to
 * the DrawerLayout, wires a floating button that leads to AddUser, and redraws the NavigationView
 * item titles in the app font. Choosing an item closes the drawer and starts the screen for that
 * id, and any id with no branch of its own goes to Home. Subclasses call super.onCreate before
 * looking up rlContainer, because that view only exists once activity_drawer has been set.
 */
package com.alnoto.christmas;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.gifts.CustomTypefaceSpan;
import app.gifts.GreetingKeys;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Base of the screens with the navigation drawer. Subclasses inflate their own layout into
 * rlContainer and bind it through their own ViewBinding.
 */
public class ChristmasDrawerActivity extends AppCompatActivity {

    /**
     * Hidden unless a subclass shows it; a tap opens AddUser.
     */
    FloatingActionButton fab;

    /**
     * Kept as a field so the item listener can close the drawer after a choice.
     */
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawerLayout);
        // The toggle serves as the toolbar's drawer button and also as a drawer listener, so its
        // icon follows the drawer as it slides; syncState matches the icon to the drawer's state
        // at start.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(view -> startActivity(new Intent(this, AddUser.class)));

        NavigationView navigationView = findViewById(R.id.navigationView);
        applyFont(navigationView.getMenu());
        navigationView.setNavigationItemSelectedListener(this::onNavigationItemSelected);
    }

    /**
     * Loads the font once, then replaces each top-level item's title with a SpannableString
     * carrying one CustomTypefaceSpan over its full length; items inside submenus are not visited.
     */
    private void applyFont(Menu menu) {
        Typeface font = ResourcesCompat.getFont(this, R.font.gatintas);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            SpannableString title = new SpannableString(item.getTitle());
            title.setSpan(new CustomTypefaceSpan("", font), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(title);
        }
    }

    private boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        // Greetings and Favourites open the same screen and differ only in the fromKey extra.
        if (id == R.id.navGreetings || id == R.id.navFavourites) {
            intent = new Intent(this, Greetings.class);
            intent.putExtra(GreetingKeys.fromKey, id == R.id.navGreetings ? GreetingKeys.greetingsKey : GreetingKeys.favoriteKey);
        } else if (id == R.id.navGiftList) {
            intent = new Intent(this, GiftList.class);
        } else if (id == R.id.navLiveWallpaper) {
            // The live wallpaper item asks the system to change the live wallpaper to
            // MyWallpaperService instead of opening an app screen.
            intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, MyWallpaperService.class));
        } else if (id == R.id.navPromotion) {
            intent = new Intent(this, ChristmasPromotion.class);
        } else {
            intent = new Intent(this, Home.class);
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        startActivity(intent);
        // Returning true marks the choice as handled, so the view shows the item as selected.
        return true;
    }
}
