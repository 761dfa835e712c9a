/*
 * Connects a FavViewerActivity to the views of its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also gives the five clickable ones a
 * debounced click listener that forwards every click to the activity's onViewClick. Those five
 * views are also kept in this object's own fields, so unbind can detach their listeners after the
 * activity's fields are cleared. The binding must be created after the layout is set, and unbind
 * may run only once: a second call throws. A required view missing from the layout makes the
 * constructor fail.
 */
package com.android.gifun;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.android.utility.Gifclass.GIFView;

public class FavViewerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind call is detected.
   */
  public FavViewerActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can still reach them to
   * remove their listeners after nulling the activity's fields.
   */
  public View mImgbackView;

  public View mImgBtPlayView;

  public View mLLDeleteView;

  public View mLLShareView;

  public View mLLFavView;

  /**
   * Uses the window's decor view as the search root, so every id must exist in the activity's
   * current content; create the binding only after the content view is set.
   */
  public FavViewerActivity_ViewBinding(FavViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FavViewerActivity_ViewBinding(final FavViewerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, quoting the
    // field name in the message, so the layout and the activity's fields must stay in step.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", VideoView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
    // Views that both fill a field and get a listener are found untyped first and then cast, so
    // one lookup serves the field, the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.mImgback, "field 'mImgback' and method 'onViewClick'");
    target.mImgback = Utils.castView(view, R.id.mImgback, "field 'mImgback'", ImageView.class);
    mImgbackView = view;
    // All five clickable views share target.onViewClick, which receives the clicked view as its
    // argument to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgBtPlay, "field 'mImgBtPlay' and method 'onViewClick'");
    target.mImgBtPlay = Utils.castView(view, R.id.mImgBtPlay, "field 'mImgBtPlay'", ImageView.class);
    mImgBtPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIvFav = Utils.findRequiredViewAsType(source, R.id.mIvFav, "field 'mIvFav'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLLDelete, "field 'mLLDelete' and method 'onViewClick'");
    target.mLLDelete = Utils.castView(view, R.id.mLLDelete, "field 'mLLDelete'", LinearLayout.class);
    mLLDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLShare, "field 'mLLShare' and method 'onViewClick'");
    target.mLLShare = Utils.castView(view, R.id.mLLShare, "field 'mLLShare'", LinearLayout.class);
    mLLShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLFav, "field 'mLLFav' and method 'onViewClick'");
    target.mLLFav = Utils.castView(view, R.id.mLLFav, "field 'mLLFav'", LinearLayout.class);
    mLLFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", FrameLayout.class);
    target.mCardGif = Utils.findRequiredViewAsType(source, R.id.mCardGif, "field 'mCardGif'", CardView.class);
    target.mCardVideo = Utils.findRequiredViewAsType(source, R.id.mCardVideo, "field 'mCardVideo'", CardView.class);
    target.mGifView = Utils.findRequiredViewAsType(source, R.id.mGifView, "field 'mGifView'", GIFView.class);
    target.mLottieProcess = Utils.findRequiredViewAsType(source, R.id.mLottieProcess, "field 'mLottieProcess'", LottieAnimationView.class);
    target.mLottieProcessGif = Utils.findRequiredViewAsType(source, R.id.mLottieProcessGif, "field 'mLottieProcessGif'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    FavViewerActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails at once instead of working on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mTxtTitle = null;
    target.mImgback = null;
    target.mImgBtPlay = null;
    target.mIvFav = null;
    target.mLLDelete = null;
    target.mLLShare = null;
    target.mLLFav = null;
    target.placeholder = null;
    target.mCardGif = null;
    target.mCardVideo = null;
    target.mGifView = null;
    target.mLottieProcess = null;
    target.mLottieProcessGif = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes, which capture target.
    mImgbackView.setOnClickListener(null);
    mImgbackView = null;
    mImgBtPlayView.setOnClickListener(null);
    mImgBtPlayView = null;
    mLLDeleteView.setOnClickListener(null);
    mLLDeleteView = null;
    mLLShareView.setOnClickListener(null);
    mLLShareView = null;
    mLLFavView.setOnClickListener(null);
    mLLFavView = null;
  }
}
