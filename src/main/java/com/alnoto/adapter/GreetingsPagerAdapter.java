/*
 * Pages a list of resource ids and makes one ViewGreetingsFragment per id. Because getItemPosition
 * always answers POSITION_NONE, each refresh drops and rebuilds every page, and a null list gives
 * zero pages.
 */
package com.alnoto.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alnoto.fragment.ViewGreetingsFragment;

import java.util.ArrayList;

public class GreetingsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held as passed in, not copied.
     */
    private ArrayList<Integer> resIds;

    public GreetingsPagerAdapter(FragmentManager fm, int behavior, ArrayList<Integer> resIds) {
        super(fm, behavior);
        this.resIds = resIds;
    }

    @Override
    public Fragment getItem(int position) {
        return ViewGreetingsFragment.newInstance(resIds.get(position));
    }

    @Override
    public int getCount() {
        return resIds != null ? resIds.size(): 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Rebuilds the pages after the shared list of ids has changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
