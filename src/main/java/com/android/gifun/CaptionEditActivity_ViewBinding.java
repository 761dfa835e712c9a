/*
 * Binds the caption editor's views to the activity's fields, routes their touch and click events
 * to the activity, and undoes all of it in unbind. The constructor finds each view in a root view
 * and stores typed references on the activity. Every view that got a listener is also kept in its
 * own field here, so unbind can detach it later. Seven click targets go to the activity's single
 * onClick, and the Lottie view's touches go to onViewTouch. target doubles as a bound flag: unbind
 * clears it, and a second unbind throws.
 */
package com.android.gifun;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

public class CaptionEditActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. It is non-null from construction until unbind, which checks it to
     * tell whether unbinding already happened.
     */
    public CaptionEditActivity target;
    /**
     * Each of these holds a view that was given a listener. They are kept only so unbind can
     * remove the listeners and drop the views.
     */
    public View btChangeView;
    public View imgPlayView;
    public View imgbackView;
    public View ivCapEditView;
    public View ivExportView;
    public View ivTextView;
    public View ivVolumeView;
    public View lottieView;


    /**
     * Uses the window's decor view as the root, so ids are searched across the whole window,
     * content included. setContentView must already have run, or the required lookups fail.
     */
    public CaptionEditActivity_ViewBinding(CaptionEditActivity captionEditActivity) {
        this(captionEditActivity, captionEditActivity.getWindow().getDecorView());
    }

    /**
     * The annotation silences the lint warning about setting a touch listener on a view without
     * performClick handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    public CaptionEditActivity_ViewBinding(final CaptionEditActivity captionEditActivity, View view) {
        this.target = captionEditActivity;
        // Each required lookup throws with its description text when the id is absent or the view
        // has another type. Construction therefore either binds every field or stops part way with
        // the earlier fields already set.
        captionEditActivity.mTabEditingOptions = Utils.findRequiredViewAsType(view, R.id.mTabEditingOptions, "field 'mTabEditingOptions'", TabLayout.class);
        captionEditActivity.mTabFontEdit = Utils.findRequiredViewAsType(view, R.id.mTabFontEdit, "field 'mTabFontEdit'", TabLayout.class);
        captionEditActivity.mTabColorEdit = Utils.findRequiredViewAsType(view, R.id.mTabColorEdit, "field 'mTabColorEdit'", TabLayout.class);
        captionEditActivity.mTabSizeEdit = Utils.findRequiredViewAsType(view, R.id.mTabSizeEdit, "field 'mTabSizeEdit'", TabLayout.class);
        captionEditActivity.mViewFlipper = Utils.findRequiredViewAsType(view, R.id.mViewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
        captionEditActivity.mFontFlipper = Utils.findRequiredViewAsType(view, R.id.mFontFlipper, "field 'mFontFlipper'", ViewFlipper.class);
        captionEditActivity.mRelBottomTabs = Utils.findRequiredViewAsType(view, R.id.mRelBottomTabs, "field 'mRelBottomTabs'", RelativeLayout.class);
        captionEditActivity.mRelFontOptions = Utils.findRequiredViewAsType(view, R.id.mRelFontOptions, "field 'mRelFontOptions'", RelativeLayout.class);
        captionEditActivity.mRelEditingOptions = Utils.findRequiredViewAsType(view, R.id.mRelEditingOptions, "field 'mRelEditingOptions'", RelativeLayout.class);
        captionEditActivity.mSlideTextSize = Utils.findRequiredViewAsType(view, R.id.mSlideTextSize, "field 'mSlideTextSize'", Slider.class);
        captionEditActivity.mSlideBorderSize = Utils.findRequiredViewAsType(view, R.id.mSlideBorderSize, "field 'mSlideBorderSize'", Slider.class);
        // A view with a listener is found once as a plain View and cast for the activity field.
        // The same object is both listened to and stored here.
        View findRequiredView = Utils.findRequiredView(view, R.id.mLottieView, "field 'mLottieView' and method 'onViewTouch'");
        captionEditActivity.mLottieView = Utils.castView(findRequiredView, R.id.mLottieView, "field 'mLottieView'", LottieAnimationView.class);
        this.lottieView = findRequiredView;
        findRequiredView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning onViewTouch's result tells the view whether the touch was consumed.
                // True stops the event here, and false lets the view's own touch handling run.
                return captionEditActivity.onViewTouch(view);
            }
        });
        captionEditActivity.mCardView = Utils.findRequiredViewAsType(view, R.id.mCardView, "field 'mCardView'", CardView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.mImgPlay, "field 'mImgPlay' and method 'onClick'");
        captionEditActivity.mImgPlay = Utils.castView(findRequiredView2, R.id.mImgPlay, "field 'mImgPlay'", ImageView.class);
        this.imgPlayView = findRequiredView2;
        // Every click target uses ButterKnife's debouncing listener, which drops clicks arriving
        // in quick succession. The shared onClick receives the clicked view to tell the targets
        // apart.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                captionEditActivity.onClick(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.mIvVolume, "field 'mIvVolume' and method 'onClick'");
        captionEditActivity.mIvVolume = Utils.castView(findRequiredView3, R.id.mIvVolume, "field 'mIvVolume'", ImageView.class);
        this.ivVolumeView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                captionEditActivity.onClick(view);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.mIvCapEdit, "field 'mIvCapEdit' and method 'onClick'");
        captionEditActivity.mIvCapEdit = Utils.castView(findRequiredView4, R.id.mIvCapEdit, "field 'mIvCapEdit'", ImageView.class);
        this.ivCapEditView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                captionEditActivity.onClick(view);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.mImgback, "field 'mImgback' and method 'onClick'");
        captionEditActivity.mImgback = Utils.castView(findRequiredView5, R.id.mImgback, "field 'mImgback'", ImageView.class);
        this.imgbackView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                captionEditActivity.onClick(view);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.mIvText, "field 'mIvText' and method 'onClick'");
        captionEditActivity.mIvText = Utils.castView(findRequiredView6, R.id.mIvText, "field 'mIvText'", ImageView.class);
        this.ivTextView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                captionEditActivity.onClick(view);
            }
        });
        // toolbar, mMainLL and mRelMain are bound as fields only, with no listener.
        captionEditActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        captionEditActivity.mMainLL = Utils.findRequiredViewAsType(view, R.id.mMainLL, "field 'mMainLL'", RelativeLayout.class);
        captionEditActivity.mRelMain = Utils.findRequiredViewAsType(view, R.id.mRelMain, "field 'mRelMain'", RelativeLayout.class);
        View findRequiredView7 = Utils.findRequiredView(view, R.id.mIvExport, "field 'mIvExport' and method 'onClick'");
        captionEditActivity.mIvExport = Utils.castView(findRequiredView7, R.id.mIvExport, "field 'mIvExport'", ImageView.class);
        this.ivExportView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                captionEditActivity.onClick(view);
            }
        });
        // mLLImgRecyl and mRelAddMusic are both cast to LinearLayout, so the layout must use that
        // type for both ids, or the cast fails at bind time.
        captionEditActivity.mTxtMusicnm = Utils.findRequiredViewAsType(view, R.id.mTxtMusicnm, "field 'mTxtMusicnm'", TextView.class);
        captionEditActivity.mLLImgRecyl = Utils.findRequiredViewAsType(view, R.id.mLLImgRecyl, "field 'mLLImgRecyl'", LinearLayout.class);
        captionEditActivity.mRelAddMusic = Utils.findRequiredViewAsType(view, R.id.mRelAddMusic, "field 'mRelAddMusic'", LinearLayout.class);
        captionEditActivity.mRecycleLottie = Utils.findRequiredViewAsType(view, R.id.mRecycleLottie, "field 'mRecycleLottie'", RecyclerView.class);
        captionEditActivity.mRecycleFont = Utils.findRequiredViewAsType(view, R.id.mRecycleFont, "field 'mRecycleFont'", RecyclerView.class);
        captionEditActivity.mRecycleTextColor = Utils.findRequiredViewAsType(view, R.id.mRecycleTextColor, "field 'mRecycleTextColor'", RecyclerView.class);
        captionEditActivity.mRecycleBGColor = Utils.findRequiredViewAsType(view, R.id.mRecycleBGColor, "field 'mRecycleBGColor'", RecyclerView.class);
        captionEditActivity.mRecycleBorderColor = Utils.findRequiredViewAsType(view, R.id.mRecycleBorderColor, "field 'mRecycleBorderColor'", RecyclerView.class);
        // mBtChange has no activity field. The description names only the method, and the view is
        // kept here just so its listener can be removed later.
        View findRequiredView8 = Utils.findRequiredView(view, R.id.mBtChange, "method 'onClick'");
        this.btChangeView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                captionEditActivity.onClick(view);
            }
        });
    }

    /**
     * Releases what the constructor set up in three stages: it clears target, nulls every activity
     * field, then detaches and drops each view that has a listener.
     */
    public void unbind() {
        CaptionEditActivity captionEditActivity = this.target;
        if (captionEditActivity != null) {
            // Clearing target first marks the bindings as released before any field is touched.
            this.target = null;
            // Nulling these fields stops the activity from holding on to the views after
            // unbinding.
            captionEditActivity.mTabEditingOptions = null;
            captionEditActivity.mTabFontEdit = null;
            captionEditActivity.mTabColorEdit = null;
            captionEditActivity.mTabSizeEdit = null;
            captionEditActivity.mViewFlipper = null;
            captionEditActivity.mFontFlipper = null;
            captionEditActivity.mRelBottomTabs = null;
            captionEditActivity.mRelFontOptions = null;
            captionEditActivity.mRelEditingOptions = null;
            captionEditActivity.mSlideTextSize = null;
            captionEditActivity.mSlideBorderSize = null;
            captionEditActivity.mLottieView = null;
            captionEditActivity.mCardView = null;
            captionEditActivity.mImgPlay = null;
            captionEditActivity.mIvVolume = null;
            captionEditActivity.mIvCapEdit = null;
            captionEditActivity.mImgback = null;
            captionEditActivity.mIvText = null;
            captionEditActivity.toolbar = null;
            captionEditActivity.mMainLL = null;
            captionEditActivity.mRelMain = null;
            captionEditActivity.mIvExport = null;
            captionEditActivity.mTxtMusicnm = null;
            captionEditActivity.mLLImgRecyl = null;
            captionEditActivity.mRelAddMusic = null;
            captionEditActivity.mRecycleLottie = null;
            captionEditActivity.mRecycleFont = null;
            captionEditActivity.mRecycleTextColor = null;
            captionEditActivity.mRecycleBGColor = null;
            captionEditActivity.mRecycleBorderColor = null;
            // Each listener is an anonymous class that captures the activity, so removing it
            // breaks the link from the view back to the activity. The touch listener is removed
            // with setOnTouchListener and the others with setOnClickListener.
            this.lottieView.setOnTouchListener(null);
            this.lottieView = null;
            this.imgPlayView.setOnClickListener(null);
            this.imgPlayView = null;
            this.ivVolumeView.setOnClickListener(null);
            this.ivVolumeView = null;
            this.ivCapEditView.setOnClickListener(null);
            this.ivCapEditView = null;
            this.imgbackView.setOnClickListener(null);
            this.imgbackView = null;
            this.ivTextView.setOnClickListener(null);
            this.ivTextView = null;
            this.ivExportView.setOnClickListener(null);
            this.ivExportView = null;
            this.btChangeView.setOnClickListener(null);
            this.btChangeView = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
