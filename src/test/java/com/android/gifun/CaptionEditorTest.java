package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import base.utils.AppUtils;

import com.netcompss.ffmpeg4android.GeneralUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class CaptionEditorTest extends CaptionAppTest {

    /** The codec types of the file's streams, as ffprobe reads them. */
    private static List<String> streams(String path) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", path).start();
        List<String> types = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(probe.getInputStream()))) {
            for (String line; (line = in.readLine()) != null; ) {
                types.add(line.trim());
            }
        }
        probe.waitFor();
        return types;
    }

    /** Taps export and waits for the export dialog to show Done. */
    private boolean exported(CaptionEditActivity editor) {
        tap(editor, R.id.mIvExport);
        return waitFor(editor, () -> editor.mLLDone != null && editor.mLLDone.getVisibility() == View.VISIBLE, 120000);
    }

    @Test
    public void exportsTheCaptionVideoWithItsSong() throws Exception {
        CaptionMainActivity main = captionMain();
        String text = ((TextView) main.RecycleCaption.getChildAt(1).findViewById(R.id.mCustomTxt)).getText().toString();
        CaptionEditActivity editor = editor(main, 1);
        Intent opened = editor.getIntent();
        assertEquals("Funny", opened.getStringExtra("caption_cat"));
        assertEquals(text.replace("\n", ""), opened.getStringExtra("captiontemplate").replace("\n", ""));
        chooseCaption(editor, 2, 0);
        chooseSong(editor);
        assertTrue(exported(editor));
        editor.mLLDone.performClick();
        settle(editor);
        Intent share = nextStarted();
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("isVideo", false));
        File video = new File(share.getStringExtra("outputVideo"));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), app.getString(R.string.app_name));
        assertEquals(folder, video.getParentFile());
        assertTrue(video.getName(), video.getName().matches("cap_Motivation_\\d{8}_\\d{6}\\.mp4"));
        assertEquals(List.of("audio", "video"), streams(video.getPath()));
    }

    @Test
    public void failedFfmpegRunStillShowsDoneAndWritesNoVideo() throws Exception {
        CaptionEditActivity editor = editor(captionMain(), 0);
        File song = new File(app.getFilesDir(), "broken.mp3");
        Files.write(song.toPath(), "not audio".getBytes("UTF-8"));
        // The device's part: a player refuses a file that is not audio.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.fromFile(song)), new IOException("not audio"));
        tap(editor, R.id.mBtChange);
        Intent result = new Intent().putExtra("path", song.getPath()).putExtra("startTime", "00:00:00")
                .putExtra("endTime", "00:00:4").putExtra("startPos", 0).putExtra("endPos", 4000);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, 151, result);
        assertTrue(exported(editor));
        assertEquals(View.GONE, editor.mLLProcess.getVisibility());
        assertTrue(GeneralUtils.getReturnCodeFromLog(editor.vkLogPath).endsWith("Failed"));
        assertFalse(new File(editor.outputVideoFile).exists());
    }

    @Test
    public void exportWithoutTheLibraryFetchesItFirst() throws Exception {
        CaptionEditActivity editor = editor(captionMain(), 0);
        File library = AppUtils.getVideoKitFile(app);
        library.delete();
        tap(editor, R.id.mIvExport);
        assertTrue(waitFor(editor, () -> !editor.alertDialog.isShowing(), 10000));
        assertTrue(library.length() > 0);
        assertFalse(new File(app.getFilesDir(), "libvideokit.zip").exists());
        // The next tap exports: the gate counter is back at its start.
        assertEquals(0, editor.counter);
    }

    @Test
    public void offlineTemplateOffersOnlyToLeave() throws Exception {
        CaptionMainActivity main = captionMain();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.RecycleCaption.getChildAt(0).findViewById(R.id.mCardView).performClick();
        CaptionEditActivity editor = follow(CaptionEditActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection ! Please Turn On Internet", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(editor);
        assertTrue(editor.isFinishing());
    }
}
