/*
 * Launches the sticker editor for the owning adapter on every native ad outcome, whether clicked,
 * closed or failed to load; a click also sets AdManager.adClicked before the launch.
 */
package app.editor.adapters;

import app.ads.AdCallback;
import app.ads.AdManager;

public class StickerListAdListener implements AdCallback {
    public final StickerListAdapter owner;
    public StickerListAdListener(StickerListAdapter stickerListAdapter) {
        owner = stickerListAdapter;
    }

    @Override
    public void onAdClicked() {
        AdManager.adClicked = true;
        StickerListAdapter.launchStickerEditor(owner);
    }

    @Override
    public void onAdClosed() {
        StickerListAdapter.launchStickerEditor(owner);
    }

    @Override
    public void onAdFailedToLoad() {
        StickerListAdapter.launchStickerEditor(owner);
    }
}
