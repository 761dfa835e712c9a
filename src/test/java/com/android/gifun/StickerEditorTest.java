/*
 * Covers the sticker editor end to end under Robolectric. prepare() lays down the unzipped sticker
 * fonts and copies the ffmpeg library from DEVICE_LIBRARY. The tests then open
 * StickerEditorActivity, either from the first template tapped in StickerMainActivity or from an
 * Emoji built by editorIntent. A good export runs ffmpeg over the Lottie animation to a GIF in the
 * emojis folder and hands it to ShareVideoActivity. The failing cases cut a template in half, stop
 * the server, drop the library or point the output folder at /proc, and are checked through
 * ffprobe, the editor's log and its toasts.
 */
package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import app.emoji.data.Emoji;
import base.utils.AppUtils;
import com.android.utility.StickerConfig;
import com.netcompss.ffmpeg4android.GeneralUtils;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/** A sticker template made into a GIF, and the failures it rests on. */
public class StickerEditorTest extends AppTest {

    /** What Home's first start leaves: the sticker fonts and the ffmpeg library. */
    @Before
    public void prepare() throws Exception {
        File fonts = AppUtils.getStickerFontDir(app);
        fonts.mkdirs();
        File zip = new File(fonts, "sticker_Fonts.zip");
        // The zip is read by a relative path into the project's assets, so the tests rely on
        // running from the module directory.
        Files.copy(new File("src/main/assets/stickerFont/sticker_Fonts.zip").toPath(), zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        AppUtils.unzipFile(app, zip.getPath());
        // REPLACE_EXISTING keeps the copy from throwing when a library file is already there.
        Files.copy(DEVICE_LIBRARY.toPath(), AppUtils.getVideoKitFile(app).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void tappedTemplateWithNewTextIsSavedAsGifAndShared() throws Exception {
        StickerMainActivity main = open(StickerMainActivity.class, new Intent(app, StickerMainActivity.class));
        // The list fills only after its templates load, so the test waits up to 10 s; the wait's
        // result is not asserted, and an empty list would fail at getChildAt below.
        waitFor(main, () -> main.RecycleStickers.getChildCount() > 0, 10000);
        main.RecycleStickers.getChildAt(0).findViewById(R.id.mLottieItem).performClick();
        Emoji tapped = main.stickerListAdapter.stickers.get(0);
        StickerEditorActivity editor = follow(StickerEditorActivity.class);
        // Compared by jsonData, the template's path, rather than by object identity.
        assertEquals(tapped.jsonData, ((Emoji) editor.getIntent().getSerializableExtra("sticker_json")).jsonData);
        assertTrue(waitFor(editor, () -> editor.mLottieView.getComposition() != null, 10000));

        // Row 2 of the tags list sets the caption at index 1 of shortCaptions, so the rows are
        // offset by one from the list.
        tapRow(editor.mRecyclerTags, 2);
        assertEquals(StickerMainActivity.shortCaptions.get(1).caption, editor.textDelegate.getTextInternal(StickerConfig.text));

        // the play button, shown over the animation, pauses it on its frame; a second tap goes on from there
        assertTrue(view(editor, R.id.mImgPlay).isShown());
        tap(editor, R.id.mImgPlay);
        // While paused, frames drawn before and after settling must match; after the second tap,
        // some frame within 5 s must differ, which shows the animation runs again.
        Bitmap paused = drawn(editor.mLottieView);
        settle(editor);
        assertTrue(paused.sameAs(drawn(editor.mLottieView)));
        tap(editor, R.id.mImgPlay);
        assertTrue(waitFor(editor, () -> !paused.sameAs(drawn(editor.mLottieView)), 5000));

        File gif = export(editor);
        Intent share = started(ShareVideoActivity.class);
        assertEquals(gif.getPath(), share.getStringExtra("outputVideo"));
        assertFalse(share.getBooleanExtra("isVideo", true));
        assertEquals(new File(app.getFilesDir(), app.getString(R.string.emojis)), gif.getParentFile());
        // Reads the template JSON back from the test server for its w field, the width the GIF
        // must have.
        String template = new String(new URL(server.getBaseUrl() + tapped.jsonData).openStream().readAllBytes());
        // codec, width and frame count of the GIF's stream
        String[] probe = ffprobe(gif, "-count_frames", "-select_streams", "v:0",
                "-show_entries", "stream=codec_name,width,nb_read_frames", "-of", "csv=p=0").get(0).split(",");
        assertEquals("gif", probe[0]);
        assertEquals(new JSONObject(template).getInt("w"), Integer.parseInt(probe[1]));
        // More than one frame, so an animation was recorded rather than a single still.
        assertTrue(Integer.parseInt(probe[2]) > 1);
    }

    @Test
    public void cutOffTemplateLeavesTheEditorOpenWithoutAnimationAndItsExportFails() throws Exception {
        File data = Files.createTempDirectory("data").toFile();
        File bad = new File(data, "Emoji/categories/Happy/st_cut.json");
        bad.getParentFile().mkdirs();
        byte[] whole = Files.readAllBytes(new File("stubs/server/data/Emoji/categories/Happy/st_smile.json").toPath());
        // Only the first half of the bytes is written, which leaves the JSON cut off before its
        // end.
        Files.write(bad.toPath(), Arrays.copyOf(whole, whole.length / 2));
        // The shared server is replaced by one serving only the temporary folder, and server_url
        // is pointed at it so the editor loads the cut template.
        server.stop();
        server = new ContentServer(data, 0);
        server.start();
        new PrefManager(app).setString("server_url", server.getBaseUrl());

        StickerEditorActivity editor = open(StickerEditorActivity.class, editorIntent("json/st_cut.json"));
        // The progress dialog closes once loading gives up; the editor stays open with no
        // composition.
        assertTrue(waitFor(editor, () -> !editor.progressDialog.isShowing(), 10000));
        settle(editor);
        assertFalse(editor.isFinishing());
        assertNull(editor.mLottieView.getComposition());
        // With no frames, the recording fails: the editor says so and closes.
        startExport(editor);
        assertTrue(waitFor(editor, editor::isFinishing, 10000));
        assertEquals("Something went wrong please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerOffersOnlyToLeave() throws Exception {
        server.stop();
        // With the server stopped before the editor opens, no progress dialog is left showing,
        // only the no-connection alert, whose positive button closes the editor.
        StickerEditorActivity editor = open(StickerEditorActivity.class, editorIntent("json/st_smile.json"));
        assertFalse(editor.progressDialog.isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection ! Please Turn On Internet", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(editor);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void offlineExportWithoutTheLibraryLetsALaterTapFetchIt() throws Exception {
        File library = AppUtils.getVideoKitFile(app);
        // The library is deleted so the export has to fetch it again; afterwards it must match
        // DEVICE_LIBRARY line by line.
        library.delete();
        StickerEditorActivity editor = open(StickerEditorActivity.class, editorIntent("json/st_smile.json"));
        exportOfflineThenOnline(editor);
        assertTrue(waitFor(editor, () -> !editor.alertDialog.isShowing(), 10000));
        assertEquals(Files.readAllLines(DEVICE_LIBRARY.toPath()), Files.readAllLines(library.toPath()));
    }

    @Test
    public void failedFfmpegRunShowsTheError() throws Exception {
        File emojis = new File(app.getFilesDir(), app.getString(R.string.emojis));
        // The GIF folder leads where nothing can be written, so ffmpeg fails to open its output
        Files.createSymbolicLink(emojis.toPath(), new File("/proc").toPath());
        try {
            StickerEditorActivity editor = open(StickerEditorActivity.class, editorIntent("json/st_smile.json"));
            assertTrue(waitFor(editor, () -> editor.mLottieView.getComposition() != null, 10000));

            startExport(editor);
            // Allows up to 120 s for the ffmpeg run to end.
            assertTrue(waitFor(editor, editor::isFinishing, 120000));
            // The editor's ffmpeg log must report a failed run; Done stays hidden and no GIF file
            // is left behind.
            assertEquals("Transcoding Status: Failed", GeneralUtils.getReturnCodeFromLog(editor.vkLogPath));
            assertEquals("Something went wrong please try again", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, editor.mLLDone.getVisibility());
            assertFalse(new File(editor.outputGifFile).exists());
        } finally {
            // The link is removed even when an assert fails, so it does not outlive this test.
            Files.delete(emojis.toPath());
        }
    }

    @Test
    public void fontRowsShowTheirFontNames() throws Exception {
        StickerEditorActivity editor = open(StickerEditorActivity.class, editorIntent("json/st_smile.json"));
        assertTrue(waitFor(editor, () -> editor.mLottieView.getComposition() != null, 10000));
        // Tab 1 shows the font list; each row's name is read from its mTxtTag view.
        tap(editor, editor.mTabEditingOptions.getTabAt(1).view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < editor.mRecycleFont.getChildCount(); i++) {
            names.add(((TextView) editor.mRecycleFont.getChildAt(i).findViewById(R.id.mTxtTag)).getText().toString());
        }
        // Exactly two rows, in this order.
        assertEquals(Arrays.asList("DejaVuSans-Bold", "DejaVuSerif"), names);
    }

    private Intent editorIntent(String jsonData) {
        // StickerMainActivity's static captions list is reset so the editor starts with an empty
        // list rather than one left by another test.
        StickerMainActivity.shortCaptions = new ArrayList<>();
        Emoji emoji = new Emoji();
        emoji.jsonData = jsonData;
        // The same font name as the first row fontRowsShowTheirFontNames expects.
        emoji.fontName = "DejaVuSans-Bold";
        return new Intent(app, StickerEditorActivity.class).putExtra("sticker_json", emoji);
    }

    /** Taps Export and chooses the low quality. */
    private void startExport(StickerEditorActivity editor) {
        tap(editor, R.id.mIvExport);
        // Clicking the low-quality option in the latest dialog is all it takes; no separate
        // confirm button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.mRbLow).performClick();
    }

    /** Exports at the low quality and waits for the Done button; taps it and returns the GIF's file. */
    private File export(StickerEditorActivity editor) {
        startExport(editor);
        tapDone(editor, () -> editor.mLLDone);
        // outputGifFile is the path the editor wrote this export to.
        return new File(editor.outputGifFile);
    }
}
