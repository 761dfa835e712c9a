package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdConfig;
import app.favorite.FavoriteDbHelper;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/** Job 11: My Collection lists the saved stickers, caption videos and favourites, each opening its viewer. */
public class CollectionTest extends AppTest {

    @Before
    public void noAds() {
        AdConfig.middleInterstitialId = "";
    }

    private MyCollectionActivity openCollection() {
        return open(MyCollectionActivity.class, new Intent(app, MyCollectionActivity.class));
    }

    /** Shows the tab's page as a user's tap does, then taps the list's first row. */
    private void tapFirstRow(MyCollectionActivity collection, int tab, int list) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        collection.mTabLayout.getTabAt(tab).view.performClick();
        settle(collection);
        ViewGroup rows = collection.findViewById(list);
        rows.getChildAt(0).performClick();
        settle(collection);
    }

    @Test
    public void listsEachKindInItsTabAndOpensItsViewer() throws Exception {
        File stickers = new File(app.getFilesDir(), app.getString(R.string.emojis));
        File older = makeMedia(new File(stickers, "gif_a_1.gif"));
        File newer = makeMedia(new File(stickers, "gif_b_2.gif"));
        older.setLastModified(newer.lastModified() - 60_000);
        File videos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "GIFun");
        File video = makeMedia(new File(videos, "cap_Love_1.mp4"));
        makeMedia(new File(videos, "other.mp4"));
        FavoriteDbHelper db = new FavoriteDbHelper(app);
        db.open();
        db.addFavorite(older.getPath());
        db.close();
        MyCollectionActivity collection = openCollection();

        tapFirstRow(collection, 0, R.id.RecyclemySticker);
        Intent sticker = started(VideoViewerActivity.class);
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), sticker.getStringArrayListExtra("videolist"));
        assertEquals(0, sticker.getIntExtra("videoposition", -1));
        assertFalse(sticker.getBooleanExtra("isVideo", true));

        tapFirstRow(collection, 1, R.id.mRecycleCaption);
        Intent caption = started(VideoViewerActivity.class);
        assertEquals(Arrays.asList(video.getPath()), caption.getStringArrayListExtra("videolist"));
        assertEquals(true, caption.getBooleanExtra("isVideo", false));

        tapFirstRow(collection, 2, R.id.mRecycleFav);
        Intent favourite = started(FavViewerActivity.class);
        assertEquals(Arrays.asList(older.getPath()), favourite.getStringArrayListExtra("videolist"));
        assertFalse(favourite.getBooleanExtra("isVideo", true));
    }

    @Test
    public void anEmptyCollectionShowsItsEmptyStates() {
        MyCollectionActivity collection = openCollection();
        assertEquals(View.VISIBLE, view(collection, R.id.mBtnMakeSticker).getVisibility());
        assertEquals(View.VISIBLE, view(collection, R.id.mBtnMakeCaption).getVisibility());
        collection.mTabLayout.getTabAt(2).view.performClick();
        settle(collection);
        assertEquals(View.VISIBLE, view(collection, R.id.mTxtNoFav).getVisibility());

        collection.mTabLayout.getTabAt(0).view.performClick();
        settle(collection);
        view(collection, R.id.mBtnMakeSticker).performClick();
        settle(collection);
        started(StickerMainActivity.class);
        assertEquals(true, collection.isFinishing());
    }

    @Test
    public void aStickerDeletedMeanwhileIsGoneWhenTheCollectionShowsAgain() throws Exception {
        File gif = makeMedia(new File(app.getFilesDir(), app.getString(R.string.emojis) + "/gif_a_1.gif"));
        ActivityController<MyCollectionActivity> controller =
                Robolectric.buildActivity(MyCollectionActivity.class, new Intent(app, MyCollectionActivity.class)).setup();
        settle(controller.get());
        assertEquals(View.GONE, view(controller.get(), R.id.mBtnMakeSticker).getVisibility());

        controller.pause();
        gif.delete();
        controller.resume();
        settle(controller.get());
        assertEquals(View.VISIBLE, view(controller.get(), R.id.mBtnMakeSticker).getVisibility());
    }
}
