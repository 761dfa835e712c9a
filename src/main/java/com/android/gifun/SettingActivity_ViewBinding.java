/*
 * Connects SettingActivity to its layout. It fills the title and back-arrow fields and gives the
 * back arrow and four row views click listeners, all of which forward to onViewClick. Each
 * clickable view is also stored in its own field so that unbind can remove its listener later.
 * DebouncingOnClickListener drops clicks that arrive too close together, in addition to the
 * isFastClick checks inside onViewClick.
 */
package com.android.gifun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View imgBackView;

  public View suggestionView;

  public View rateView;

  public View shareView;

  public View policyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
    // One lookup serves both the field and the listener, and the message names both in case the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.mImgback, "field 'mImgback' and method 'onViewClick'");
    // castView checks that the view found is an ImageView before it is assigned to the field.
    target.mImgback = Utils.castView(view, R.id.mImgback, "field 'mImgback'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The row views get no activity field; they are kept here only so their listeners can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.mLLSuggestion, "method 'onViewClick'");
    suggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLRate, "method 'onViewClick'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLShare, "method 'onViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLPolicy, "method 'onViewClick'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call fails at the check above.
    this.target = null;

    target.mTxtTitle = null;
    target.mImgback = null;

    // Each listener captures target, so removing it stops the views from keeping a reference to
    // the activity after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    suggestionView.setOnClickListener(null);
    suggestionView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    policyView.setOnClickListener(null);
    policyView = null;
  }
}
