/*
 * Full-screen viewer for one saved item, either a video in a VideoView or a GIF in a GIFView,
 * picked from a list passed in the launching intent. initView reads the intent extras first; init
 * then shows the matching card, loads the media and sets the touch, completion and error
 * listeners. The bottom bar toggles the item's favorite row through FavoriteDbHelper, shares the
 * file with an analytics event, or goes back. isPlay is the single playback flag that the screen
 * tap, the play button and the completion listener all read or flip. isFav starts true with the
 * filled icon showing, so the first favorite tap removes the item.
 */
package com.android.gifun;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import base.utils.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.android.Ads.AppOpenManager;
import app.favorite.FavoriteDbHelper;
import com.android.fileprovider.FileUriHelper;
import com.android.utility.Gifclass.GIFView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class FavViewerActivity extends BaseActivity {

    @BindView(R.id.mLLFav)
    public LinearLayout mLLFav;
    @BindView(R.id.mLLShare)
    public LinearLayout mLLShare;
    @BindView(R.id.mLLDelete)
    public LinearLayout mLLDelete;
    @BindView(R.id.mImgback)
    public ImageView mImgback;
    @BindView(R.id.mImgBtPlay)
    public ImageView mImgBtPlay;
    @BindView(R.id.mIvFav)
    public ImageView mIvFav;
    @BindView(R.id.mVideoView)
    public VideoView mVideoView;
    @BindView(R.id.mGifView)
    public GIFView mGifView;
    @BindView(R.id.mCardVideo)
    public CardView mCardVideo;
    @BindView(R.id.mCardGif)
    public CardView mCardGif;
    @BindView(R.id.mLottieProcess)
    public LottieAnimationView mLottieProcess;
    @BindView(R.id.mLottieProcessGif)
    public LottieAnimationView mLottieProcessGif;
    @BindView(R.id.mTxtTitle)
    public TextView mTxtTitle;
    @BindView(R.id.placeholder)
    public FrameLayout placeholder;

    /**
     * True while the video plays or is about to start. Pausing sets it false and shows the play
     * button, and starting sets it true and hides the button.
     */
    public boolean isPlay = true;
    /**
     * Index into videoList, read from the "videoposition" extra.
     */
    public int currentPos = 0, seekTo;
    public String videoPath;
    public boolean isVideo;
    /**
     * Starts true to match the filled icon set in init. manageFaverite flips it on each tap; it is
     * never read back from the database.
     */
    public boolean isFav = true;
    public Context mContext;
    public ArrayList<String> videoList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fav_viewer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getIntentData();
        init();
    }

    private void ShareMedia(String path, boolean isVideo) {
        Uri uri;
        // The event is logged before the share is built, so it is recorded even when getting the
        // Uri or starting the chooser throws.
        mShareEventMethod(path, isVideo);
        try {
            uri = FileUriHelper.getUriForFile(mContext, new File(path));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            // The MIME type follows isVideo: any video type for videos, image/gif otherwise.
            shareIntent.setType(isVideo ? "video/*" : "image/gif");

            if (AppUtils.isShareTextEnabled(mContext))
                shareIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareText());

            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Share the image "));
            // Reached only when startActivity did not throw. The catch shows a toast and leaves
            // the flag unset.
            AppOpenManager.skipNextShow = true;
        } catch (Exception e) {
            Toast.makeText(mContext, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run before init, which loads videoPath. isVideo defaults to true when its extra is
     * absent, and videoPath is the list entry at videoposition, which defaults to 0.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            currentPos = getIntent().getIntExtra("videoposition", 0);
            isVideo = getIntent().getBooleanExtra("isVideo", true);
            videoList = getIntent().getStringArrayListExtra("videolist");
            videoPath = videoList.get(currentPos);
        }
    }

    private void init() {
        mContext = this;
        mTxtTitle.setText("");
        // Raised so the loading animation stays above the video surface until onPrepared hides it.
        mLottieProcess.bringToFront();
        if (isVideo) {
            mCardVideo.setVisibility(View.VISIBLE);
            mCardGif.setVisibility(View.GONE);
        } else {
            mCardVideo.setVisibility(View.GONE);
            mCardGif.setVisibility(View.VISIBLE);
        }
        setupVideo();
        mIvFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_fev_fill));

        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // When isFastClick() is true, the touch is left unconsumed and playback is not toggled.
                if (AppUtils.isFastClick())
                    return false;
                if (isPlay) {
                    mImgBtPlay.setVisibility(View.VISIBLE);
                    mVideoView.pause();
                    isPlay = false;
                } else {
                    mImgBtPlay.setVisibility(View.GONE);
                    mVideoView.start();
                    isPlay = true;
                }
                // Returning true consumes the touch once playback has been toggled.
                return true;
            }
        });

        // Once playback ends isPlay is false, so the next tap or play press calls start(), which
        // plays a completed video again from its beginning.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mImgBtPlay.setVisibility(View.VISIBLE);
                isPlay = false;
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Returning false lets the video view tell the user it cannot play the file, then
                // call the completion listener, which shows the play button.
                mLottieProcess.setVisibility(View.GONE);
                return false;
            }
        });
    }

    @OnClick({R.id.mImgback, R.id.mImgBtPlay, R.id.mLLDelete, R.id.mLLShare, R.id.mLLFav})
    public void onViewClick(View view) {
        // Each case first drops rapid repeats through AppUtils.isFastClick. The play case uses
        // break and the others use return, and both end the method the same way.
        switch (view.getId()) {
            case R.id.mImgback:
                if (AppUtils.isFastClick())
                    return;
                onBackPressed();
                break;
            case R.id.mImgBtPlay:
                if (AppUtils.isFastClick())
                    break;
                // The same toggle as the video touch listener, so both controls share one isPlay
                // state.
                if (isPlay) {
                    mImgBtPlay.setVisibility(View.VISIBLE);
                    mVideoView.pause();
                    isPlay = false;
                } else {
                    mImgBtPlay.setVisibility(View.GONE);
                    mVideoView.start();
                    isPlay = true;
                }
                break;
            case R.id.mLLFav:
                if (AppUtils.isFastClick())
                    return;
                manageFaverite(videoPath);
                break;
            case R.id.mLLShare:
                if (AppUtils.isFastClick())
                    return;
                ShareMedia(videoPath, isVideo);
                break;
            case R.id.mLLDelete:
                if (AppUtils.isFastClick())
                    return;
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The analytics event name is the file name after getFileTitle, prefixed "CaptionShare_" for video and
     * "EmojiShare_" otherwise.
     */
    private void mShareEventMethod(String path, boolean isVideo) {
        File file = new File(path);
        String cropFileName = AppUtils.getFileTitle(file.getName());
        if (isVideo) {
            AppUtils.logEvent(mContext, "CaptionShare_" + cropFileName);
        } else {
            AppUtils.logEvent(mContext, "EmojiShare_" + cropFileName);
        }

    }


    private void manageFaverite(String path) {
        // A helper is opened on each tap and closed after the single add or remove, so no
        // connection is held between taps.
        FavoriteDbHelper mFavoriteDbHelper = new FavoriteDbHelper(mContext);
        mFavoriteDbHelper.open();
        Animation mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.like_anim);
        mIvFav.startAnimation(mAnimation);
        // The database change follows isFav, not a stored lookup. True removes the path and shows
        // the empty icon; false adds it back and shows the filled one.
        if (isFav) {
            mFavoriteDbHelper.removeFavorite(path);
            mIvFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_fev_normal));
            isFav = false;
        } else {
            mFavoriteDbHelper.addFavorite(path);
            mIvFav.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_fev_fill));
            isFav = true;
        }
        mFavoriteDbHelper.close();
    }

    private void setupVideo() {
        // If the path is rejected by isEmpty or the file is missing, nothing loads and the loaders
        // stay visible.
        if (!AppUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
            if (isVideo) {
                mCardVideo.setVisibility(View.VISIBLE);
                mCardGif.setVisibility(View.GONE);
                Uri uri = Uri.parse(videoPath);
                mVideoView.setVideoURI(uri);
                mVideoView.requestFocus();
                // Playback starts as soon as the video is prepared, and the loader, play button
                // and placeholder are hidden then. isPlay is already true to match.
                mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mVideoView.start();
                        mLottieProcess.setVisibility(View.GONE);
                        mImgBtPlay.setVisibility(View.GONE);
                        placeholder.setVisibility(View.GONE);
                    }
                });
            } else {
                mCardVideo.setVisibility(View.GONE);
                mCardGif.setVisibility(View.VISIBLE);
                File imageFile = new File(videoPath);
                if (imageFile.exists()) {
                    try {
                        // The GIF loader is hidden before the stream is opened, so it is gone even
                        // if opening fails.
                        mLottieProcessGif.setVisibility(View.GONE);
                        final BufferedInputStream bis = new BufferedInputStream(new FileInputStream(imageFile), 16384);
                        // Marking at the start lets a later reset() on this stream go back to the
                        // first byte, as long as no more than 16384 bytes were read since; the
                        // buffer has the same size.
                        bis.mark(16384);
                        mGifView.setGifResource(bis);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            }

        }
    }

}
