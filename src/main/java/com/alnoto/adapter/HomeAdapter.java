/*
 * Pages a fixed set of home screen cards. Each page is a card_home layout whose three images take
 * their backgrounds from the three id arrays at the same position. instantiateItem inflates the
 * page, binds the adapter's own fields to it, sets the images and adds it to the container. The
 * page view itself is the key that isViewFromObject and destroyItem use.
 */
package com.alnoto.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.christmas.R;

public class HomeAdapter extends PagerAdapter {
    /**
     * These fields belong to the adapter, not to a page, so after each instantiateItem they point
     * only at the page made most recently.
     */
    @BindView(R.id.ivBgImage)
    ImageView ivBgImage;
    @BindView(R.id.ivTopImage)
    ImageView ivTopImage;
    @BindView(R.id.ivBottomImage)
    ImageView ivBottomImage;

    private Integer[] bgResIds;
    private Integer[] topResIds;
    private Integer[] bottomResIds;
    private LayoutInflater inflater;

    public HomeAdapter(Context context, Integer[] bgResIds, Integer[] topResIds, Integer[] bottomResIds) {
        this.bgResIds = bgResIds;
        this.topResIds = topResIds;
        this.bottomResIds = bottomResIds;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count comes from the background array alone, so the top and bottom arrays must be at
        // least as long or instantiateItem throws ArrayIndexOutOfBoundsException.
        return bgResIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are recognised by identity because instantiateItem returns the page view itself as its key.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.card_home, container, false);

        ButterKnife.bind(this, view);

        ivBgImage.setBackgroundResource(bgResIds[position]);
        ivTopImage.setBackgroundResource(topResIds[position]);
        ivBottomImage.setBackgroundResource(bottomResIds[position]);

        container.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returns null, so there is no saved pager state and restoreState has nothing to restore.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
