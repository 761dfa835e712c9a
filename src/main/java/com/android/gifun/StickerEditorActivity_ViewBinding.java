/*
 * Looks up every view the sticker editor screen uses under a root view and stores each one in a
 * field of the target StickerEditorActivity, failing at once if an id is absent or the view has
 * the wrong class. Six image views (back, text, export, play, close, apply) also get click
 * listeners that all forward to target.onClick, so that one method must branch on the clicked
 * view's id. Those six views are also kept in this object's view fields so that unbind can detach
 * their listeners later. The constructor must run before unbind, and unbind may run only once.
 */
package com.android.gifun;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds one activity instance; the object and its listeners hold that activity until unbind clears
 * the links.
 */
public class StickerEditorActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses a null value here to detect a
     * second call.
     */
    public StickerEditorActivity target;

    /**
     * Each view field keeps one clickable view so unbind can remove its listener without another
     * lookup.
     */
    public View view7f0a0141;
    public View view7f0a0144;
    public View view7f0a0140;

    public View view7f0a014c;

    public View view7f0a013f;

    public View view7f0a0146;

    /**
     * Uses the window's decor view as the search root, so the whole window is searched; the
     * content view must already be set, or the first required lookup throws.
     */
    public StickerEditorActivity_ViewBinding(StickerEditorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Order of lookups does not matter for correctness, but every id must exist in the inflated
     * layout because each lookup here is a required one.
     */
    public StickerEditorActivity_ViewBinding(final StickerEditorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view is not the given class;
        // the quoted text names the field in that error.
        target.mLottieView = Utils.findRequiredViewAsType(source, R.id.mLottieView, "field 'mLottieView'", LottieAnimationView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.mCardView, "field 'mCardView'", CardView.class);
        target.mTextSwitch = Utils.findRequiredViewAsType(source, R.id.mTextSwitch, "field 'mTextSwitch'", SwitchMaterial.class);
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.mViewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
        target.mFontFlipper = Utils.findRequiredViewAsType(source, R.id.mFontFlipper, "field 'mFontFlipper'", ViewFlipper.class);
        target.mTextFlipper = Utils.findRequiredViewAsType(source, R.id.mTextFlipper, "field 'mTextFlipper'", ViewFlipper.class);
        target.mTabEditingOptions = Utils.findRequiredViewAsType(source, R.id.mTabEditingOptions, "field 'mTabEditingOptions'", TabLayout.class);
        target.mTabFontEdit = Utils.findRequiredViewAsType(source, R.id.mTabFontEdit, "field 'mTabFontEdit'", TabLayout.class);
        target.mTabColorEdit = Utils.findRequiredViewAsType(source, R.id.mTabColorEdit, "field 'mTabColorEdit'", TabLayout.class);
        target.mTabSizeEdit = Utils.findRequiredViewAsType(source, R.id.mTabSizeEdit, "field 'mTabSizeEdit'", TabLayout.class);
        target.mSlideTextSize = Utils.findRequiredViewAsType(source, R.id.mSlideTextSize, "field 'mSlideTextSize'", Slider.class);
        target.mSlideBorderSize = Utils.findRequiredViewAsType(source, R.id.mSlideBorderSize, "field 'mSlideBorderSize'", Slider.class);
        target.mRecyclerTags = Utils.findRequiredViewAsType(source, R.id.mRecyclerTags, "field 'mRecyclerTags'", RecyclerView.class);
        target.mRecycleFont = Utils.findRequiredViewAsType(source, R.id.mRecycleFont, "field 'mRecycleFont'", RecyclerView.class);
        target.mRecycleTextColor = Utils.findRequiredViewAsType(source, R.id.mRecycleTextColor, "field 'mRecycleTextColor'", RecyclerView.class);
        target.mRecycleBGColor = Utils.findRequiredViewAsType(source, R.id.mRecycleBGColor, "field 'mRecycleBGColor'", RecyclerView.class);
        target.mRecycleBorderColor = Utils.findRequiredViewAsType(source, R.id.mRecycleBorderColor, "field 'mRecycleBorderColor'", RecyclerView.class);
        target.mRelBottomTabs = Utils.findRequiredViewAsType(source, R.id.mRelBottomTabs, "field 'mRelBottomTabs'", RelativeLayout.class);
        target.mRelFontOptions = Utils.findRequiredViewAsType(source, R.id.mRelFontOptions, "field 'mRelFontOptions'", RelativeLayout.class);
        target.mRelEditingOptions = Utils.findRequiredViewAsType(source, R.id.mRelEditingOptions, "field 'mRelEditingOptions'", RelativeLayout.class);
        // A two-step lookup is used because the view is needed both as a field and as a listener
        // host; the description names both the field and the onClick method for errors.
        view = Utils.findRequiredView(source, R.id.mImgback, "field 'mImgback' and method 'onClick'");
        // castView checks the found view against ImageView and throws with the field name if it
        // differs.
        target.mImgback = Utils.castView(view, R.id.mImgback, "field 'mImgback'", ImageView.class);
        view7f0a0140 = view;
        // DebouncingOnClickListener drops a second click that arrives before it re-enables itself
        // on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the final target parameter, not the field, so it still
                // refers to the activity after unbind clears this.target.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvText, "field 'mIvText' and method 'onClick'");
        target.mIvText = Utils.castView(view, R.id.mIvText, "field 'mIvText'", ImageView.class);
        view7f0a014c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain lookups such as the toolbar and main layout get no listener and therefore need no
        // view field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mMainLL = Utils.findRequiredViewAsType(source, R.id.mMainLL, "field 'mMainLL'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mIvExport, "field 'mIvExport' and method 'onClick'");
        target.mIvExport = Utils.castView(view, R.id.mIvExport, "field 'mIvExport'", ImageView.class);
        view7f0a0146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImgPlay, "field 'mImgPlay' and method 'onClick'");
        target.mImgPlay = Utils.castView(view, R.id.mImgPlay, "field 'mImgPlay'", ImageView.class);
        view7f0a013f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEditTags = Utils.findRequiredViewAsType(source, R.id.mEditTags, "field 'mEditTags'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mIvClose, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = Utils.castView(view, R.id.mIvClose, "field 'mIvClose'", ImageView.class);
        view7f0a0144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvApply, "field 'mIvApply' and method 'onClick'");
        target.mIvApply = Utils.castView(view, R.id.mIvApply, "field 'mIvApply'", ImageView.class);
        view7f0a0141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the bound views and click listeners so the activity's view fields and the listeners
     * no longer keep each other reachable.
     */
    @Override
    public void unbind() {
        StickerEditorActivity target = this.target;
        // A second unbind fails here with IllegalStateException instead of clearing views a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the work below, so even if a later step throws, a repeat
        // call is still rejected.
        this.target = null;

        // Every view field set in the constructor is nulled on the activity; any use of them after
        // this point sees null.
        target.mLottieView = null;
        target.mCardView = null;
        target.mTextSwitch = null;
        target.mViewFlipper = null;
        target.mFontFlipper = null;
        target.mTextFlipper = null;
        target.mTabEditingOptions = null;
        target.mTabFontEdit = null;
        target.mTabColorEdit = null;
        target.mTabSizeEdit = null;
        target.mSlideTextSize = null;
        target.mSlideBorderSize = null;
        target.mRecyclerTags = null;
        target.mRecycleFont = null;
        target.mRecycleTextColor = null;
        target.mRecycleBGColor = null;
        target.mRecycleBorderColor = null;
        target.mRelBottomTabs = null;
        target.mRelFontOptions = null;
        target.mRelEditingOptions = null;
        target.mImgback = null;
        target.mIvText = null;
        target.toolbar = null;
        target.mMainLL = null;
        target.mIvExport = null;
        target.mImgPlay = null;
        target.mEditTags = null;
        target.mIvClose = null;
        target.mIvApply = null;

        // Removing each listener drops the anonymous listener that holds the activity, and nulling
        // the field drops this object's hold on the view.
        view7f0a0140.setOnClickListener(null);
        view7f0a0140 = null;
        view7f0a014c.setOnClickListener(null);
        view7f0a014c = null;
        view7f0a0146.setOnClickListener(null);
        view7f0a0146 = null;
        view7f0a013f.setOnClickListener(null);
        view7f0a013f = null;
        view7f0a0144.setOnClickListener(null);
        view7f0a0144 = null;
        view7f0a0141.setOnClickListener(null);
        view7f0a0141 = null;
    }
}
