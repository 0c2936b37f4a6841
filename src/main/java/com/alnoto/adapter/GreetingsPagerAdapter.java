package com.alnoto.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i;
import androidx.fragment.app.n;

import com.alnoto.fragment.ViewGreetingsFragment;

import java.util.ArrayList;

public class GreetingsPagerAdapter extends n {

    private ArrayList<Integer> resIds;

    public GreetingsPagerAdapter(i fm, int behavior, ArrayList<Integer> resIds) {
        super(fm, behavior);
        this.resIds = resIds;
    }

    @Override
    public Fragment q(int position) {
        return ViewGreetingsFragment.newInstance(resIds.get(position));
    }

    @Override
    public int d() {
        // A null list counts as having no pages.
        return resIds != null ? resIds.size(): 0;
    }

    /**
     * Returning POSITION_NONE makes the pager rebuild every page whenever the data set changes.
     */
    @Override
    public int e(Object object) {
        // POSITION_NONE
        return -2;
    }
}
