/*
 * Fills the four view fields of a gift card holder by looking each one up by id in the item view
 * and checking its type. A missing view or a wrong type makes the lookup throw, and unbind leaves
 * the fields as they were set.
 */
package com.alnoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.christmas.R;

public class GiftListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GiftListAdapter$ViewHolder_ViewBinding(GiftListAdapter.ViewHolder target, View source) {
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.ivGiftWrap = Utils.findRequiredViewAsType(source, R.id.ivGiftWrap, "field 'ivGiftWrap'", ImageView.class);
    target.ivGiftGiven = Utils.findRequiredViewAsType(source, R.id.ivGiftGiven, "field 'ivGiftGiven'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
