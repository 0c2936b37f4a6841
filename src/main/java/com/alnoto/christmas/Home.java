/*
 * Inflates activity_home into the rlContainer made by the base class's onCreate, then gives the
 * ViewPager a HomeAdapter built from the shared backgrounds and this class's top and bottom
 * images.
 */
package com.alnoto.christmas;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.common.background.BackgroundResources;

import com.alnoto.adapter.HomeAdapter;

/**
 * The first screen after Splash: a few Christmas pages to swipe through.
 */
public class Home extends ChristmasDrawerActivity {

    /**
     * Three top and three bottom images, the same count as BackgroundResources.backgrounds.
     */
    private static final Integer[] topResIds = {R.drawable.home_top_1, R.drawable.home_top_2, R.drawable.home_top_3};
    private static final Integer[] bottomResIds = {R.drawable.home_bottom_1, R.drawable.home_bottom_2, R.drawable.home_bottom_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = findViewById(R.id.rlContainer);
        ViewGroup.inflate(this, R.layout.activity_home, contentFrameLayout);
        ViewPager vpHome = findViewById(R.id.vpHome);
        vpHome.setAdapter(new HomeAdapter(this, BackgroundResources.backgrounds, topResIds, bottomResIds));
    }
}
