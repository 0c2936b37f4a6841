/*
 * Looks up the sticker image by id in the card view, checks that it is an ImageView and stores it
 * in the holder; unbind does nothing.
 */
package com.alnoto.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoto.christmas.R;

public class StickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public StickerAdapter$ViewHolder_ViewBinding(StickerAdapter.ViewHolder target, View source) {
    target.ivStickers = Utils.findRequiredViewAsType(source, R.id.ivStickers, "field 'ivStickers'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
