/*
 * Ad callback for the favorites list that opens the favorites viewer when the full-screen native
 * ad closes, is clicked or fails to load, using the position the click stored.
 */
package app.editor.adapters;

import app.ads.AdCallback;
import app.ads.AdManager;

public class FavoriteAdListener implements AdCallback {
    public final FavoriteAdapter adapter;

    public FavoriteAdListener(FavoriteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        FavoriteAdapter.launchViewer(adapter);
    }

    @Override
    public void onAdClicked() {
        AdManager.adClicked = true;
        FavoriteAdapter.launchViewer(adapter);
    }

    @Override
    public void onAdFailedToLoad() {
        FavoriteAdapter.launchViewer(adapter);
    }
}
