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
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the share screen sends the new file and keeps it as a favourite. */
public class ShareVideoTest extends AppTest {

    private ShareVideoActivity openShare(File file, boolean isVideo) {
        return open(ShareVideoActivity.class, new Intent(app, ShareVideoActivity.class)
                .putExtra("outputVideo", file.getPath()).putExtra("isVideo", isVideo));
    }

    private File sticker() throws Exception {
        return makeMedia(new File(app.getFilesDir(), app.getString(R.string.emojis) + "/gif_hi_1.gif"));
    }

    @Test
    public void sharesTheFileAndAddsAFavourite() throws Exception {
        File gif = sticker();
        ShareVideoActivity share = openShare(gif, false);
        assertTrue(share.mGifView.getDrawable() != null);

        tap(share, R.id.imgSavedShare);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(gif.toPath()), in.readAllBytes());
        }

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tap(share, R.id.mIvFavStic);
        assertEquals(Collections.singletonList(gif.getPath()), favourites());
    }

    @Test
    public void aCaptionVideoPlaysOnceReadyAndTheButtonPausesIt() throws Exception {
        File mp4 = makeMedia(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "GIFun/cap_Love_1.mp4"));
        ShareVideoActivity share = openShare(mp4, true);
        assertEquals(View.VISIBLE, share.mCardVideo.getVisibility());
        assertEquals(mp4.getPath(), shadowOf(share.mVideoView).getVideoURIString());
        shadowOf(share.mVideoView).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, share.mImgPlay.getVisibility());

        tap(share, R.id.mImgBtPlay);
        assertEquals(View.VISIBLE, share.mImgPlay.getVisibility());
        assertFalse(share.mVideoView.isPlaying());
    }

    @Test
    public void aTargetedShareNeedsTheAppInstalled() throws Exception {
        ShareVideoActivity share = openShare(sticker(), false);
        tap(share, R.id.imgSavedWupShare);
        assertEquals("Whatsapp not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tap(share, R.id.imgSavedWupShare);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void aSecondFavouriteTapRemovesIt() throws Exception {
        File gif = sticker();
        ShareVideoActivity share = openShare(gif, false);
        tap(share, R.id.mIvFavStic);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tap(share, R.id.mIvFavStic);
        assertEquals(Collections.emptyList(), favourites());
    }
}
