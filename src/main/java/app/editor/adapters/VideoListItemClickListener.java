/*
 * Handles a tap on a video row by bouncing the row, then opening the viewer at once or, on the tap
 * that hits the ad interval, only after an interstitial. When the interstitial fails to load, a
 * full native ad is shown with a VideoListAdListener, which opens the viewer once that ad closes
 * or fails. The click counter lives in AdConfig and is advanced by the sticker and favorite
 * listeners too.
 */
package app.editor.adapters;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ads.AdConfig;
import app.ads.InterstitialAdListener;
import app.ads.AdLoader;
import app.ads.AdManager;

import com.android.gifun.R;

public class VideoListItemClickListener implements View.OnClickListener {
    public final  VideoListAdapter adapter;
    public final int position;
    public final VideoListAdapter.VideoListViewHolder holder;
    public VideoListItemClickListener(VideoListAdapter adapter, int position, VideoListAdapter.VideoListViewHolder holder
    ) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;

    }
    @Override
    public void onClick(View v) {
        // Set before the early return, since launchViewer reads adapter.clickedPosition, possibly
        // later from an ad callback.
        adapter.clickedPosition = position;
        if (base.utils.AppUtils.isFastClick()) return;




        Animation bounce = AnimationUtils.loadAnimation(adapter.activity,  R.anim.bounce);
        holder.itemView.startAnimation(bounce);


        // Once the click counter reaches the ad interval, an ad is shown before the viewer opens
        if (AdConfig.canShowAds(adapter.activity)) {
            // Example: with an interval of 2, taps that see counts 0 and 1 open directly, and the
            // third tap shows the ad and resets the count to 0.
            if (AdConfig.clickCount == AdConfig.middleInterstitialCounter) {
                AdLoader.getInstance().showAd(adapter.activity, new InterstitialAdListener() {
                    @Override
                    public void onAdFailedToLoad() {
                        AdManager.showFullNativeAd(adapter.activity, new VideoListAdListener(adapter));
                    }

                    @Override
                    public void onAdClosed() {
                        VideoListAdapter.launchViewer(adapter);
                    }
                });
                AdConfig.clickCount = 0;
            } else {
                AdConfig.clickCount++;
                VideoListAdapter.launchViewer(adapter);
            }
        } else {
            VideoListAdapter.launchViewer(adapter);
        }

    }
}
