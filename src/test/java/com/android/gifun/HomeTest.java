/*
 * Opens Home and checks, one after another, that each of its three cards and its settings menu
 * item, clicked through the Robolectric shadow, starts the matching activity.
 */
package com.android.gifun;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

/** Home's cards and its settings item open their screens. */
public class HomeTest extends AppTest {

    @Test
    public void cardsAndSettingsItemOpenTheirScreens() throws Exception {
        MainActivity home = openHome();

        tap(home, R.id.mCardSticker);
        started(StickerMainActivity.class);
        tap(home, R.id.mCardVideo);
        started(CaptionMainActivity.class);
        tap(home, R.id.mCardMyCreation);
        started(MyCollectionActivity.class);
        shadowOf(home).clickMenuItem(R.id.setting);
        started(SettingActivity.class);
    }
}
