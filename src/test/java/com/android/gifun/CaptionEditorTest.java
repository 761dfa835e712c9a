/*
 * Drives the caption editor from Home through export with the CaptionAppTest helpers: captionMain
 * opens the caption list, editor taps a row and waits for its template, and chooseCaption and
 * chooseSong hand their screens' results back before export taps the button and then Done. Each
 * test starts from the server and settings that AppTest's setup puts in place. The exported file
 * is checked with ffprobe on the host. The failure tests swap in a song that is not audio, delete
 * the video library, or take the template's server or the network away.
 */
package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import base.utils.AppUtils;

import com.netcompss.ffmpeg4android.GeneralUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A caption template made into an MP4 with its song, and the failures it rests on. */
public class CaptionEditorTest extends CaptionAppTest {

    /** Taps export and waits for the export dialog's Done button, then taps it. */
    private void export(CaptionEditActivity editor) {
        // tap moves the clock on by two seconds, so export is not dropped as a quick second tap,
        // and tapDone then allows up to two minutes for mLLDone to show.
        tap(editor, R.id.mIvExport);
        tapDone(editor, () -> editor.mLLDone);
    }

    @Test
    public void exportsTheCaptionVideoWithItsSong() throws Exception {
        CaptionMainActivity main = captionMain();
        // The row's text is read before the editor opens, so it can be compared with the template
        // the intent carries.
        String text = ((TextView) main.RecycleCaption.getChildAt(1).findViewById(R.id.mCustomTxt)).getText().toString();
        CaptionEditActivity editor = editor(main, 1);
        Intent opened = editor.getIntent();
        assertEquals("Funny", opened.getStringExtra("caption_cat"));
        // Newlines are stripped on both sides, so only the words have to match and line breaks may
        // differ.
        assertEquals(text.replace("\n", ""), opened.getStringExtra("captiontemplate").replace("\n", ""));
        // The caption comes from list tab 2, not from the opened Funny category, and the
        // Motivation in the file name checked below comes from that choice.
        chooseCaption(editor, 2, 0);
        chooseSong(editor);
        export(editor);
        Intent share = started(ShareVideoActivity.class);
        assertTrue(share.getBooleanExtra("isVideo", false));
        File video = new File(share.getStringExtra("outputVideo"));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), app.getString(R.string.app_name));
        assertEquals(folder, video.getParentFile());
        // The name must be cap_, the category, an eight-digit group and a six-digit group joined
        // by underscores, then .mp4.
        assertTrue(video.getName(), video.getName().matches("cap_Motivation_\\d{8}_\\d{6}\\.mp4"));
        // With csv=p=0, ffprobe prints one codec_type per stream on its own line, so exactly audio
        // then video means the song was muxed in.
        List<String> streams = ffprobe(video, "-show_entries", "stream=codec_type", "-of", "csv=p=0");
        assertEquals(List.of("audio", "video"), streams);
    }

    @Test
    public void failedFfmpegRunShowsTheErrorAndWritesNoVideo() throws Exception {
        CaptionEditActivity editor = editor(captionMain(), 0);
        File song = new File(app.getFilesDir(), "broken.mp3");
        // The file exists but its bytes are not audio.
        Files.write(song.toPath(), "not audio".getBytes("UTF-8"));
        // The device's part: a player refuses a file that is not audio.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.fromFile(song)), new IOException("not audio"));
        tap(editor, R.id.mBtChange);
        // The result SelectAudioActivity would return is built by hand and handed back under
        // request code 151, the code chooseSong checks, so the song screen is never opened.
        Intent result = new Intent().putExtra("path", song.getPath()).putExtra("startTime", "00:00:00")
                .putExtra("endTime", "00:00:4").putExtra("startPos", 0).putExtra("endPos", 4000);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, 151, result);
        tap(editor, R.id.mIvExport);
        // On a failed run the editor finishes itself, and the test allows it up to two minutes.
        assertTrue(waitFor(editor, editor::isFinishing, 120000));
        assertEquals("Something went wrong please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.mLLDone.getVisibility());
        // The return code is read from the ffmpeg log at vkLogPath, and the run must end as Failed
        // with no output file left.
        assertTrue(GeneralUtils.getReturnCodeFromLog(editor.vkLogPath).endsWith("Failed"));
        assertFalse(new File(editor.outputVideoFile).exists());
    }

    @Test
    public void exportWithoutTheLibraryFetchesItFirst() throws Exception {
        CaptionEditActivity editor = editor(captionMain(), 0);
        File library = AppUtils.getVideoKitFile(app);
        // Without the library, export must download it before it can run.
        library.delete();
        // Offline, the tap only says so; back online, the next tap fetches the library.
        exportOfflineThenOnline(editor);
        // The download dialog closing is the sign that the fetch has ended.
        assertTrue(waitFor(editor, () -> !editor.alertDialog.isShowing(), 10000));
        // Matching DEVICE_LIBRARY proves the armeabi-v7a build, Robolectric's ABI, was fetched and
        // unpacked, and the missing zip shows the archive was removed afterwards.
        assertEquals(Files.readAllLines(DEVICE_LIBRARY.toPath()), Files.readAllLines(library.toPath()));
        assertFalse(new File(app.getFilesDir(), "libvideokit.zip").exists());
        // The next tap exports: the gate counter is back at its start.
        assertEquals(0, editor.counter);
    }

    @Test
    public void unreachableOrOfflineTemplateOffersOnlyToLeave() throws Exception {
        CaptionMainActivity main = captionMain();
        // The stopped server is tried first and then no network, and each case must lead to the
        // same dialog and the same way out.
        server.stop();
        offersOnlyToLeave(main);
        offline();
        offersOnlyToLeave(main);
    }

    /** Opens the first caption's editor, whose template cannot be had, and takes the only way out. */
    private void offersOnlyToLeave(CaptionMainActivity main) {
        main.RecycleCaption.getChildAt(0).findViewById(R.id.mCardView).performClick();
        CaptionEditActivity editor = follow(CaptionEditActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection ! Please Turn On Internet", shadowOf(dialog).getMessage().toString());
        // The positive button is the only way out, and pressing it must finish the editor.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(editor);
        assertTrue(editor.isFinishing());
    }
}
