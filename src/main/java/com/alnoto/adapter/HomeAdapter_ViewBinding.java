/*
 * Sets the adapter's three image fields from the views with matching ids in the given page and
 * checks each one's type. The lookups throw if a view is missing, and unbind leaves the fields
 * set.
 */
package com.alnoto.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.christmas.R;

public class HomeAdapter_ViewBinding implements Unbinder {
  public HomeAdapter_ViewBinding(HomeAdapter target, View source) {
    target.ivBgImage = Utils.findRequiredViewAsType(source, R.id.ivBgImage, "field 'ivBgImage'", ImageView.class);
    target.ivTopImage = Utils.findRequiredViewAsType(source, R.id.ivTopImage, "field 'ivTopImage'", ImageView.class);
    target.ivBottomImage = Utils.findRequiredViewAsType(source, R.id.ivBottomImage, "field 'ivBottomImage'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
