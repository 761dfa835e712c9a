/*
 * Binds VideoViewerActivity's pager and back image by id. It installs no click listeners, since
 * the activity sets its own back listener. unbind clears the target and both fields, and throws if
 * it is called a second time.
 */
package com.android.gifun;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class VideoViewerActivity_ViewBinding implements Unbinder {
  public VideoViewerActivity target;

  public VideoViewerActivity_ViewBinding(VideoViewerActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoViewerActivity_ViewBinding(VideoViewerActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoViewerActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIvBack = null;
  }
}
