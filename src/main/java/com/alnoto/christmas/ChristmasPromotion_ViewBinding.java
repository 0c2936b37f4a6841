/*
 * Finds tvWish and tvSkip for ChristmasPromotion and routes clicks on the skip text and the
 * download button to onSkipClick and onDownloadNowClick. Each clickable view is kept in a field so
 * unbind can detach its listener and release it.
 */
package com.alnoto.christmas;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChristmasPromotion_ViewBinding implements Unbinder {
  private View tvSkipView;

  private View btnDownloadNowView;

  public ChristmasPromotion_ViewBinding(final ChristmasPromotion target, View source) {
    View view;
    target.tvWish = Utils.findRequiredViewAsType(source, R.id.tvWish, "field 'tvWish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onSkipClick'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    // btnDownloadNow has only a click method and no field on the activity, so it is found but
    // never cast.
    view = Utils.findRequiredView(source, R.id.btnDownloadNow, "method 'onDownloadNowClick'");
    btnDownloadNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadNowClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Detaches both listeners and drops the kept views, so clicks arriving after unbind reach no
    // handler.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    btnDownloadNowView.setOnClickListener(null);
    btnDownloadNowView = null;
  }
}
