/*
 * Looks up the greeting image by id in the card view, checks that it is an ImageView and stores it
 * in the holder; unbind clears nothing.
 */
package com.alnoto.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.christmas.R;

public class GreetingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GreetingsAdapter$ViewHolder_ViewBinding(GreetingsAdapter.ViewHolder target, View source) {
    target.ivGreetings = Utils.findRequiredViewAsType(source, R.id.ivGreetings, "field 'ivGreetings'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
