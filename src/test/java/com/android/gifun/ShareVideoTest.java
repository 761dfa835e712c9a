/*
 * Opens ShareVideoActivity with an outputVideo path and an isVideo flag, and checks its GIF and
 * video previews, its share buttons and its favourite toggle. Shares go out through a chooser with
 * a content URI whose bytes are read back through the content resolver. The targeted share first
 * needs the target package installed in the shadow package manager. The favourite button adds the
 * path to the stored favourites and removes it on a second tap.
 */
package com.android.gifun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The share screen sends the new file and keeps it as a favourite. */
public class ShareVideoTest extends AppTest {

    private ShareVideoActivity openShare(File file, boolean isVideo) {
        return open(ShareVideoActivity.class, new Intent(app, ShareVideoActivity.class)
                .putExtra("outputVideo", file.getPath()).putExtra("isVideo", isVideo));
    }

    @Test
    public void sharesTheFileAndAddsAFavourite() throws Exception {
        File gif = sticker("gif_hi_1.gif");
        ShareVideoActivity share = openShare(gif, false);
        assertTrue(share.mGifView.getDrawable() != null);

        tap(share, R.id.imgSavedShare);
        Uri uri = chosen().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Reading through the resolver rather than the path proves the URI leads to the same bytes
        // as the file.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(gif.toPath()), in.readAllBytes());
        }

        tap(share, R.id.mIvFavStic);
        assertEquals(Collections.singletonList(gif.getPath()), favourites());
    }

    @Test
    public void aCaptionVideoPlaysOnceReadyAndTheButtonPausesIt() throws Exception {
        File mp4 = captionVideo("cap_Love_1.mp4");
        ShareVideoActivity share = openShare(mp4, true);
        assertEquals(View.VISIBLE, share.mCardVideo.getVisibility());
        assertEquals(mp4.getPath(), shadowOf(share.mVideoView).getVideoURIString());
        // Playback waits for the prepared listener, fired here by hand, which also hides the play
        // overlay.
        shadowOf(share.mVideoView).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, share.mImgPlay.getVisibility());

        // The same button pauses playback and shows the overlay again.
        tap(share, R.id.mImgBtPlay);
        assertEquals(View.VISIBLE, share.mImgPlay.getVisibility());
        assertFalse(share.mVideoView.isPlaying());
    }

    @Test
    public void aTargetedShareNeedsTheAppInstalled() throws Exception {
        ShareVideoActivity share = openShare(sticker("gif_hi_1.gif"), false);
        tap(share, R.id.imgSavedWupShare);
        // Nothing is installed at first, so the tap is refused with a toast.
        assertEquals("Whatsapp not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installs a package by that name in the shadow package manager; the same tap then sends a
        // chooser intent limited to that package, with the file attached.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        tap(share, R.id.imgSavedWupShare);
        Intent send = chosen();
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void aSecondFavouriteTapRemovesIt() throws Exception {
        ShareVideoActivity share = openShare(sticker("gif_hi_1.gif"), false);
        tap(share, R.id.mIvFavStic);
        tap(share, R.id.mIvFavStic);
        assertEquals(Collections.emptyList(), favourites());
    }
}
