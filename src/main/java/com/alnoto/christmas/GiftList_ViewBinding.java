/*
 * Finds rvGiftList for GiftList. No click listeners are attached, so unbind has nothing to clear.
 */
package com.alnoto.christmas;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GiftList_ViewBinding implements Unbinder {
  public GiftList_ViewBinding(GiftList target, View source) {
    target.rvGiftList = Utils.findRequiredViewAsType(source, R.id.rvGiftList, "field 'rvGiftList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
