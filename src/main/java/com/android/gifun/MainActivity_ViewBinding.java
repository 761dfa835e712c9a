/*
 * Binds MainActivity's toolbar and three cards from its layout. Each card is looked up by id,
 * stored in the activity, and given a debounced click listener that passes the clicked view to
 * onViewClicked; the toolbar is stored without a listener. The card views are also kept here so
 * unbind can null the activity's fields, detach the listeners and refuse a second call.
 */
package com.android.gifun;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View mCardStickerView;

  public View mCardVideoView;

  public View mCardMyCreationView;

  /**
   * Searches the window's decor view, so the activity must have set its content before this runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a CardView throws, naming both the field and
    // onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.mCardSticker, "field 'mCardSticker' and method 'onViewClicked'");
    target.mCardSticker = Utils.castView(view, R.id.mCardSticker, "field 'mCardSticker'", CardView.class);
    mCardStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toolbar has no click binding, so it is fetched directly as its type and needs no
    // listener cleanup in unbind.
    target.mMainToolbar = Utils.findRequiredViewAsType(source, R.id.mMainToolbar, "field 'mMainToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.mCardVideo, "field 'mCardVideo' and method 'onViewClicked'");
    target.mCardVideo = Utils.castView(view, R.id.mCardVideo, "field 'mCardVideo'", CardView.class);
    mCardVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCardMyCreation, "field 'mCardMyCreation' and method 'onViewClicked'");
    target.mCardMyCreation = Utils.castView(view, R.id.mCardMyCreation, "field 'mCardMyCreation'", CardView.class);
    mCardMyCreationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran; repeat calls throw instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardSticker = null;
    target.mMainToolbar = null;
    target.mCardVideo = null;
    target.mCardMyCreation = null;

    mCardStickerView.setOnClickListener(null);
    mCardStickerView = null;
    mCardVideoView.setOnClickListener(null);
    mCardVideoView = null;
    mCardMyCreationView.setOnClickListener(null);
    mCardMyCreationView = null;
  }
}
