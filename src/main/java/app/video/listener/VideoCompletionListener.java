/*
 * When playback ends, shows the play button again and clears isPlaying, so the next touch in
 * TouchPlayPauseListener starts the video.
 */
package app.video.listener;

import android.media.MediaPlayer;
import android.view.View;

import com.android.fragment.MyVideosFragment;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MyVideosFragment fragment;

    public VideoCompletionListener(MyVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        fragment.mImgBtPlay.setVisibility(View.VISIBLE);
        fragment.isPlaying = false;
    }
}
