/*
 * Makes real GIFs and MP4s with ffmpeg in the folders the app reads, opens My Collection and
 * checks the intent each tab's first row starts. Tabs 0, 1 and 2 hold stickers, caption videos and
 * favourites, and each viewer gets the whole list plus the tapped position. The other tests cover
 * the empty states and a sticker deleted while the screen is paused.
 */
package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My Collection lists the saved stickers, caption videos and favourites, each opening its viewer. */
public class CollectionTest extends AppTest {

    private MyCollectionActivity openCollection() {
        return open(MyCollectionActivity.class, new Intent(app, MyCollectionActivity.class));
    }

    /** Shows the tab's page as a user's tap does, then taps the list's first row. */
    private void tapFirstRow(MyCollectionActivity collection, int tab, int list) {
        // Tapping the tab view, as a user does, brings its page and list on screen before the row
        // tap.
        tap(collection, collection.mTabLayout.getTabAt(tab).view);
        tap(collection, ((ViewGroup) collection.findViewById(list)).getChildAt(0));
    }

    @Test
    public void listsEachKindInItsTabAndOpensItsViewer() throws Exception {
        File older = sticker("gif_a_1.gif");
        File newer = sticker("gif_b_2.gif");
        // Setting older one minute behind newer gives a fixed order, which is expected to be
        // newest first.
        older.setLastModified(newer.lastModified() - 60_000);
        File video = captionVideo("cap_Love_1.mp4");
        // A video whose name lacks the cap_ prefix is expected to be left out of the caption list.
        captionVideo("other.mp4");
        addFavourite(older);
        MyCollectionActivity collection = openCollection();

        tapFirstRow(collection, 0, R.id.RecyclemySticker);
        Intent sticker = started(VideoViewerActivity.class);
        // Row 0 is the newer sticker, the list holds both paths newest first, and isVideo is false
        // for GIFs.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), sticker.getStringArrayListExtra("videolist"));
        assertEquals(0, sticker.getIntExtra("videoposition", -1));
        assertFalse(sticker.getBooleanExtra("isVideo", true));

        tapFirstRow(collection, 1, R.id.mRecycleCaption);
        Intent caption = started(VideoViewerActivity.class);
        assertEquals(Arrays.asList(video.getPath()), caption.getStringArrayListExtra("videolist"));
        assertTrue(caption.getBooleanExtra("isVideo", false));

        tapFirstRow(collection, 2, R.id.mRecycleFav);
        Intent favourite = started(FavViewerActivity.class);
        // Only the one favourited sticker is listed, opened in FavViewerActivity.
        assertEquals(Arrays.asList(older.getPath()), favourite.getStringArrayListExtra("videolist"));
        assertFalse(favourite.getBooleanExtra("isVideo", true));
    }

    @Test
    public void anEmptyCollectionShowsItsEmptyStates() {
        MyCollectionActivity collection = openCollection();
        // With nothing saved, both make buttons show, and the favourites tab shows its
        // no-favourites text.
        assertEquals(View.VISIBLE, view(collection, R.id.mBtnMakeSticker).getVisibility());
        assertEquals(View.VISIBLE, view(collection, R.id.mBtnMakeCaption).getVisibility());
        tap(collection, collection.mTabLayout.getTabAt(2).view);
        assertEquals(View.VISIBLE, view(collection, R.id.mTxtNoFav).getVisibility());

        tap(collection, collection.mTabLayout.getTabAt(0).view);
        // The make-sticker button starts StickerMainActivity and finishes the collection.
        tap(collection, R.id.mBtnMakeSticker);
        started(StickerMainActivity.class);
        assertTrue(collection.isFinishing());
    }

    @Test
    public void aStickerDeletedMeanwhileIsGoneWhenTheCollectionShowsAgain() throws Exception {
        File gif = sticker("gif_a_1.gif");
        // The controller is kept so the test can pause and resume the same activity.
        ActivityController<MyCollectionActivity> controller =
                Robolectric.buildActivity(MyCollectionActivity.class, new Intent(app, MyCollectionActivity.class)).setup();
        settle(controller.get());
        // With one sticker saved, the make-sticker button is hidden.
        assertEquals(View.GONE, view(controller.get(), R.id.mBtnMakeSticker).getVisibility());

        controller.pause();
        gif.delete();
        // Resuming reloads the list, finds the sticker gone and shows the empty state again.
        controller.resume();
        settle(controller.get());
        assertEquals(View.VISIBLE, view(controller.get(), R.id.mBtnMakeSticker).getVisibility());
    }
}
