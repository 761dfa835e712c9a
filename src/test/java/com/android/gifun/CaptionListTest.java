/*
 * Checks the result that CaptionListActivity returns under request code 105 and how the editor
 * takes it in, and what the list does when the server no longer holds the category tab used last.
 * The second test restarts the server on a copied data folder and resets the saved server address
 * and the cached Retrofit client, as AppTest's setup does.
 */
package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.emoji.data.RetrofitClient;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import server.ContentServer;

/** A caption chosen from the list goes back into the editor. */
public class CaptionListTest extends CaptionAppTest {

    @Test
    public void chosenCaptionReturnsToTheEditor() throws Exception {
        CaptionEditActivity editor = editor(captionMain(), 0);
        CaptionListActivity list = chooseCaption(editor, 1, 0);
        // The result code equals the request code, 105.
        assertEquals(105, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        String caption = result.getStringExtra("caption");
        assertEquals("Love", result.getStringExtra("caption_cat"));
        // caption_orignal keeps the served text with its line break, while caption is broken again
        // by the app: it ends in a newline but holds the same words.
        assertEquals("You are my today\nand all of my tomorrows", result.getStringExtra("caption_orignal"));
        assertTrue(caption.endsWith("\n"));
        assertEquals("You are my todayand all of my tomorrows", caption.replace("\n", ""));
        // The editor must keep the same string both in textCption and under the text delegate's
        // caption key.
        assertEquals(caption, editor.textCption);
        assertEquals(caption, editor.textDelegate.getTextInternal("caption"));
    }

    @Test
    public void rememberedTabTheCategoriesNoLongerReachOpensTheFirst() throws Exception {
        // Choosing from tab 2 first makes that the tab the list remembers.
        chooseCaption(editor(captionMain(), 0), 2, 0);
        // the server now holds only the first category
        File data = Files.createTempDirectory("data").toFile();
        for (String folder : new String[] {"Caption/categories/Funny", "Caption/templates"}) {
            new File(data, folder).mkdirs();
            for (File file : new File("stubs/server/data", folder).listFiles()) {
                Files.copy(file.toPath(), new File(data, folder + "/" + file.getName()).toPath());
            }
        }
        server.stop();
        server = new ContentServer(data, 0);
        server.start();
        // Without resetting the address and the cached client, the app would keep calling the
        // stopped server.
        new PrefManager(app).setString("server_url", server.getBaseUrl());
        RetrofitClient.retrofit = null;

        CaptionEditActivity editor = editor(captionMain(), 0);
        tap(editor, editor.mTabEditingOptions.getTabAt(2).view);
        CaptionListActivity list = openForResult(editor, CaptionListActivity.class, 105);
        // The list falls back to tab 0 and shows three rows.
        assertEquals(0, list.mTabCaption.getSelectedTabPosition());
        assertEquals(3, list.capRecycler.getChildCount());
    }
}
