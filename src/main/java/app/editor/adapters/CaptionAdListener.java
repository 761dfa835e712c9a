/*
 * Opens the caption editor for its adapter once an ad is over, whether the ad was clicked, failed
 * to load or was closed. A click also sets the shared AdManager.adClicked flag before the editor
 * is launched.
 */
package app.editor.adapters;

import app.ads.AdCallback;
import app.ads.AdManager;

public class CaptionAdListener implements AdCallback {

    public final CaptionListAdapter owner;

    public CaptionAdListener(CaptionListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        AdManager.adClicked = true;

        CaptionListAdapter.launchCaptionEditor(owner);
    }

    @Override
    public void onAdFailedToLoad() {
        CaptionListAdapter.launchCaptionEditor(owner);
    }

    @Override
    public void onAdClosed() {
        CaptionListAdapter.launchCaptionEditor(owner);
    }
}
