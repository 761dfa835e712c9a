/*
 * Connects StickerMainActivity's view fields to the views in its layout. The constructor looks up
 * each view by id, casts it to the field's type and stores it on the target. For the retry button
 * and the cancel-search text it also installs a debounced click listener that forwards to
 * target.onViewClick. unbind reverses this: it drops the target, nulls every bound field and
 * detaches both listeners, and a second call throws.
 */
package com.android.gifun;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public class StickerMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  public StickerMainActivity target;

  /**
   * Kept so that unbind can remove the click listener from the retry button.
   */
  public View viewBtnRetry;

  /**
   * Kept so that unbind can remove the click listener from the cancel-search view.
   */
  public View viewCancelSearch;

  public StickerMainActivity_ViewBinding(StickerMainActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public StickerMainActivity_ViewBinding(final StickerMainActivity target, View source) {
    this.target = target;

    View view;
    target.RecycleStickers = Utils.findRequiredViewAsType(source, R.id.RecycleStickers, "field 'RecycleStickers'", RecyclerView.class);
    target.mCatCapRecycler = Utils.findRequiredViewAsType(source, R.id.mCatCapRecycler, "field 'mCatCapRecycler'", RecyclerView.class);
    target.mLottieProcess = Utils.findRequiredViewAsType(source, R.id.mLottieProcess, "field 'mLottieProcess'", LottieAnimationView.class);
    target.mLLMain = Utils.findRequiredViewAsType(source, R.id.mLLMain, "field 'mLLMain'", LinearLayout.class);
    target.mLLOffline = Utils.findRequiredViewAsType(source, R.id.mLLOffline, "field 'mLLOffline'", LinearLayout.class);
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.mBtnRetry, "field 'mBtnRetry' and method 'onViewClick'");
    target.mBtnRetry = Utils.castView(view, R.id.mBtnRetry, "field 'mBtnRetry'", MaterialButton.class);
    viewBtnRetry = view;
    // Both click listeners forward to the same onViewClick, which receives the clicked view and so
    // can tell the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The searchView field is bound from the id R.id.search; the field name and the id differ.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onViewClick'");
    target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    viewCancelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.toolbarSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbarSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StickerMainActivity target = this.target;
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecycleStickers = null;
    target.mCatCapRecycler = null;
    target.mLottieProcess = null;
    target.mLLMain = null;
    target.mLLOffline = null;
    target.mBtnRetry = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.searchView = null;
    target.tvCancelSearch = null;
    target.toolbarSearch = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewCancelSearch.setOnClickListener(null);
    viewCancelSearch = null;
  }
}
