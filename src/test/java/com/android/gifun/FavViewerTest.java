package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import app.favorite.FavoriteDbHelper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

/** Job 13: the favourite viewer plays and shares a favourite and removes it. */
public class FavViewerTest extends AppTest {

    /** Keeps the file as a favourite and opens it as FavoriteAdapter does. */
    private FavViewerActivity openFavourite(File file, boolean isVideo) {
        FavoriteDbHelper db = new FavoriteDbHelper(app);
        db.open();
        db.addFavorite(file.getPath());
        db.close();
        ArrayList<String> list = new ArrayList<>(Collections.singletonList(file.getPath()));
        return open(FavViewerActivity.class, new Intent(app, FavViewerActivity.class)
                .putStringArrayListExtra("videolist", list).putExtra("videoposition", 0).putExtra("isVideo", isVideo));
    }

    private File video() throws Exception {
        return makeMedia(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "GIFun/cap_Love_1.mp4"));
    }

    private void tapLater(FavViewerActivity viewer, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tap(viewer, id);
    }

    @Test
    public void playsSharesAndRemovesTheFavourite() throws Exception {
        File mp4 = video();
        FavViewerActivity viewer = openFavourite(mp4, true);
        assertEquals(mp4.getPath(), shadowOf(viewer.mVideoView).getVideoURIString());
        shadowOf(viewer.mVideoView).getOnPreparedListener().onPrepared(null);
        assertTrue(viewer.mVideoView.isPlaying());
        assertEquals(View.GONE, viewer.mLottieProcess.getVisibility());

        tapLater(viewer, R.id.mLLShare);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().startsWith("content://") && uri.toString().endsWith("/cap_Love_1.mp4"));

        tapLater(viewer, R.id.mLLFav);
        assertEquals(Collections.emptyList(), favourites());
        tapLater(viewer, R.id.mLLFav);
        assertEquals(Collections.singletonList(mp4.getPath()), favourites());
    }

    @Test
    public void aGifFavouriteShowsInTheGifCard() throws Exception {
        File gif = makeMedia(new File(app.getFilesDir(), app.getString(R.string.emojis) + "/gif_a_1.gif"));
        FavViewerActivity viewer = openFavourite(gif, false);
        assertEquals(View.VISIBLE, viewer.mCardGif.getVisibility());
        assertEquals(View.GONE, viewer.mCardVideo.getVisibility());
        assertTrue(viewer.mGifView.getDrawable() != null);
    }

    @Test
    public void aFavouriteWhoseFileIsGoneLoadsNothingAndCanBeRemoved() throws Exception {
        File mp4 = video();
        mp4.delete();
        FavViewerActivity viewer = openFavourite(mp4, true);
        assertNull(shadowOf(viewer.mVideoView).getVideoURIString());
        assertEquals(View.VISIBLE, viewer.mLottieProcess.getVisibility());

        tapLater(viewer, R.id.mLLFav);
        assertEquals(Collections.emptyList(), favourites());
    }
}
