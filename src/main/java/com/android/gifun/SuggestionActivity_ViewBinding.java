/*
 * Binds SuggestionActivity's four view fields by id. Taps on the back image and the send button go
 * through debounced listeners to target.onViewClick. unbind nulls the fields, detaches both
 * listeners, and throws if it is called again.
 */
package com.android.gifun;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public class SuggestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  public SuggestionActivity target;

  /**
   * Back-image view kept so that unbind can detach its listener.
   */
  public View viewImgBack;

  /**
   * Send-button view kept so that unbind can detach its listener.
   */
  public View viewBtSendMsg;

  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.mTxtTitle, "field 'mTxtTitle'", TextView.class);
    // Fetched as a plain View first so that the same reference serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.mImgback, "field 'mImgback' and method 'onViewClick'");
    target.mImgback = Utils.castView(view, R.id.mImgback, "field 'mImgback'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mEditMsg = Utils.findRequiredViewAsType(source, R.id.mEditMsg, "field 'mEditMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBtSendMsg, "field 'mBtSendMsg' and method 'onViewClick'");
    target.mBtSendMsg = Utils.castView(view, R.id.mBtSendMsg, "field 'mBtSendMsg'", MaterialButton.class);
    viewBtSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    // A second call throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgback = null;
    target.mEditMsg = null;
    target.mBtSendMsg = null;

    // Removing the listeners releases their anonymous classes, which hold the final target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtSendMsg.setOnClickListener(null);
    viewBtSendMsg = null;
  }
}
