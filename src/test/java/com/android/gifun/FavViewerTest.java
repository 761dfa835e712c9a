/*
 * Checks the favourite viewer. openFavourite stores a file as a favourite, then opens
 * FavViewerActivity with a one-item path list, position 0 and a video flag. A video favourite
 * loads into the VideoView and starts only once its prepared listener fires, while a GIF favourite
 * goes into the GIF card. The share row hands a content URI to a chooser, and the favourite row
 * toggles the stored list, which favourites() reads back after each tap.
 */
package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

/** The favourite viewer plays and shares a favourite and removes it. */
public class FavViewerTest extends AppTest {

    /** Keeps the file as a favourite and opens it as FavoriteAdapter does. */
    private FavViewerActivity openFavourite(File file, boolean isVideo) {
        addFavourite(file);
        ArrayList<String> list = new ArrayList<>(Collections.singletonList(file.getPath()));
        return open(FavViewerActivity.class, new Intent(app, FavViewerActivity.class)
                .putStringArrayListExtra("videolist", list).putExtra("videoposition", 0).putExtra("isVideo", isVideo));
    }

    @Test
    public void playsSharesAndRemovesTheFavourite() throws Exception {
        File mp4 = captionVideo("cap_Love_1.mp4");
        FavViewerActivity viewer = openFavourite(mp4, true);
        // The shadow records the URI handed to the VideoView, here the plain file path.
        assertEquals(mp4.getPath(), shadowOf(viewer.mVideoView).getVideoURIString());
        // The shadow does not prepare by itself, so the test fires the prepared listener by hand
        // with a null player.
        shadowOf(viewer.mVideoView).getOnPreparedListener().onPrepared(null);
        assertTrue(viewer.mVideoView.isPlaying());
        assertEquals(View.GONE, viewer.mLottieProcess.getVisibility());

        tap(viewer, R.id.mLLShare);
        Uri uri = chosen().getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI rather than the file path, ending in the file's name, so a receiving app
        // reads the file through a provider.
        assertTrue(uri.toString().startsWith("content://") && uri.toString().endsWith("/cap_Love_1.mp4"));

        tap(viewer, R.id.mLLFav);
        assertEquals(Collections.emptyList(), favourites());
        // A second tap adds the path back, so the row toggles rather than only removing.
        tap(viewer, R.id.mLLFav);
        assertEquals(Collections.singletonList(mp4.getPath()), favourites());
    }

    @Test
    public void aGifFavouriteShowsInTheGifCard() throws Exception {
        FavViewerActivity viewer = openFavourite(sticker("gif_a_1.gif"), false);
        assertEquals(View.VISIBLE, viewer.mCardGif.getVisibility());
        assertEquals(View.GONE, viewer.mCardVideo.getVisibility());
        assertTrue(viewer.mGifView.getDrawable() != null);
    }

    @Test
    public void aFavouriteWhoseFileIsGoneLoadsNothingAndCanBeRemoved() throws Exception {
        File mp4 = captionVideo("cap_Love_1.mp4");
        mp4.delete();
        FavViewerActivity viewer = openFavourite(mp4, true);
        // With the file deleted, nothing is handed to the VideoView, and the loading animation
        // stays visible because no prepare follows.
        assertNull(shadowOf(viewer.mVideoView).getVideoURIString());
        assertEquals(View.VISIBLE, viewer.mLottieProcess.getVisibility());

        tap(viewer, R.id.mLLFav);
        assertEquals(Collections.emptyList(), favourites());
    }
}
