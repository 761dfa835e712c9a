/*
 * Binds ShareVideoActivity's view fields to the views under a root view and sends clicks on eight
 * of them to onViewClick. The constructor looks each id up through Utils, which fails if the id is
 * missing, and casts the result to the field's type. Each clickable view is also kept in a view7f
 * field, so unbind can remove its listener after the activity's fields have been cleared. unbind
 * may run only once; a second call throws IllegalStateException.
 */
package com.android.gifun;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.android.utility.Gifclass.GIFView;

public class ShareVideoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Its null state is also how unbind detects that it has already
   * run.
   */
  public ShareVideoActivity target;

  /**
   * Each view7f field holds one clickable view: view7f0a0139 is the play button, view7f0a0108
   * WhatsApp, view7f0a0107 generic share, view7f0a0106 Instagram, view7f0a0105 Facebook,
   * view7f0a013e home, view7f0a0149 mIvFavStic and view7f0a0148 mIvFavCap.
   */
  public View view7f0a0139;

  public View view7f0a0108;

  public View view7f0a0107;

  public View view7f0a0106;

  public View view7f0a0105;

  public View view7f0a013e;

  public View view7f0a0149;

  public View view7f0a0148;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set, or
   * the required lookups fail.
   */
  public ShareVideoActivity_ViewBinding(ShareVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareVideoActivity_ViewBinding(final ShareVideoActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in a single call.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    // Finding and casting are done as separate steps because the same View object is also stored
    // and given a listener. The description string names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.mImgBtPlay, "field 'mImgPlay' and method 'onViewClick'");
    target.mImgPlay = Utils.castView(view, R.id.mImgBtPlay, "field 'mImgPlay'", ImageView.class);
    view7f0a0139 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one and then
    // calls doClick. Every listener here forwards to the single onViewClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSavedWupShare, "field 'imgSavedWupShare' and method 'onViewClick'");
    target.imgSavedWupShare = Utils.castView(view, R.id.imgSavedWupShare, "field 'imgSavedWupShare'", ImageView.class);
    view7f0a0108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSavedShare, "field 'imgSavedShare' and method 'onViewClick'");
    target.imgSavedShare = Utils.castView(view, R.id.imgSavedShare, "field 'imgSavedShare'", ImageView.class);
    view7f0a0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSavedInstaShare, "field 'imgSavedInstaShare' and method 'onViewClick'");
    target.imgSavedInstaShare = Utils.castView(view, R.id.imgSavedInstaShare, "field 'imgSavedInstaShare'", ImageView.class);
    view7f0a0106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSavedFbShare, "field 'imgSavedFbShare' and method 'onViewClick'");
    target.imgSavedFbShare = Utils.castView(view, R.id.imgSavedFbShare, "field 'imgSavedFbShare'", ImageView.class);
    view7f0a0105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgHome, "field 'mImgHome' and method 'onViewClick'");
    target.mImgHome = Utils.castView(view, R.id.mImgHome, "field 'mImgHome'", ImageView.class);
    view7f0a013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // These five views get no listener here. findView attaches the VideoView's touch, error and
    // completion listeners.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", VideoView.class);
    target.mGifView = Utils.findRequiredViewAsType(source, R.id.mGifView, "field 'mGifView'", GIFView.class);
    target.mProcessBar = Utils.findRequiredViewAsType(source, R.id.mLottieProcess, "field 'mProcessBar'", LottieAnimationView.class);
    target.mCardVideo = Utils.findRequiredViewAsType(source, R.id.mCardVideo, "field 'mCardVideo'", CardView.class);
    target.mCardGif = Utils.findRequiredViewAsType(source, R.id.mCardGif, "field 'mCardGif'", CardView.class);
    view = Utils.findRequiredView(source, R.id.mIvFavStic, "field 'mIvFavStic' and method 'onViewClick'");
    target.mIvFavStic = Utils.castView(view, R.id.mIvFavStic, "field 'mIvFavStic'", ImageView.class);
    view7f0a0149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvFavCap, "field 'mIvFavCap' and method 'onViewClick'");
    target.mIvFavCap = Utils.castView(view, R.id.mIvFavCap, "field 'mIvFavCap'", ImageView.class);
    view7f0a0148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ShareVideoActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, activity code that reads the fields sees null. onPause and onResume
    // check mVideoView for null.
    target.mImgBack = null;
    target.mImgPlay = null;
    target.imgSavedWupShare = null;
    target.imgSavedShare = null;
    target.imgSavedInstaShare = null;
    target.imgSavedFbShare = null;
    target.mImgHome = null;
    target.mVideoView = null;
    target.mGifView = null;
    target.mProcessBar = null;
    target.mCardVideo = null;
    target.mCardGif = null;
    target.mIvFavStic = null;
    target.mIvFavCap = null;

    // Listeners are removed through the stored references, because the activity's own fields have
    // just been cleared.
    view7f0a0139.setOnClickListener(null);
    view7f0a0139 = null;
    view7f0a0108.setOnClickListener(null);
    view7f0a0108 = null;
    view7f0a0107.setOnClickListener(null);
    view7f0a0107 = null;
    view7f0a0106.setOnClickListener(null);
    view7f0a0106 = null;
    view7f0a0105.setOnClickListener(null);
    view7f0a0105 = null;
    view7f0a013e.setOnClickListener(null);
    view7f0a013e = null;
    view7f0a0149.setOnClickListener(null);
    view7f0a0149 = null;
    view7f0a0148.setOnClickListener(null);
    view7f0a0148 = null;
  }
}
