/*
 * Looks up the views of the fragment's layout by resource id, stores them in the fragment's fields
 * and wires four of them to the fragment's onViewClick handler. All binding happens in the
 * constructor, so the given root view must already hold every listed id. Each lookup is required,
 * and ButterKnife's Utils throws when an id is missing or the view has another type. The play
 * button and the delete, share and favourite rows all share one handler, which receives the
 * clicked view to tell them apart.
 */
package com.android.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.android.gifun.R;
import com.android.utility.Gifclass.GIFView;

public class MyVideosFragment_ViewBinding implements Unbinder {
    /**
     * Each of these holds a view that was given a listener, kept next to the fragment's own typed
     * field for the same view.
     */
    public View imgBtPlayView;
    public View llDeleteView;
    public View llShareView;
    public View llFavView;

    public MyVideosFragment_ViewBinding(final MyVideosFragment myVideosFragment, View view) {
        myVideosFragment.mVideoView = Utils.findRequiredViewAsType(view, R.id.mVideoView, "field 'mVideoView'", VideoView.class);
        // A clickable view is fetched once as a plain View, cast for the fragment's field, and the
        // same object gets the listener. The description names both the field and the method, so a
        // failed lookup reports both.
        View findRequiredView = Utils.findRequiredView(view, R.id.mImgBtPlay, "field 'mImgBtPlay' and method 'onViewClick'");
        myVideosFragment.mImgBtPlay = Utils.castView(findRequiredView, R.id.mImgBtPlay, "field 'mImgBtPlay'", ImageView.class);
        this.imgBtPlayView = findRequiredView;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // rapid double tap reaches onViewClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                myVideosFragment.onViewClick(view);
            }
        });
        // mIvFav is bound only as a field. Taps on the favourite row reach the handler through
        // mLLFav below.
        myVideosFragment.mIvFav = Utils.findRequiredViewAsType(view, R.id.mIvFav, "field 'mIvFav'", ImageView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.mLLDelete, "field 'mLLDelete' and method 'onViewClick'");
        myVideosFragment.mLLDelete = Utils.castView(findRequiredView2, R.id.mLLDelete, "field 'mLLDelete'", LinearLayout.class);
        this.llDeleteView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                myVideosFragment.onViewClick(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.mLLShare, "field 'mLLShare' and method 'onViewClick'");
        myVideosFragment.mLLShare = Utils.castView(findRequiredView3, R.id.mLLShare, "field 'mLLShare'", LinearLayout.class);
        this.llShareView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                myVideosFragment.onViewClick(view);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.mLLFav, "field 'mLLFav' and method 'onViewClick'");
        myVideosFragment.mLLFav = Utils.castView(findRequiredView4, R.id.mLLFav, "field 'mLLFav'", LinearLayout.class);
        this.llFavView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                myVideosFragment.onViewClick(view);
            }
        });
        // These remaining views get no listener: the placeholder frame, the GIF and video cards,
        // the GIF view and the two Lottie progress animations.
        myVideosFragment.placeholder = Utils.findRequiredViewAsType(view, R.id.placeholder, "field 'placeholder'", FrameLayout.class);
        myVideosFragment.mCardGif = Utils.findRequiredViewAsType(view, R.id.mCardGif, "field 'mCardGif'", CardView.class);
        myVideosFragment.mCardVideo = Utils.findRequiredViewAsType(view, R.id.mCardVideo, "field 'mCardVideo'", CardView.class);
        myVideosFragment.mGifView = Utils.findRequiredViewAsType(view, R.id.mGifView, "field 'mGifView'", GIFView.class);
        myVideosFragment.mLottieProcess = Utils.findRequiredViewAsType(view, R.id.mLottieProcess, "field 'mLottieProcess'", LottieAnimationView.class);
        myVideosFragment.mLottieProcessGif = Utils.findRequiredViewAsType(view, R.id.mLottieProcessGif, "field 'mLottieProcessGif'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
    }
}
