/*
 * Shows a two-column grid built from items, a list of greeting drawable ids plus at most one
 * native ad. loadGreetings rebuilds items from the database favourites or from every greeting. It
 * runs at start, when the ad arrives, and after ViewGreetings returns RESULT_OK. A tap opens
 * ViewGreetings with the tapped id's position in greetingIds, which ignores the ad's slot.
 */
package com.alnoto.christmas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.gifts.GiftDatabase;
import app.gifts.GreetingKeys;

import com.alnoto.adapter.GreetingsAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

/**
 * The gallery of greetings, or of the favourites only when started with fromKey = favoriteKey.
 * One native ad joins the list once it has loaded.
 */
public class Greetings extends ChristmasDrawerActivity {

    private static final int viewGreetingsRequest = 1;

    @BindView(R.id.rvGreetings)
    RecyclerView rvGreetings;

    private final ArrayList<Object> items = new ArrayList<>();
    private ArrayList<Integer> greetingIds;
    private GreetingsAdapter adapter;
    private UnifiedNativeAd nativeAd;
    private String greetingType;

    private void loadGreetings() {
        // A null fromKey fails equalsIgnoreCase, so a screen started without the extra shows every
        // greeting.
        greetingIds = GreetingKeys.favoriteKey.equalsIgnoreCase(greetingType)
                ? new GiftDatabase(this).getFavouriteDrawables() : ViewGreetings.loadAllGreetingIds();
        items.clear();
        items.addAll(greetingIds);
        // With two images or more the list is long enough for GreetingsAdapter to show the ad as one.
        if (nativeAd != null && greetingIds.size() > 1) {
            // Index 2 puts the ad after the first two images: ids a, b, c become a, b, ad, c, and
            // ids a, b become a, b, ad.
            items.add(2, nativeAd);
        }
        adapter.notifyDataSetChanged();
    }

    private void onGreetingClick(View view, int position) {
        Intent intent = new Intent(this, ViewGreetings.class);
        intent.putExtra(GreetingKeys.fromKey, greetingType);
        // With the ad at index 2, tapping position 3 finds id c, whose index in greetingIds is 2.
        intent.putExtra("index", greetingIds.indexOf(items.get(position)));
        startActivityForResult(intent, viewGreetingsRequest);
    }

    /**
     * nativeAd is kept, so every later rebuild places the ad again.
     */
    private void onAdLoaded(UnifiedNativeAd ad) {
        nativeAd = ad;
        loadGreetings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = findViewById(R.id.rlContainer);
        ViewGroup.inflate(this, R.layout.activity_greetings, contentFrameLayout);
        ButterKnife.bind(this, contentFrameLayout);

        greetingType = getIntent().getStringExtra(GreetingKeys.fromKey);
        adapter = new GreetingsAdapter(this, items);
        adapter.setOnItemClickListener(this::onGreetingClick);
        rvGreetings.setLayoutManager(new GridLayoutManager(this, 2));
        rvGreetings.setAdapter(adapter);
        // This first pass runs before any ad has loaded, so the grid holds images only.
        loadGreetings();

        new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                .forUnifiedNativeAd(this::onAdLoaded)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == viewGreetingsRequest && resultCode == RESULT_OK) {
            loadGreetings();
        }
    }
}
