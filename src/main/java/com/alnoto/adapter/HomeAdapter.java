package com.alnoto.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoto.christmas.R;

/**
 * Each page is made from the same index across three arrays, so topResIds and bottomResIds must be
 * at least as long as bgResIds.
 */
public class HomeAdapter extends androidx.viewpager.widget.a_2 {
    @BindView
    ImageView ivBgImage;
    @BindView
    ImageView ivTopImage;
    @BindView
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
    public int d() {
        return bgResIds.length;
    }

    @Override
    public boolean h(View view, Object object) {
        // Pages are recognised by identity because g returns the page view itself as its key.
        return view.equals(object);
    }

    @Override
    public Object g(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.card_home, container, false);

        // Binding rewrites the shared fields to the newest page's views, so they are valid only
        // inside this call.
        ButterKnife.b(this, view);

        ivBgImage.setBackgroundResource(bgResIds[position]);
        ivTopImage.setBackgroundResource(topResIds[position]);
        ivBottomImage.setBackgroundResource(bottomResIds[position]);

        container.addView(view, 0);

        return view;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Parcelable k() {
        // Returns null, so there is no saved pager state and j has nothing to restore.
        return null;
    }

    @Override
    public void j(Parcelable state, ClassLoader loader) {
    }
}
