/*
 * Connects GiftDetails' bound fields to views under the given root and routes clicks on the
 * wrapped icon, the given icon and the save button to their handlers. giftNameField and
 * scheduleButton are not handled here, because they are static and readExtras looks them up.
 * unbind detaches the three click listeners and drops the views kept for them.
 */
package com.alnoto.christmas;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftDetails_ViewBinding implements Unbinder {
  private View ivGiftWrapView;

  private View ivGiftGivenView;

  private View btnSaveView;

  public GiftDetails_ViewBinding(final GiftDetails target, View source) {
    View view;
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    // ivGiftWrap is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivGiftWrap, "field 'ivGiftWrap' and method 'onGiftWrapClick'");
    target.ivGiftWrap = Utils.castView(view, R.id.ivGiftWrap, "field 'ivGiftWrap'", ImageView.class);
    ivGiftWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftWrapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGiftGiven, "field 'ivGiftGiven' and method 'onGiftGivenClick'");
    target.ivGiftGiven = Utils.castView(view, R.id.ivGiftGiven, "field 'ivGiftGiven'", ImageView.class);
    ivGiftGivenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftGivenClick();
      }
    });
    // etvBudget and tvGiftDetailslbl are fields only and get no listener.
    target.etvBudget = Utils.findRequiredViewAsType(source, R.id.etvBudget, "field 'etvBudget'", EditText.class);
    target.tvGiftDetailslbl = Utils.findRequiredViewAsType(source, R.id.tvGiftDetailslbl, "field 'tvGiftDetailslbl'", TextView.class);
    // btnSave has only a click method, so the view is kept for unbind but not assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onSaveClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Removes each listener before releasing its view, so no click reaches the activity after
    // unbind.
    ivGiftWrapView.setOnClickListener(null);
    ivGiftWrapView = null;
    ivGiftGivenView.setOnClickListener(null);
    ivGiftGivenView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
