/*
 * Handles a tap on a sticker row by saving the position in the adapter, ignoring taps that
 * AppUtils.isFastClick rejects, bouncing the row, then opening the viewer directly or after an
 * interstitial. If the interstitial fails to load, a full native ad is shown instead, and
 * StickerAdListener opens the viewer when that ad ends.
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

public class StickerItemClickListener implements View.OnClickListener {
    public final  StickerAdapter adapter;
    public final int position;
    public final  StickerAdapter.StickerViewHolder holder;
    public StickerItemClickListener(StickerAdapter adapter, int position, StickerAdapter.StickerViewHolder holder
    ) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;

    }
    @Override
    public void onClick(View v) {
        // Stored before the fast-click check, so even an ignored tap moves clickedPosition.
        adapter.clickedPosition = position;
        if (base.utils.AppUtils.isFastClick()) return;




        Animation bounce = AnimationUtils.loadAnimation(adapter.activity,  R.anim.bounce);
        holder.itemView.startAnimation(bounce);


        // Once the click counter reaches the ad interval, an ad is shown before the viewer opens
        if (AdConfig.canShowAds(adapter.activity)) {
            if (AdConfig.clickCount == AdConfig.middleInterstitialCounter) {
                AdLoader.getInstance().showAd(adapter.activity, new InterstitialAdListener() {
                    @Override
                    public void onAdFailedToLoad() {
                        AdManager.showFullNativeAd(adapter.activity, new StickerAdListener(adapter));
                    }

                    @Override
                    public void onAdClosed() {
                        StickerAdapter.launchViewer(adapter);
                    }
                });
                // Reset right after the ad is requested, whether or not it loads, so the interval
                // restarts either way.
                AdConfig.clickCount = 0;
            } else {
                AdConfig.clickCount++;
                StickerAdapter.launchViewer(adapter);
            }
        } else {
            StickerAdapter.launchViewer(adapter);
        }

    }
}
