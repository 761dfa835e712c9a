/*
 * Handles a tap on a favorite row by recording the row's position and whether it is a video in the
 * adapter, bouncing the row, then opening the viewer either directly or after an interstitial. The
 * click counter in AdConfig is shared with the sticker and video-list listeners, so taps in any of
 * these lists advance the same ad interval.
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

public class FavoriteItemClickListener implements View.OnClickListener {
    public final  FavoriteAdapter adapter;
    public final int position;
    public final FavoriteAdapter.FavoriteViewHolder holder;


    public FavoriteItemClickListener(FavoriteAdapter adapter, int position, FavoriteAdapter.FavoriteViewHolder holder
    ) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        adapter.videoPosition = position;
        if (base.utils.AppUtils.isFastClick()) return;

        String file_name = adapter.videoList.get(position);
        // Matches ".gif" anywhere in the full path, so a folder named "x.gif" makes every file in
        // it count as not a video.
        if (file_name.contains(".gif"))
            adapter.isVideo = false;
        else
            adapter.isVideo = true;

        Animation bounce = AnimationUtils.loadAnimation(adapter.activity, R.anim.bounce);
        holder.itemView.startAnimation(bounce);


        // Once the click counter reaches the ad interval, an ad is shown before the viewer opens
        if (AdConfig.canShowAds(adapter.activity)) {
            // Example: with middleInterstitialCounter 3, taps that see counts 0, 1 and 2 open
            // directly and step the count up, and the fourth tap shows the ad.
            if (AdConfig.clickCount == AdConfig.middleInterstitialCounter) {
                AdLoader.getInstance().showAd(adapter.activity, new InterstitialAdListener() {
                    @Override
                    public void onAdFailedToLoad() {
                        AdManager.showFullNativeAd(adapter.activity, new FavoriteAdListener(adapter));
                    }

                    @Override
                    public void onAdClosed() {
                        FavoriteAdapter.launchViewer(adapter);
                    }
                });
                AdConfig.clickCount = 0;
            } else {
                AdConfig.clickCount++;
                FavoriteAdapter.launchViewer(adapter);
            }
        } else {
            FavoriteAdapter.launchViewer(adapter);
        }

    }
}
