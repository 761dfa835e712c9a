/*
 * Checks StickerMainActivity against the folder tree under stubs/server/data/Emoji/categories,
 * which holds the expected answer: each subfolder is a category chip, and each file in it is a
 * template whose address is "json/" plus its file name. The first test checks the chip row, the
 * full grid, the grid for one chip, and a search that narrows the chips. The other two tests check
 * the offline panel: once with the network down, once with the server stopped, and once with the
 * server answering an error. Grids are compared as sorted sets of addresses, so the order and any
 * duplicates in the adapter do not count.
 */
package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.editor.adapters.CategoryFilterAdapter;
import app.emoji.data.Emoji;
import app.emoji.data.RetrofitClient;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

/** The sticker templates the server holds, by category, and the search over the categories. */
public class StickerTemplatesTest extends AppTest {
    /**
     * Every expectation in these tests comes from this folder, so adding a category folder or a
     * template file changes what the assertions demand.
     */
    private final File categories = new File("stubs/server/data/Emoji/categories");

    @Test
    public void listsServerTemplatesByCategoryAndSearchNarrowsCategories() {
        // selectedIndex is static, so it is reset before the activity opens; a chip left selected
        // by an earlier test would otherwise narrow the first grid.
        CategoryFilterAdapter.selectedIndex = 0;
        StickerMainActivity main = open(StickerMainActivity.class, new Intent(app, StickerMainActivity.class));
        waitFor(main, () -> main.RecycleStickers.getChildCount() > 0, 10000);

        // The expected row is "All" first, then the folder names passed through a TreeSet, which
        // sorts them in String order.
        List<String> expected = new ArrayList<>(Arrays.asList("All"));
        expected.addAll(new TreeSet<>(Arrays.asList(categories.list())));
        assertEquals(expected, chips(main));
        // With "All" selected, the first grid must hold the templates of every category folder
        // together.
        assertEquals(templates(categories.list()), shown(main));

        tap(main, chip(main, "Love"));
        assertEquals(templates("Love"), shown(main));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(main).clickMenuItem(R.id.menu_search);
        settle(main);
        EditText query = main.searchView.findViewById(R.id.search_src_text);
        // Upper-case "ART" must still leave exactly the Party chip, so the filter is expected to
        // ignore case, to match inside a name, and to drop "All".
        query.setText("ART");
        waitFor(main, () -> chips(main).size() == 1, 5000);
        assertEquals(Arrays.asList("Party"), chips(main));
        // Typing a full category name must then show that category's templates, just as picking
        // its chip would.
        query.setText("party");
        settle(main);
        assertEquals(templates("Party"), shown(main));
    }

    @Test
    public void withoutNetworkShowsRetryThatListsOnceBack() {
        // The NetworkInfo returned here is kept and passed to online() later to restore the
        // connection.
        NetworkInfo connected = offline();
        StickerMainActivity main = open(StickerMainActivity.class, new Intent(app, StickerMainActivity.class));
        assertEquals(View.VISIBLE, main.mLLOffline.getVisibility());
        assertEquals(View.GONE, main.RecycleStickers.getVisibility());

        online(connected);
        tap(main, R.id.mBtnRetry);
        waitFor(main, () -> main.RecycleStickers.getChildCount() > 0, 10000);
        assertEquals(View.GONE, main.mLLOffline.getVisibility());
        assertEquals(templates(categories.list()), shown(main));
    }

    @Test
    public void failedLoadOrErrorAnswerShowsTheOfflinePanel() throws Exception {
        // With the server stopped before the activity opens, the first load fails outright rather
        // than receiving an answer.
        server.stop();
        StickerMainActivity main = open(StickerMainActivity.class, new Intent(app, StickerMainActivity.class));
        assertTrue(waitFor(main, () -> main.mLLOffline.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, main.RecycleStickers.getVisibility());
        // No chips may appear when the categories never loaded.
        assertEquals(0, main.mCatCapRecycler.getChildCount());

        // the server is back but answers with an error
        server.start();
        // Clearing the static retrofit field lets the retry build its client from the new
        // server_url instead of reusing the one made for the old address.
        new PrefManager(app).setString("server_url", server.getBaseUrl() + "gone/");
        RetrofitClient.retrofit = null;
        tap(main, R.id.mBtnRetry);
        assertTrue(waitFor(main, () -> main.mLLOffline.getVisibility() == View.VISIBLE, 5000));
        assertEquals(0, main.mCatCapRecycler.getChildCount());
    }

    /**
     * Reads the label of each child view the recycler holds right now, in child order; a chip that
     * has no child view is not listed.
     */
    private static List<String> chips(StickerMainActivity main) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < main.mCatCapRecycler.getChildCount(); i++) {
            names.add(((TextView) main.mCatCapRecycler.getChildAt(i).findViewById(R.id.mTxtCatName)).getText().toString());
        }
        return names;
    }

    /**
     * Looks up the index by label, then returns the round layout inside that child, which is the
     * view the test taps; fails with the chip name when no label matches.
     */
    private static View chip(StickerMainActivity main, String name) {
        int i = chips(main).indexOf(name);
        assertTrue("no chip " + name, i >= 0);
        return main.mCatCapRecycler.getChildAt(i).findViewById(R.id.mLLRoundLayout);
    }

    /** The template addresses the grid shows. */
    private static TreeSet<String> shown(StickerMainActivity main) {
        TreeSet<String> set = new TreeSet<>();
        // Reads every sticker in the adapter's list, not only the cells drawn, and keeps just each
        // jsonData address.
        for (Emoji emoji : main.stickerListAdapter.stickers) {
            set.add(emoji.jsonData);
        }
        return set;
    }

    /** The template addresses the server gives for these category folders. */
    private TreeSet<String> templates(String... folders) {
        TreeSet<String> set = new TreeSet<>();
        for (String folder : folders) {
            // For example, a file a.json in folder Love gives "json/a.json"; File.list() returns
            // null for a name that is not a folder, so a misspelt category ends in a
            // NullPointerException.
            for (String file : new File(categories, folder).list()) {
                set.add("json/" + file);
            }
        }
        return set;
    }
}
