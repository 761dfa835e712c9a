/*
 * Binds StickerFragment's make-sticker button and sticker grid from the given root view in the
 * constructor, and gives the button a click handler that moves on to StickerMainActivity. Both
 * lookups are required, so the layout must contain both ids.
 */
package com.android.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.utils.AppUtils;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.gifun.R;
import com.android.gifun.StickerMainActivity;
import com.google.android.material.button.MaterialButton;

public class StickerFragment_ViewBinding implements Unbinder {
    /**
     * Holds the button that received the listener.
     */
    public View btnMakeStickerView;

    public StickerFragment_ViewBinding(final StickerFragment stickerFragment, View view) {
        View findRequiredView = Utils.findRequiredView(view, R.id.mBtnMakeSticker, "field 'mBtnMakeSticker' and method 'onViewClicked'");
        stickerFragment.mBtnMakeSticker = Utils.castView(findRequiredView, R.id.mBtnMakeSticker, "field 'mBtnMakeSticker'", MaterialButton.class);
        this.btnMakeStickerView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                // Acts only for mBtnMakeSticker and only when isFastClick() is false; otherwise the click
                // is ignored. It opens StickerMainActivity and then finishes the host activity.
                if (view.getId() == R.id.mBtnMakeSticker && !AppUtils.isFastClick()) {
                    // The intent is built from the application context. Finishing the host
                    // activity right after takes it off the back stack, so going back from the
                    // sticker maker doesn't return to it.
                    stickerFragment.startActivity(new Intent(stickerFragment.getActivity().getApplication(), StickerMainActivity.class));
                    stickerFragment.getActivity().finish();
                }
            }
        });
        stickerFragment.RecyclemySticker = Utils.findRequiredViewAsType(view, R.id.RecyclemySticker, "field 'RecyclemySticker'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
