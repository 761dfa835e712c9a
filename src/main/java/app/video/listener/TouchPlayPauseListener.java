/*
 * Touch handler that toggles playback of the fragment's video view. isPlaying and the play
 * button's visibility stay in step, and VideoCompletionListener resets both when playback ends.
 */
package app.video.listener;

import android.view.MotionEvent;
import android.view.View;

import base.utils.AppUtils;

import com.android.fragment.MyVideosFragment;

public class TouchPlayPauseListener implements View.OnTouchListener {
    public final MyVideosFragment fragment;

    public TouchPlayPauseListener(MyVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event unconsumed and changes nothing.
        if (AppUtils.isFastClick()) {
            return false;
        }
        // No action check is made, so any touch event that passes isFastClick toggles playback.
        if (fragment.isPlaying) {
            fragment.mImgBtPlay.setVisibility(View.VISIBLE);
            fragment.mVideoView.pause();
            fragment.isPlaying = false;
        } else {
            fragment.mImgBtPlay.setVisibility(View.GONE);
            fragment.mVideoView.start();
            fragment.isPlaying = true;
        }
        return true;
    }
}
