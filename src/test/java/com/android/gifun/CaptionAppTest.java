package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The caption screens as the app reaches them: Home after its first start, its caption card, the editor. */
public abstract class CaptionAppTest extends AppTest {

    /**
     * The device's part: a player used out of its states reports an error, as on a device, instead of
     * failing inside the shadow.
     */
    @Before
    public void devicePlayers() {
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    /** Taps Home's caption card and waits for the caption list to load. */
    protected CaptionMainActivity captionMain() throws Exception {
        MainActivity home = openHome();
        tap(home, R.id.mCardVideo);
        CaptionMainActivity main = follow(CaptionMainActivity.class);
        assertTrue(waitFor(main, () -> main.captionAdapter != null, 5000));
        return main;
    }

    /** Taps the caption at this row, opens the editor it starts and waits for its template to play. */
    protected CaptionEditActivity editor(CaptionMainActivity main, int row) throws Exception {
        registerMedia(new File(app.getFilesDir(), "music.mp3"));
        main.RecycleCaption.getChildAt(row).findViewById(R.id.mCardView).performClick();
        CaptionEditActivity editor = follow(CaptionEditActivity.class);
        assertTrue(waitFor(editor, () -> editor.mIvExport.getVisibility() == View.VISIBLE, 5000));
        return editor;
    }

    /** Opens the screen the activity started for a result, with the request code it used. */
    protected <T extends Activity> T openForResult(Activity from, Class<T> cls, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return open(cls, started.intent);
    }

    /** Hands the finished screen's result back to the activity that asked for it. */
    protected void returnResult(Activity from, Activity finished) {
        ShadowActivity result = shadowOf(finished);
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), result.getResultCode(), result.getResultIntent());
        settle(from);
    }

    /** Editor tab 2, then the caption at this row of the list's tab; returns the list screen. */
    protected CaptionListActivity chooseCaption(CaptionEditActivity editor, int tab, int row) {
        tap(editor, editor.mTabEditingOptions.getTabAt(2).view);
        CaptionListActivity list = openForResult(editor, CaptionListActivity.class, 105);
        tap(list, list.mTabCaption.getTabAt(tab).view);
        tap(list, list.capRecycler.getChildAt(row).findViewById(R.id.mTxtSelect));
        returnResult(editor, list);
        return list;
    }

    /** The editor's music button, then the default track with its start dragged as late as it goes. */
    protected SelectAudioActivity chooseSong(CaptionEditActivity editor) {
        tap(editor, R.id.mBtChange);
        SelectAudioActivity songs = openForResult(editor, SelectAudioActivity.class, 151);
        tap(songs, R.id.mRelCellMusic);
        View bar = songs.data_recycler.getChildAt(0).findViewById(R.id.mSeekBar);
        assertTrue(bar.isShown() && view(songs, R.id.mImgDone).isShown());
        drag(bar, 0, bar.getWidth());
        tap(songs, R.id.mImgDone);
        returnResult(editor, songs);
        return songs;
    }

    /** A finger drag on the view from x0 to x1, at its middle height. */
    protected static void drag(View view, float x0, float x1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_MOVE, x1, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, x1, view.getHeight() / 2f);
    }

}
