/*
 * Displays one finished clip, either as a video in a VideoView or as a GIF in GIFView, and lets
 * the user play or pause it, mark it as a favorite, and share it to WhatsApp, Instagram, Facebook
 * or any app. initView places a small banner ad and then calls findView, which reads the
 * "outputVideo" path and the "isVideo" flag from the launching Intent and chooses which card to
 * show. The touch listener, the play button, the completion listener and the lifecycle methods all
 * share the isPlay flag. seekTo carries the playback position from onPause to onResume. Each share
 * path builds an ACTION_SEND intent with a content Uri from FileUriHelper and then sets
 * AppOpenManager.skipNextShow.
 */
package com.android.gifun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import base.utils.AppUtils;

import app.ads.SmallAdRefreshManager;
import app.favorite.FavoriteDbHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.android.Ads.AppOpenManager;
import com.android.utility.Gifclass.GIFView;

import com.android.fileprovider.FileUriHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ShareVideoActivity extends BaseActivity {
    @BindView(R.id.mImgBack)
    public ImageView mImgBack;

    @BindView(R.id.mImgBtPlay)
    public ImageView mImgPlay;

    @BindView(R.id.imgSavedWupShare)
    public ImageView imgSavedWupShare;

    @BindView(R.id.imgSavedShare)
    public ImageView imgSavedShare;

    @BindView(R.id.imgSavedInstaShare)
    public ImageView imgSavedInstaShare;

    @BindView(R.id.imgSavedFbShare)
    public ImageView imgSavedFbShare;

    @BindView(R.id.mImgHome)
    public ImageView mImgHome;

    @BindView(R.id.mVideoView)
    public VideoView mVideoView;

    @BindView(R.id.mGifView)
    public GIFView mGifView;

    @BindView(R.id.mLottieProcess)
    public LottieAnimationView mProcessBar;

    @BindView(R.id.mCardVideo)
    public CardView mCardVideo;

    @BindView(R.id.mCardGif)
    public CardView mCardGif;

    @BindView(R.id.mIvFavStic)
    public ImageView mIvFavStic;

    @BindView(R.id.mIvFavCap)
    public ImageView mIvFavCap;

    /**
     * Set to this in findView and null before that, so anything that uses it, such as
     * AppUtils.onScreenOpened in initView, must run after findView.
     */
    public Context mContext;
    public String videoPath;
    /**
     * isPlay starts true to match the autoplay started in onPrepared. isFav starts false every
     * time the screen opens and is never read from the database, so the first favorite tap always
     * adds. isVideo comes from the Intent.
     */
    public boolean isPlay = true, isFav = false,isVideo;
    /**
     * Position in milliseconds, saved by onPause only while the video is playing. It stays 0 until
     * then, so an early onResume seeks to the start.
     */
    public int seekTo;

    /**
     * Needs the bound fields to be set. It calls getIntentData first so that videoPath and isVideo
     * are known before a card is chosen. When the path is null or the file does not exist, no
     * media is loaded, but the listeners are still attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void findView() {
        mContext = this;
        getIntentData();

        // With a null path neither card's visibility is changed, so both keep their layout values.
        if (videoPath != null) {
            if (isVideo) {
                mCardVideo.setVisibility(View.VISIBLE);
                mCardGif.setVisibility(View.GONE);

                if (new File(videoPath).exists()) {
                    // The Lottie progress animation stays visible for 500 ms and is then swapped
                    // for the play icon. The Handler is created on the main thread, so run() may
                    // touch views.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProcessBar.setVisibility(View.GONE);
                            mImgPlay.setVisibility(View.VISIBLE);

                            Uri videoPlay = Uri.parse(videoPath);
                            mVideoView.setVideoURI(videoPlay);
                            mVideoView.requestFocus();
                            // Playback starts on its own once the video is prepared, and the play
                            // icon that was just shown is hidden again.
                            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mVideoView.start();
                                    mImgPlay.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 500);
                }
            } else {
                mCardVideo.setVisibility(View.GONE);
                mCardGif.setVisibility(View.VISIBLE);

                File mFile = new File(videoPath);

                if (mFile.exists()) {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(mFile);
                        // A 16384-byte buffer with mark(16384) lets a later reset() return to the
                        // start of the file, provided no more than 16384 bytes have been read
                        // since the mark.
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream, 16384);
                        bufferedInputStream.mark(16384);
                        mGifView.setGifResource(bufferedInputStream);
                    } catch (FileNotFoundException e1) {

                        // exists() has already passed at this point, so this catches a file that
                        // exists but cannot be opened. No GIF is then shown.
                        e1.printStackTrace();

                    }
                }

            }
        }


        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Swallow playback errors so no error dialog is shown
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the completion listener is not
                // called and the play icon and isPlay stay as they were.
                return true;
            }
        });

        // This runs for every touch event, not just taps. Each event that passes
        // AppUtils.isFastClick toggles between play and pause. Returning false leaves a filtered
        // event unhandled.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (AppUtils.isFastClick())
                    return false;
                if (isPlay) {
                    mImgPlay.setVisibility(View.VISIBLE);
                    mVideoView.pause();
                    isPlay = false;
                } else {
                    mImgPlay.setVisibility(View.GONE);
                    mVideoView.start();
                    isPlay = true;
                }
                return true;
            }
        });

        // After the end of the clip, isPlay is false, so the next tap or play press calls start(),
        // which replays from the beginning.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mImgPlay.setVisibility(View.VISIBLE);
                isPlay = false;
            }
        });
    }

    /**
     * isVideo defaults to true when the extra is missing. Without "outputVideo", videoPath stays
     * null and findView loads nothing.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            videoPath = getIntent().getStringExtra("outputVideo");
            isVideo=getIntent().getBooleanExtra("isVideo",true);
        }
    }

    /**
     * This is the one handler for every clickable bound view. The binding's debouncing listeners
     * call it, and most cases add an AppUtils.isFastClick check.
     */
    @OnClick({R.id.mImgHome, R.id.mIvFavStic, R.id.mIvFavCap, R.id.imgSavedWupShare,
            R.id.imgSavedInstaShare, R.id.imgSavedFbShare, R.id.mImgBtPlay, R.id.imgSavedShare})
    public void onViewClick(View view) {
        // The play case has no isFastClick check. It toggles exactly as the touch listener does,
        // and both share isPlay, so each one sees the other's state.
        switch (view.getId()) {
            case R.id.mImgBtPlay:


                if (isPlay) {
                    mImgPlay.setVisibility(View.VISIBLE);
                    mVideoView.pause();
                    isPlay = false;
                } else {
                    mImgPlay.setVisibility(View.GONE);
                    mVideoView.start();
                    isPlay = true;
                }

                break;

            case R.id.imgSavedWupShare:
                if (AppUtils.isFastClick())
                    return;
                // The package check decides between sharing and a toast. mEventMethod logs the
                // share before the intent is sent.
                if (AppUtils.isAppInstalled(mContext, "com.whatsapp")) {
                    mEventMethod();
                    wupShare(videoPath);
                } else {
                    Toast.makeText(mContext, "Whatsapp not Installed", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imgSavedShare:
                if (AppUtils.isFastClick())
                    return;
                ShareImage(videoPath);

                break;

            case R.id.imgSavedInstaShare:
                if (AppUtils.isFastClick())
                    return;

                if (AppUtils.isAppInstalled(mContext, "com.instagram.android")) {
                    mEventMethod();
                    instaShare(videoPath);
                } else {
                    Toast.makeText(mContext, "Instagram not Installed", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imgSavedFbShare:
                if (AppUtils.isFastClick())
                    return;

                if (AppUtils.isAppInstalled(mContext, "com.facebook.katana")) {
                    mEventMethod();
                    FbShare(videoPath);
                } else {
                    Toast.makeText(mContext, "Facebook not Installed", Toast.LENGTH_SHORT).show();
                }

                break;

            // finish() only requests closing, so the database open, query and close below still
            // run during this call.
            case R.id.mImgHome:
                if (AppUtils.isFastClick())
                    return;
                finish();

                FavoriteDbHelper mfavsHelper = new FavoriteDbHelper(this);
                mfavsHelper.open();
                mfavsHelper.getFavorites().size();
                mfavsHelper.close();

                break;

            // mIvFavCap and mIvFavStic share the one isFav flag, but each case changes only its
            // own icon. For example, tapping Cap adds the favorite and sets isFav to true. A tap
            // on Stic then removes it, even though the Stic icon still shows the normal drawable.
            case R.id.mIvFavCap:
                if (AppUtils.isFastClick())
                    return;
                // Any exception in this case, including one from the database, is caught and
                // dropped. isFav and the icon then stay at whatever point was reached.
                try {
                    FavoriteDbHelper mFavsHelper = new FavoriteDbHelper(this);
                    mFavsHelper.open();

                    Animation favAnimCap = AnimationUtils.loadAnimation(mContext, R.anim.like_anim);
                    mIvFavCap.startAnimation(favAnimCap);
                    if (isFav) {
                        mFavsHelper.removeFavorite(videoPath);

                        mIvFavCap.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_fev_normal));
                        isFav = false;
                    } else {
                        // The event name is "CaptionFavorite_" followed by AppUtils.getFileTitle
                        // applied to the file's name.
                        AppUtils.logEvent(this, "CaptionFavorite_" + AppUtils.getFileTitle(new File(videoPath).getName()));
                        mFavsHelper.addFavorite(videoPath);

                        mIvFavCap.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_fev_fill));
                        isFav = true;
                    }
                    mFavsHelper.close();
                } catch (Exception e) {
                }

                break;
            case R.id.mIvFavStic:
                if (AppUtils.isFastClick())
                    return;
                // Unlike the Cap case, this has no try, so an exception from the database or
                // animation leaves the handler.
                FavoriteDbHelper mFavsHelper = new FavoriteDbHelper(this);
                mFavsHelper.open();

                Animation favAnimStic = AnimationUtils.loadAnimation(mContext, R.anim.like_anim);
                mIvFavStic.startAnimation(favAnimStic);

                if (isFav) {
                    mFavsHelper.removeFavorite(videoPath);

                    mIvFavStic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_fev_normal));

                    isFav = false;
                } else {
                    // The event name is "EmojiFavorite_" followed by the same file title.
                    AppUtils.logEvent(this, "EmojiFavorite_" + AppUtils.getFileTitle(new File(videoPath).getName()));

                    mFavsHelper.addFavorite(videoPath);
                    mIvFavStic.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_fev_fill));
                    isFav = true;
                }
                mFavsHelper.close();

                break;
        }
    }

    /**
     * The file is sent through a content Uri from FileUriHelper and limited to one package, but a
     * chooser is still shown. imagePath receives videoPath from every caller.
     */
    private void FbShare(String imagePath) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType(isVideo ? "video/*" : "image/gif");

        // The text extra is added only when isShareTextEnabled returns true, so a share may carry
        // just the stream.
        if (AppUtils.isShareTextEnabled(mContext)) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareText());
        }
        sendIntent.setPackage("com.facebook.katana");
        Uri uri =FileUriHelper.getUriForFile(mContext,new File(imagePath));
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sendIntent, "Share to"));
        // skipNextShow is a static field, reached through the class name. It is set after
        // startActivity returns, so a throw from startActivity leaves it unset.
        AppOpenManager.skipNextShow = true;
    }

    /**
     * Builds the same intent as FbShare except for the target package. It is reached only after
     * the Instagram install check in onViewClick.
     */
    private void instaShare(String imagePath) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType(isVideo ? "video/*" : "image/gif");

        if (AppUtils.isShareTextEnabled(mContext)) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareText());
        }

        sendIntent.setPackage("com.instagram.android");

        Uri uri = FileUriHelper.getUriForFile(mContext,new File(imagePath));
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sendIntent, "Share to"));
        AppOpenManager.skipNextShow = true;
    }

    /**
     * Builds the same intent as FbShare except for the target package. It is reached only after
     * the WhatsApp install check in onViewClick.
     */
    private void wupShare(String imagePath) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType(isVideo ? "video/*" : "image/gif");
        if (AppUtils.isShareTextEnabled(mContext)) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareText());
        }

        sendIntent.setPackage("com.whatsapp");
        Uri uri = FileUriHelper.getUriForFile(mContext,new File(imagePath));
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sendIntent, "Share to"));
        AppOpenManager.skipNextShow = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_video;
    }

    /**
     * The ad placeholder is filled before findView runs. findView must come before onScreenOpened,
     * because it is what sets mContext.
     */
    @Override
    public void initView(Bundle bundle) {
        FrameLayout mBannerSmall = (FrameLayout) this.findViewById(R.id.fl_adplaceholdersmall);
        SmallAdRefreshManager.loadAd(this, mBannerSmall);

        findView();
        System.gc();
        AppUtils.onScreenOpened(mContext);
    }

    @Override
    public void onBackPressed() {
        // mImgBack routes here too, so the back arrow and the system back key behave the same.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        System.gc();
        // mVideoView is cleared only while the video is playing. After that, the null checks in
        // onPause and onResume skip the view.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // mVideoView is nulled here only if it is still playing. onResume then never restarts it,
        // because it checks for null.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView = null;
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved only while the video plays. If the user paused it, seekTo keeps
        // its older value and isPlay is false, so onResume does nothing. Example: playing at 4200
        // ms gives seekTo = 4200.
        if (mVideoView != null && mVideoView.isPlaying()) {
            seekTo = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on the first resume, with isPlay true and seekTo 0, before the delayed
        // video setup in findView has set a URI. For a GIF the hidden VideoView is still sent
        // start().
        if (isPlay && mVideoView != null) {
            mVideoView.start();
            mVideoView.seekTo(seekTo);
        }
    }

    /**
     * No package is set, so any app that accepts the clip's type can receive the file. A failed
     * share shows a toast.
     */
    public void ShareImage(String imagePath) {
        try {
            // The share is logged before the Uri is built. Any exception from that point on,
            // including from startActivity, is caught and shows a toast.
            mEventMethod();
            // Create a content Uri for the file
            Uri uri = FileUriHelper.getUriForFile(mContext,new File(imagePath));
            // Now create a Intent and set the action, type and imageuri

            Intent intent = new Intent();

            intent.setAction(Intent.ACTION_SEND);
            intent.setType(isVideo ? "video/*" : "image/gif");
            if (AppUtils.isShareTextEnabled(mContext)) {
                intent.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareText());
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Launch the intent
            startActivity(Intent.createChooser(intent, "Share the image "));
            AppOpenManager.skipNextShow = true;
        } catch (Exception e) {
            Toast.makeText(mContext, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logs "CaptionShare_" for a video and "EmojiShare_" for a GIF, each followed by the title
     * that getFileTitle derives from videoPath's file name. All four share paths call it.
     */
    private void mEventMethod() {
        String imageName = AppUtils.getFileTitle(new File(videoPath).getName());
        if (isVideo)
            AppUtils.logEvent(this, "CaptionShare_" + imageName);
        else
            AppUtils.logEvent(this, "EmojiShare_" + imageName);

    }
}
