/*
 * On a playback error, hands the fragment to MyVideosFragment.reloadMedia.
 */
package app.video.listener;

import android.media.MediaPlayer;

import com.android.fragment.MyVideosFragment;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final MyVideosFragment fragment;

    public VideoErrorListener(MyVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        MyVideosFragment.reloadMedia(fragment);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
