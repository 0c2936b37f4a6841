/*
 * Binds Greetings.rvGreetings from the source view; findRequiredViewAsType throws when that id is
 * missing or is not a RecyclerView.
 */
package com.alnoto.christmas;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Greetings_ViewBinding implements Unbinder {
  public Greetings_ViewBinding(Greetings target, View source) {
    target.rvGreetings = Utils.findRequiredViewAsType(source, R.id.rvGreetings, "field 'rvGreetings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
