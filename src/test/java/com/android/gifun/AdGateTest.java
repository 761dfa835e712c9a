/*
 * Robolectric tests that walk each ad-gated route in the app. The routes are the home cards, the
 * settings menu, back to the exit screen, both template lists through their editors to the share
 * screen, and the collection tabs. The setup gives AdConfig an interstitial id and a threshold of
 * 1. gate resets the click counter and taps twice. After each tap it checks that the target
 * started, nothing else did, and the counter holds the expected value.
 */
package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdConfig;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * With ads on and none loaded, each click gate reaches its target both on a plain click and
 * on the ad turn; the click counter counts up to its threshold, then starts again.
 */
public class AdGateTest extends AppTest {

    @Before
    public void adsOnNoneLoaded() {
        // These are static fields, so they are set again before every test; a threshold of 1 makes
        // every second tap the ad turn.
        AdConfig.middleInterstitialId = "ca-app-pub-3940256099942544/1033173712";
        AdConfig.middleInterstitialCounter = 1;
    }

    @Test
    public void homeCardsSettingsItemAndBack() throws Exception {
        MainActivity home = openHome();
        gate(home, () -> view(home, R.id.mCardSticker).performClick(), StickerMainActivity.class);
        gate(home, () -> view(home, R.id.mCardVideo).performClick(), CaptionMainActivity.class);
        gate(home, () -> view(home, R.id.mCardMyCreation).performClick(), MyCollectionActivity.class);
        gate(home, () -> shadowOf(home).clickMenuItem(R.id.setting), SettingActivity.class);
        // Back from home is not a gate: it is checked once, by the exit screen being started.
        home.onBackPressed();
        settle(home);
        started(CustomAdsActivity.class);
    }

    @Test
    public void stickerTemplateAndEditorExport() throws Exception {
        openHome();
        StickerMainActivity stickers = open(StickerMainActivity.class, new Intent(app, StickerMainActivity.class));
        // Templates appear later, so this waits, with a limit of 10000, until the list has at
        // least one row.
        waitFor(stickers, () -> stickers.RecycleStickers.getChildCount() > 0, 10000);
        // The intent gate returns carries what the tap put in it, and the editor is opened with
        // that intent.
        Intent next = gate(stickers, () -> stickers.RecycleStickers.getChildAt(0).findViewById(R.id.mLottieItem)
                .performClick(), StickerEditorActivity.class);

        StickerEditorActivity editor = open(StickerEditorActivity.class, next);
        waitFor(editor, () -> editor.mLottieView.getComposition() != null, 10000);
        tap(editor, R.id.mIvExport);
        // Chooses the mRbLow option in the dialog that the export tap shows, before confirming.
        ShadowDialog.getLatestDialog().findViewById(R.id.mRbLow).performClick();
        tapDone(editor, () -> editor.mLLDone);
        // The share screen must receive the editor's output file path in the "outputVideo" extra.
        assertEquals(editor.outputGifFile, started(ShareVideoActivity.class).getStringExtra("outputVideo"));
    }

    @Test
    public void captionTemplateAndEditorExport() throws Exception {
        openHome();
        CaptionMainActivity captions = open(CaptionMainActivity.class, new Intent(app, CaptionMainActivity.class));
        waitFor(captions, () -> captions.RecycleCaption.getChildCount() > 0, 10000);
        Intent next = gate(captions, () -> captions.RecycleCaption.getChildAt(0).findViewById(R.id.mCardView)
                .performClick(), CaptionEditActivity.class);

        // Registered before the editor opens, so the file is already in place when the editor
        // starts.
        registerMedia(new File(app.getFilesDir(), "music.mp3"));
        CaptionEditActivity editor = open(CaptionEditActivity.class, next);
        waitFor(editor, () -> editor.mIvExport.getVisibility() == View.VISIBLE, 10000);
        tap(editor, R.id.mIvExport);
        tapDone(editor, () -> editor.mLLDone);
        assertEquals(editor.outputVideoFile, started(ShareVideoActivity.class).getStringExtra("outputVideo"));
    }

    @Test
    public void collectionAndFavouriteTaps() throws Exception {
        // Gives each tab data: the favourite sticker fills both the sticker list and the
        // favourites list, and the caption video fills the caption list.
        addFavourite(sticker("gif_a.gif"));
        captionVideo("cap_a.mp4");

        MyCollectionActivity collection = open(MyCollectionActivity.class, new Intent(app, MyCollectionActivity.class));
        gate(collection, () -> firstRow(collection, R.id.RecyclemySticker).performClick(), VideoViewerActivity.class);
        gate(collection, () -> firstRow(collection, R.id.mRecycleCaption).performClick(), VideoViewerActivity.class);
        // The favourites tab is at index 2; settle lets its page build the list before the tap.
        collection.mTabLayout.getTabAt(2).select();
        settle(collection);
        gate(collection, () -> firstRow(collection, R.id.mRecycleFav).performClick(), FavViewerActivity.class);
    }

    private static View firstRow(Activity activity, int list) {
        // Expects the list to have at least one row laid out; otherwise getChildAt(0) returns
        // null.
        return ((ViewGroup) view(activity, list)).getChildAt(0);
    }

    /**
     * Taps twice from a count of 0 with a threshold of 1: the first tap goes straight on and counts,
     * the second is the ad turn and starts the count again; each opens the target once. Returns the last.
     */
    private Intent gate(Activity activity, Runnable tap, Class<? extends Activity> target) {
        // Starting from 0 keeps each gate independent of the gates before it in the same test.
        AdConfig.clickCount = 0;
        Intent next = null;
        for (int count : new int[] {1, 0}) {
            // Moves the shadow clock forward 2 s before each tap, so the two taps are spaced 2 s
            // apart.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            tap.run();
            settle(activity);
            next = started(target);
            // Each tap must start exactly one activity.
            assertNull(nextStarted());
            assertEquals(count, AdConfig.clickCount);
        }
        return next;
    }
}
