/*
 * Binds the ViewGreetings views from the given root and routes clicks on the share, wallpaper and
 * favourite icons to the matching methods on the target. Each clickable view is kept in a field so
 * unbind can detach its listener and drop the reference, while the pager and icon fields on the
 * target stay set. The listeners are ButterKnife's DebouncingOnClickListener, which filters a
 * click that comes too soon after another.
 */
package com.alnoto.christmas;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ViewGreetings_ViewBinding implements Unbinder {
    private View shareView;
    private View wallpaperView;
    private View favouriteView;

    public ViewGreetings_ViewBinding(final ViewGreetings target, View view) {
        target.vpViewGreetings = Utils.findRequiredViewAsType(view, R.id.vpViewGreetings, "field 'vpViewGreetings'", ViewPager.class);
        // findRequiredView throws with this description when the id is absent, and castView then
        // checks that the view has the expected type.
        shareView = Utils.findRequiredView(view, R.id.ivShare, "field 'ivShare' and method 'onShareClick'");
        target.ivShare = Utils.castView(shareView, R.id.ivShare, "field 'ivShare'", ImageView.class);
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Share ignores the clicked view, while the other two pass it on as the anchor for
                // their snackbar.
                target.onShareClick();
            }
        });
        wallpaperView = Utils.findRequiredView(view, R.id.ivSetAsWallPaper, "field 'ivSetAsWallPaper' and method 'onSetAsWallPaperClick'");
        target.ivSetAsWallPaper = Utils.castView(wallpaperView, R.id.ivSetAsWallPaper, "field 'ivSetAsWallPaper'", ImageView.class);
        wallpaperView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSetAsWallPaperClick(view);
            }
        });
        favouriteView = Utils.findRequiredView(view, R.id.ivFavourite, "field 'ivFavourite' and method 'onFavouriteClick'");
        target.ivFavourite = Utils.castView(favouriteView, R.id.ivFavourite, "field 'ivFavourite'", ImageView.class);
        favouriteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFavouriteClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Detaching the listeners stops clicks from reaching the target; the view references are
        // then dropped.
        shareView.setOnClickListener(null);
        shareView = null;
        wallpaperView.setOnClickListener(null);
        wallpaperView = null;
        favouriteView.setOnClickListener(null);
        favouriteView = null;
    }
}
