package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

/** Job 8: a caption chosen from the list goes back into the editor. */
public class CaptionListTest extends CaptionAppTest {

    @Test
    public void chosenCaptionReturnsToTheEditor() throws Exception {
        CaptionEditActivity editor = editor(captionMain(), 0);
        CaptionListActivity list = chooseCaption(editor, 1, 0);
        assertEquals(105, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        String caption = result.getStringExtra("caption");
        assertEquals("Love", result.getStringExtra("caption_cat"));
        assertEquals("You are my today\nand all of my tomorrows", result.getStringExtra("caption_orignal"));
        assertTrue(caption.endsWith("\n"));
        assertEquals("You are my todayand all of my tomorrows", caption.replace("\n", ""));
        assertEquals(caption, editor.textCption);
        assertEquals(caption, editor.textDelegate.a("caption"));
    }
}
