/*
 * Looks up the recycler, progress bar and back arrow of SelectAudioActivity in a view tree and
 * assigns them to its fields; unbind clears them. The one-argument constructor uses the activity's
 * window decor view as the tree.
 */
package com.android.gifun;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectAudioActivity_ViewBinding implements Unbinder {
  public SelectAudioActivity target;

  @UiThread
  public SelectAudioActivity_ViewBinding(SelectAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAudioActivity_ViewBinding(SelectAudioActivity target, View source) {
    this.target = target;

    target.data_recycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'data_recycler'", RecyclerView.class);
    // The field is named progressBar, but its layout id is progress; the quoted text names the
    // field in the error raised when the view is missing.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.mImgback = Utils.findRequiredViewAsType(source, R.id.mImgback, "field 'mImgback'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAudioActivity target = this.target;
    // Only one unbind call is allowed; target is cleared before the fields, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.data_recycler = null;
    target.progressBar = null;
    target.mImgback = null;
  }
}
