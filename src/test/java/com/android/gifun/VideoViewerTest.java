package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.fragment.MyVideosFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A page of the viewer plays, shares, favourites and deletes its saved file. */
public class VideoViewerTest extends AppTest {

    /**
     * Position 0 is fixed, so the first file passed is always the page shown first.
     */
    private VideoViewerActivity openViewer(boolean isVideo, File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return open(VideoViewerActivity.class, new Intent(app, VideoViewerActivity.class)
                .putStringArrayListExtra("videolist", paths).putExtra("videoposition", 0).putExtra("isVideo", isVideo));
    }

    /** The page the user sees. */
    private static MyVideosFragment page(VideoViewerActivity viewer) {
        // Asks the adapter for the fragment at the pager's current item; the tests rely on this
        // returning the page already on screen, not a fresh one.
        return (MyVideosFragment) viewer.adapter.instantiateItem(viewer.mViewPager, viewer.mViewPager.getCurrentItem());
    }

    /** Taps Delete on the current page, then the dialog's button. */
    private void delete(VideoViewerActivity viewer, int button) {
        tap(viewer, page(viewer).mLLDelete);
        // Takes the most recent dialog through the shadow and presses the given button inside it;
        // either button must leave the dialog closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        settle(viewer);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sharesFavouritesAndDeletesThePagesFile() throws Exception {
        File first = sticker("gif_a_1.gif");
        File second = sticker("gif_b_2.gif");
        VideoViewerActivity viewer = openViewer(false, first, second);
        assertTrue(page(viewer).mGifView.getDrawable() != null);

        tap(viewer, page(viewer).mLLShare);
        Intent send = chosen();
        assertEquals("image/gif", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().startsWith("content://") && uri.toString().endsWith("/gif_a_1.gif"));

        tap(viewer, page(viewer).mLLFav);
        // The favourites must hold exactly the first file's path and nothing else.
        assertEquals(Collections.singletonList(first.getPath()), favourites());

        delete(viewer, R.id.mBtDelete);
        assertFalse(first.exists());
        // Deleting page 0 of two must leave only the second path, show it as the current page, and
        // keep the viewer open.
        assertEquals(Arrays.asList(second.getPath()), viewer.adapter.videoList);
        assertEquals(second.getPath(), page(viewer).videoPath);
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void cancelKeepsTheFileAndDeletingTheLastPageClosesTheViewer() throws Exception {
        File only = sticker("gif_a_1.gif");
        VideoViewerActivity viewer = openViewer(false, only);
        // Cancel is tried first, so the same single file is still there for the confirmed delete
        // that follows.
        delete(viewer, R.id.mBtCancel);
        assertTrue(only.exists());

        delete(viewer, R.id.mBtDelete);
        assertFalse(only.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aSavedFavouriteShowsFilledAndItsTapRemovesIt() throws Exception {
        File gif = sticker("gif_a_1.gif");
        addFavourite(gif);
        VideoViewerActivity viewer = openViewer(false, gif);
        // The fill is checked through the drawable's source resource id, so a favourite saved
        // before opening must show filled on the very first display.
        assertEquals(R.drawable.ic_fev_fill, shadowOf(page(viewer).mIvFav.getDrawable()).getCreatedFromResId());

        tap(viewer, page(viewer).mLLFav);
        assertEquals(Collections.emptyList(), favourites());
    }

    @Test
    public void aVideoPageStartsPausedAndPlaysOnItsButton() throws Exception {
        File mp4 = captionVideo("cap_Love_1.mp4");
        VideoViewerActivity viewer = openViewer(true, mp4);
        MyVideosFragment page = page(viewer);
        // The video view must already hold the file's URI but must not play until the button is
        // tapped; the tap also hides the button.
        assertEquals(Uri.fromFile(mp4).toString(), shadowOf(page.mVideoView).getVideoURIString());
        assertFalse(page.mVideoView.isPlaying());

        tap(viewer, page.mImgBtPlay);
        assertTrue(page.mVideoView.isPlaying());
        assertEquals(View.GONE, page.mImgBtPlay.getVisibility());
    }
}
