/*
 * Extends CaptionAppTest to reach a caption editor, then checks the song list the editor opens for
 * a result. The first test goes through chooseSong and reads both the result the song screen sets
 * and the values the editor keeps from it. The second lets the song play past its end over 11 s of
 * looper time, then drags the seek bar to its end to check that playback starts again.
 */
package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.time.Duration;

import org.junit.Test;

/** A song and its start chosen on the song list go back into the editor. */
public class SelectAudioTest extends CaptionAppTest {

    @Test
    public void chosenSongAndStartReturnToTheEditor() throws Exception {
        CaptionEditActivity editor = editor(captionMain(), 0);
        SelectAudioActivity songs = chooseSong(editor);
        // The 3 s template asks for a 4 s clip; dragged to the end, it starts at 10.057 s - 4 s.
        assertEquals(4, songs.getIntent().getIntExtra("duration", 0));
        // 151 is the request code the second test opens the screen with, and the same number comes
        // back here as the result code.
        assertEquals(151, shadowOf(songs).getResultCode());
        Intent result = shadowOf(songs).getResultIntent();
        String music = new File(app.getFilesDir(), "music.mp3").getAbsolutePath();
        assertEquals(music, result.getStringExtra("path"));
        assertEquals("00:00:06", result.getStringExtra("startTime"));
        assertEquals("00:00:10", result.getStringExtra("endTime"));
        // 10057 - 4000 = 6057 ms; the text extras are cut to whole seconds, 00:00:06 and 00:00:10.
        assertEquals(6057, result.getIntExtra("startPos", 0));
        assertEquals(10057, result.getIntExtra("endPos", 0));
        assertEquals(music, editor.musicPath.getAbsolutePath());
        assertEquals(6057, editor.startSec);
    }

    @Test
    public void aRangeChosenAfterTheSongEndedPlays() throws Exception {
        CaptionEditActivity editor = editor(captionMain(), 0);
        tap(editor, R.id.mBtChange);
        SelectAudioActivity songs = openForResult(editor, SelectAudioActivity.class, 151);
        tap(songs, R.id.mRelCellMusic);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The song, about 10 s long, has ended by 11 s, so the player has stopped.
        assertFalse(songs.mp.isPlaying());

        View bar = songs.data_recycler.getChildAt(0).findViewById(R.id.mSeekBar);
        drag(bar, 0, bar.getWidth());
        assertTrue(songs.mp.isPlaying());
    }
}
