/*
 * Ad callback for the sticker list that opens the viewer at the position StickerItemClickListener
 * stored when the full-screen native ad closes, is clicked or fails to load.
 */
package app.editor.adapters;

import app.ads.AdCallback;
import app.ads.AdManager;

public class StickerAdListener implements AdCallback {
    public final StickerAdapter adapter;

    public StickerAdListener(StickerAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onAdClosed() {
        StickerAdapter.launchViewer(adapter);
    }

    @Override
    public void onAdClicked() {
        AdManager.adClicked = true;
        StickerAdapter.launchViewer(adapter);
    }

    @Override
    public void onAdFailedToLoad() {
        StickerAdapter.launchViewer(adapter);
    }
}
