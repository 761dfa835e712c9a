/*
 * Connects the activity's layout views to its public fields and sends retry-button clicks to
 * onViewClick; unbind undoes both. The one-argument constructor looks views up in the window's
 * decor view, so it must run after the activity's layout is set. Each required lookup fails when
 * the id is missing or the view has another type.
 */
package com.android.gifun;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public class CaptionMainActivity_ViewBinding implements Unbinder {
  public CaptionMainActivity target;

  /**
   * Kept only so unbind can remove the click listener from the retry button.
   */
  public View mBtnRetryView;

  public CaptionMainActivity_ViewBinding(CaptionMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaptionMainActivity_ViewBinding(final CaptionMainActivity target, View source) {
    this.target = target;

    View view;
    target.mLLMain = Utils.findRequiredViewAsType(source, R.id.mLLMain, "field 'mLLMain'", LinearLayout.class);
    target.mLLOffline = Utils.findRequiredViewAsType(source, R.id.mLLOffline, "field 'mLLOffline'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mBtnRetry, "field 'mBtnRetry' and method 'onViewClick'");
    target.mBtnRetry = Utils.castView(view, R.id.mBtnRetry, "field 'mBtnRetry'", MaterialButton.class);
    mBtnRetryView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap on retry
    // runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.RecycleCaption = Utils.findRequiredViewAsType(source, R.id.RecycleCaption, "field 'RecycleCaption'", RecyclerView.class);
    target.mCatCapRecycler = Utils.findRequiredViewAsType(source, R.id.mCatCapRecycler, "field 'mCatCapRecycler'", RecyclerView.class);
    target.mLottieProcess = Utils.findRequiredViewAsType(source, R.id.mLottieProcess, "field 'mLottieProcess'", LottieAnimationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    CaptionMainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLMain = null;
    target.mLLOffline = null;
    target.mBtnRetry = null;
    target.RecycleCaption = null;
    target.mCatCapRecycler = null;
    target.mLottieProcess = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;

    // Removing the listener drops the button's hold on the activity through the anonymous
    // listener.
    mBtnRetryView.setOnClickListener(null);
    mBtnRetryView = null;
  }
}
