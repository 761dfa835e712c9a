/*
 * Compares the caption rows the app shows with the category files under stubs/server/data, read
 * straight from disk. served gives a category's texts sorted by file name, and shown collects a
 * list's row texts, so each check is an ordered list comparison. The tests cover switching and
 * revisiting categories, opening the list without Home, retrying after no network, and a server
 * that is stopped or answers with an error.
 */
package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapters.CategoryListAdapter;
import app.emoji.data.RetrofitClient;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The caption templates the server holds, by category. */
public class CaptionTemplatesTest extends CaptionAppTest {

    /** The texts of a server category, as the server sends them. */
    private static List<String> served(String category) throws Exception {
        List<String> texts = new ArrayList<>();
        File[] files = new File("stubs/server/data/Caption/categories", category).listFiles();
        // listFiles gives no order, so the names are sorted, and the app's rows are expected in
        // that same order.
        Arrays.sort(files);
        for (File file : files) {
            // trim drops the leading and trailing whitespace of each file, such as a final
            // newline.
            texts.add(new String(Files.readAllBytes(file.toPath()), "UTF-8").trim());
        }
        return texts;
    }

    /** The texts the list's rows show in the view of this id. */
    private static List<String> shown(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only children the list has laid out are counted, so the check covers the rows on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static List<String> shown(CaptionMainActivity main) {
        return shown(main.RecycleCaption, R.id.mCustomTxt);
    }

    @Test
    public void listsTheServersCaptionsByCategoryAndBackClearsTheChoice() throws Exception {
        // The adapter's selectedIndex is static and survives from the test before, so it is set
        // back to the first category.
        CategoryListAdapter.selectedIndex = 0;
        CaptionMainActivity main = captionMain();
        assertEquals(List.of("Funny", "Love", "Motivation"), shown(main.mCatCapRecycler, R.id.mTxtCatName));
        assertEquals(served("Funny"), shown(main));
        // Row 1 of the category strip is Love, the second of the three names checked above.
        tapRow(main.mCatCapRecycler, 1);
        settle(main);
        assertEquals(served("Love"), shown(main));

        // the next visit starts on the first category, and the one chosen before can be chosen again
        main.onBackPressed();
        CaptionMainActivity again = captionMain();
        TextView chip = again.mCatCapRecycler.getChildAt(0).findViewById(R.id.mTxtCatName);
        assertEquals(app.getColor(R.color.white), chip.getCurrentTextColor());
        assertEquals(served("Funny"), shown(again));
        tapRow(again.mCatCapRecycler, 1);
        settle(again);
        assertEquals(served("Love"), shown(again));
    }

    @Test
    public void listsCaptionsBeforeHomeHasUnpackedTheFonts() throws Exception {
        // The list is opened directly, with no openHome, so no storage permission has been granted
        // and no libvideokit file exists.
        CaptionMainActivity main = open(CaptionMainActivity.class, new Intent(app, CaptionMainActivity.class));
        assertTrue(waitFor(main, () -> main.captionAdapter != null, 5000));
        assertEquals(served("Funny"), shown(main));
    }

    @Test
    public void withoutNetworkShowsRetryThatLoadsOnceBack() throws Exception {
        MainActivity home = openHome();
        // The network goes before the card tap, so the first load finds no connection.
        NetworkInfo connected = offline();
        tap(home, R.id.mCardVideo);
        CaptionMainActivity main = follow(CaptionMainActivity.class);
        assertEquals(View.VISIBLE, main.mLLOffline.getVisibility());
        // captionAdapter stays null until a load succeeds, which is what the waits below poll for.
        assertNull(main.captionAdapter);
        online(connected);
        tap(main, R.id.mBtnRetry);
        assertTrue(waitFor(main, () -> main.captionAdapter != null, 5000));
        assertEquals(View.GONE, main.mLLOffline.getVisibility());
        assertEquals(served("Funny"), shown(main));
    }

    @Test
    public void failedLoadOrErrorAnswerShowsTheOfflinePanel() throws Exception {
        MainActivity home = openHome();
        // A stopped server makes the request fail rather than answer.
        server.stop();
        tap(home, R.id.mCardVideo);
        CaptionMainActivity main = follow(CaptionMainActivity.class);
        assertTrue(waitFor(main, () -> main.mLLOffline.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, main.RecycleCaption.getVisibility());
        assertNull(main.captionAdapter);

        // the server is back but answers with an error
        server.start();
        // Under the gone/ path the restarted server answers with an error, and clearing the cached
        // client makes Retrofit use the new address.
        new PrefManager(app).setString("server_url", server.getBaseUrl() + "gone/");
        RetrofitClient.retrofit = null;
        tap(main, R.id.mBtnRetry);
        assertTrue(waitFor(main, () -> main.mLLOffline.getVisibility() == View.VISIBLE, 5000));
        assertNull(main.captionAdapter);
    }
}
