/*
 * Drives Home's drawer menu and the ChristmasPromotion screen under Robolectric, reading each
 * started intent from the activity's shadow. It also checks how CustomTypefaceSpan sets fake bold
 * and text skew on a TextPaint.
 */
package com.alnoto.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.alnoto.christmas.UserActions.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.Menu;
import android.view.View;

import app.gifts.CustomTypefaceSpan;
import app.gifts.GreetingKeys;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The drawer leads to every screen, and the promotion opens the app's page or closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * performIdentifierAction dispatches the item as a pick, which reaches the NavigationView's
     * listener. getNextStartedActivity then takes that intent off the shadow's queue, so each call
     * sees only its own intent.
     */
    private static Intent select(Home home, int item) {
        Menu menu = ((NavigationView) home.findViewById(R.id.navigationView)).getMenu();
        menu.performIdentifierAction(item, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndTitlesUseTheAppFont() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Home leaves the base class's button hidden.
        assertEquals(View.GONE, home.fab.getVisibility());
        Menu menu = ((NavigationView) home.findViewById(R.id.navigationView)).getMenu();
        // Exactly one span per top-level title shows that applyFont wrapped each title once.
        for (int i = 0; i < menu.size(); i++) {
            Spanned title = (Spanned) menu.getItem(i).getTitle();
            assertEquals(1, title.getSpans(0, title.length(), CustomTypefaceSpan.class).length);
        }

        // navHome has no branch of its own and reaches Home through the default case.
        assertEquals(Home.class.getName(), select(home, R.id.navHome).getComponent().getClassName());
        assertEquals(GiftList.class.getName(), select(home, R.id.navGiftList).getComponent().getClassName());
        assertEquals(ChristmasPromotion.class.getName(), select(home, R.id.navPromotion).getComponent().getClassName());
        Intent greetings = select(home, R.id.navGreetings);
        assertEquals(Greetings.class.getName(), greetings.getComponent().getClassName());
        assertEquals(GreetingKeys.greetingsKey, greetings.getStringExtra(GreetingKeys.fromKey));
        assertEquals(GreetingKeys.favoriteKey, select(home, R.id.navFavourites).getStringExtra(GreetingKeys.fromKey));
        Intent wallpaper = select(home, R.id.navLiveWallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wallpaper.getAction());
        assertEquals(new ComponentName(home, MyWallpaperService.class), wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void promotionDownloadOpensTheAppPageAndSkipCloses() {
        ChristmasPromotion promotion = Robolectric.buildActivity(ChristmasPromotion.class).setup().get();
        // Download opens the app's page with ACTION_VIEW and finishes the promotion.
        click(promotion.findViewById(R.id.btnDownloadNow));
        Intent view = shadowOf(promotion).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(promotion.getString(R.string.app_url)), view.getData());
        assertTrue(promotion.isFinishing());

        ChristmasPromotion skipped = Robolectric.buildActivity(ChristmasPromotion.class).setup().get();
        click(skipped.tvSkip);
        assertTrue(skipped.isFinishing());
        // Skip finishes without starting anything, so the queue is empty.
        assertEquals(null, shadowOf(skipped).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typefaceSpanFakesOnlyTheStylesTheNewTypefaceLacks() {
        TextPaint paint = new TextPaint();
        paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
        new CustomTypefaceSpan("", Typeface.create(Typeface.SERIF, Typeface.ITALIC)).updateDrawState(paint);
        assertTrue(paint.isFakeBoldText());
        assertEquals(0f, paint.getTextSkewX(), 0f);
        assertEquals(Typeface.ITALIC, paint.getTypeface().getStyle());

        TextPaint italic = new TextPaint();
        italic.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
        // An italic paint given the default face gets italic faked with a skew of -0.25 and no
        // fake bold; updateMeasureState acts like updateDrawState here.
        new CustomTypefaceSpan("", Typeface.DEFAULT).updateMeasureState(italic);
        assertFalse(italic.isFakeBoldText());
        assertEquals(-0.25f, italic.getTextSkewX(), 0f);

        TextPaint none = new TextPaint();
        // A paint with no face has no style to keep, so a bold face adds neither fake bold nor
        // skew.
        new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD).updateDrawState(none);
        assertFalse(none.isFakeBoldText());
        assertEquals(0f, none.getTextSkewX(), 0f);
    }
}
