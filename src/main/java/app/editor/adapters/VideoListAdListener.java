/*
 * Opens the video viewer when the list's full-screen native ad closes or fails to load.
 */
package app.editor.adapters;

import app.ads.AdCallback;
import app.ads.AdManager;

public class VideoListAdListener implements AdCallback {
    public final VideoListAdapter adapter;

    public VideoListAdListener(VideoListAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onAdClosed() {
        VideoListAdapter.launchViewer(adapter);
    }

    @Override
    public void onAdClicked() {
        // Only records the click and does not open the viewer.
        AdManager.adClicked = true;
    }

    @Override
    public void onAdFailedToLoad() {
        VideoListAdapter.launchViewer(adapter);
    }
}
