/*
 * Binds five views of CaptionListActivity from a root view and clears them again in unbind; no
 * view gets a listener here. The one-argument constructor uses the window's decor view, so the
 * content view must already be set. Each lookup throws if its id is missing or the view has
 * another type.
 */
package com.android.gifun;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class CaptionListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it and throws if it is already null, so a second unbind
     * fails.
     */
    public CaptionListActivity target;

    public CaptionListActivity_ViewBinding(CaptionListActivity captionListActivity) {
        this(captionListActivity, captionListActivity.getWindow().getDecorView());
    }

    public CaptionListActivity_ViewBinding(CaptionListActivity captionListActivity, View view) {
        this.target = captionListActivity;
        captionListActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        captionListActivity.mImgClose = Utils.findRequiredViewAsType(view, R.id.mImgClose, "field 'mImgClose'", ImageView.class);
        captionListActivity.capRecycler = Utils.findRequiredViewAsType(view, R.id.capRecycler, "field 'capRecycler'", RecyclerView.class);
        captionListActivity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        captionListActivity.mTabCaption = Utils.findRequiredViewAsType(view, R.id.mTabCaption, "field 'mTabCaption'", TabLayout.class);
    }

    /**
     * Only the fields are nulled, since this binding sets no listeners.
     */
    public void unbind() {
        CaptionListActivity captionListActivity = this.target;
        if (captionListActivity != null) {
            this.target = null;
            captionListActivity.toolbar = null;
            captionListActivity.mImgClose = null;
            captionListActivity.capRecycler = null;
            captionListActivity.appBarLayout = null;
            captionListActivity.mTabCaption = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
