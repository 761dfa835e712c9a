/*
 * Opens SettingActivity and SuggestionActivity under Robolectric and checks the intents their rows
 * send out. Two rows send ACTION_VIEW links, compared by assertView, one sends a plain-text share
 * through a chooser, and Suggestion sends an email chooser carrying the typed message. An empty
 * message sends nothing and shows a toast.
 */
package com.android.gifun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Settings' outside intents and Suggestion's email. */
public class SettingsTest extends AppTest {

    @Test
    public void settingsSendsPolicyRateAndShareAndOpensSuggestion() {
        SettingActivity settings = open(SettingActivity.class, new Intent(app, SettingActivity.class));

        tap(settings, R.id.mLLPolicy);
        assertView("https://apps-policy.example/privacy-policy/", nextStarted());
        tap(settings, R.id.mLLRate);
        // A market: link opens the store page for this app's own package.
        assertView("market://details?id=com.gifun.emojicaption.collection", nextStarted());
        tap(settings, R.id.mLLShare);
        Intent share = chosen();
        assertEquals("text/plain", share.getType());
        assertEquals("GIFun", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only containment is checked, so the wording around the store link in the share text can
        // change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.gifun.emojicaption.collection"));
        tap(settings, R.id.mLLSuggestion);
        started(SuggestionActivity.class);
    }

    @Test
    public void suggestionSendsTheMessageByEmail() {
        SuggestionActivity suggestion = open(SuggestionActivity.class, new Intent(app, SuggestionActivity.class));
        ((EditText) view(suggestion, R.id.mEditMsg)).setText("More fonts please");
        tap(suggestion, R.id.mBtSendMsg);

        Intent email = chosen();
        // The message/rfc822 type limits the chooser to email apps.
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[] {"support@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("GIFun", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More fonts please", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptySuggestionOnlyShowsToast() {
        SuggestionActivity suggestion = open(SuggestionActivity.class, new Intent(app, SuggestionActivity.class));
        tap(suggestion, R.id.mBtSendMsg);

        assertEquals("Enter the message", ShadowToast.getTextOfLatestToast());
        // Nothing is started, so no empty email goes out.
        assertNull(nextStarted());
    }

    /**
     * Compares the action and the full data string, so a link with any extra query parameter
     * fails.
     */
    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
