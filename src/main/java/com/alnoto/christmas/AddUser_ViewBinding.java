/*
 * Connects AddUser's fields to views found under the given root and routes clicks on the save
 * button and the avatar image to onSaveClick and onUserClick. The constructor does every lookup,
 * and ButterKnife's Utils throws when a required id is absent. unbind removes both click listeners
 * and drops the views held for that purpose.
 */
package com.alnoto.christmas;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddUser_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can remove its listener.
   */
  private View btnSaveView;

  private View ivUserView;

  public AddUser_ViewBinding(final AddUser target, View source) {
    View view;
    target.etvName = Utils.findRequiredViewAsType(source, R.id.etvName, "field 'etvName'", EditText.class);
    // btnSave is both a field and a click target, so the view is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.rvStickerList = Utils.findRequiredViewAsType(source, R.id.rvStickerList, "field 'rvStickerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onUserClick'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clears each listener before dropping its view, so later clicks no longer reach the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
  }
}
