/*
 * Shows one media file on a pager page and lets the user play, share, favourite or delete it.
 * onCreateView binds the views through ButterKnife and takes the host activity as
 * PageDeleteListener. It then attaches touch, completion and error listeners to the VideoView,
 * asks FavoriteDbHelper whether videoPath is a favourite, and calls reloadMedia. videoPath and
 * isVideo must be set before the view is created, because both are read there. onViewClick routes
 * the play, share, favourite and delete buttons, and isPlaying and isFav are the state these steps
 * share with the listener classes.
 */
package com.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.editor.listeners.PageDeleteListener;
import app.favorite.FavoriteDbHelper;
import app.video.listener.DeleteClickListener;
import app.video.listener.DismissClickListener;
import app.video.listener.TouchPlayPauseListener;
import app.video.listener.VideoCompletionListener;
import app.video.listener.VideoErrorListener;

import base.utils.AppUtils;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.android.Ads.AppOpenManager;
import com.android.fileprovider.FileUriHelper;
import com.android.gifun.R;
import com.android.utility.Gifclass.GIFView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * One page of VideoViewerActivity: plays the video or GIF at videoPath, and shares, favourites
 * or deletes it. The page starts paused; a touch or the play button plays it.
 */
public class MyVideosFragment extends Fragment {

    public VideoView mVideoView;
    public ImageView mImgBtPlay;
    public ImageView mIvFav;
    public LinearLayout mLLDelete, mLLShare, mLLFav;
    public FrameLayout placeholder;
    public CardView mCardGif, mCardVideo;
    public GIFView mGifView;
    public LottieAnimationView mLottieProcess, mLottieProcessGif;
    public Context context;
    public PageDeleteListener listener;
    public boolean isPlaying;
    public boolean isFav;
    /** The file's path. */
    public String videoPath;
    /** true for a video, false for a GIF. */
    public boolean isVideo;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_my_videos, viewGroup, false);
        ButterKnife.bind(this, view);
        context = getContext();
        // The host activity must implement PageDeleteListener, or this cast throws when the view
        // is created.
        listener = (PageDeleteListener) getActivity();
        mVideoView.setOnTouchListener(new TouchPlayPauseListener(this));
        mVideoView.setOnCompletionListener(new VideoCompletionListener(this));
        mVideoView.setOnErrorListener(new VideoErrorListener(this));
        FavoriteDbHelper favoriteDbHelper = new FavoriteDbHelper(context);
        favoriteDbHelper.open();
        // Favourite state is a membership test on the whole stored list, so the stored path must
        // equal videoPath exactly.
        isFav = favoriteDbHelper.getFavorites().contains(videoPath);
        favoriteDbHelper.close();
        mIvFav.setImageResource(isFav ? R.drawable.ic_fev_fill : R.drawable.ic_fev_normal);
        reloadMedia(this);
        return view;
    }

    /** Shows the file in the video or the GIF card; nothing loads when the file is missing. */
    public static void reloadMedia(final MyVideosFragment fragment) {
        // Both cards are switched before the existence check, so a missing file still shows the
        // card for its type, only empty.
        File file = new File(fragment.videoPath);
        fragment.mCardVideo.setVisibility(fragment.isVideo ? View.VISIBLE : View.GONE);
        fragment.mCardGif.setVisibility(fragment.isVideo ? View.GONE : View.VISIBLE);
        if (!file.exists()) {
            return;
        }
        if (fragment.isVideo) {
            // Each reload resets the page to paused with the play button shown, so the next play
            // tap flips isPlaying from false to true.
            fragment.isPlaying = false;
            fragment.mImgBtPlay.setVisibility(View.VISIBLE);
            fragment.mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    fragment.mLottieProcess.setVisibility(View.GONE);
                    fragment.placeholder.setVisibility(View.GONE);
                    // shows the first frame until played
                    fragment.mVideoView.seekTo(1);
                }
            });
            // Preparation of the new source starts here; when it is ready, the listener set above
            // hides the spinner and the placeholder.
            fragment.mVideoView.setVideoURI(Uri.fromFile(file));
        } else {
            try {
                // The GIF spinner is hidden before decoding; GIFView reads the whole stream and
                // closes it itself.
                fragment.mLottieProcessGif.setVisibility(View.GONE);
                fragment.mGifView.setGifResource(new FileInputStream(file));
            } catch (FileNotFoundException e) {
                Log.e("MyVideosFragment", "GIF not readable", e);
            }
        }
    }

    public void onViewClick(View view) {
        // The tap is ignored whenever AppUtils.isFastClick returns true.
        if (AppUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.mImgBtPlay) {
            // Example: isPlaying goes from false to true, the button hides and start() runs. The
            // next tap sets it to false, shows the button and calls pause().
            isPlaying = !isPlaying;
            mImgBtPlay.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
            if (isPlaying) {
                mVideoView.start();
            } else {
                mVideoView.pause();
            }
        } else if (id == R.id.mLLShare) {
            shareMedia();
        } else if (id == R.id.mLLFav) {
            manageFavorite();
        } else if (id == R.id.mLLDelete) {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);
            AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).create();
            // The delete button's listener gets the file and the dialog, while cancel gets only
            // the dialog to dismiss.
            dialogView.findViewById(R.id.mBtDelete).setOnClickListener(new DeleteClickListener(this, new File(videoPath), dialog));
            dialogView.findViewById(R.id.mBtCancel).setOnClickListener(new DismissClickListener(this, dialog));
            dialog.show();
        }
    }

    private void shareMedia() {
        File file = new File(videoPath);
        // The event name is a prefix chosen by media type plus AppUtils.getFileTitle of the file
        // name, for example "CaptionShare_" followed by the title for a video.
        AppUtils.logEvent(context, (isVideo ? "CaptionShare_" : "EmojiShare_") + AppUtils.getFileTitle(file.getName()));
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(isVideo ? "video/*" : "image/gif");
            if (AppUtils.isShareTextEnabled(context)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareText());
            }
            // The file is sent as a content URI from FileUriHelper, and the read-grant flag lets
            // the receiving app open it.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileUriHelper.getUriForFile(context, file));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share"));
            // This is set only after the chooser has started; any exception above is logged and
            // leaves it unchanged.
            AppOpenManager.skipNextShow = true;
        } catch (Exception e) {
            Log.e("MyVideosFragment", "share failed", e);
        }
    }

    private void manageFavorite() {
        FavoriteDbHelper favoriteDbHelper = new FavoriteDbHelper(context);
        favoriteDbHelper.open();
        // The animation plays whether the file is being added or removed.
        mIvFav.startAnimation(AnimationUtils.loadAnimation(context, R.anim.like_anim));
        if (isFav) {
            favoriteDbHelper.removeFavorite(videoPath);
        } else {
            favoriteDbHelper.addFavorite(videoPath);
        }
        favoriteDbHelper.close();
        // isFav flips only after the database write, and the icon follows the new value.
        isFav = !isFav;
        mIvFav.setImageResource(isFav ? R.drawable.ic_fev_fill : R.drawable.ic_fev_normal);
    }
}
