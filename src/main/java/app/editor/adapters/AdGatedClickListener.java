/*
 * Gates opening the sticker editor behind an interstitial ad. Each tap records the row index. When
 * ads are allowed, a shared click counter decides whether an ad is shown first; otherwise the
 * editor opens at once.
 */
package app.editor.adapters;

import android.view.View;

import app.ads.AdConfig;
import app.ads.InterstitialAdListener;
import app.ads.AdLoader;
import app.ads.AdManager;

public class AdGatedClickListener implements View.OnClickListener {
    public final StickerListAdapter owner;
    public final int index;

    public AdGatedClickListener(StickerListAdapter stickerListAdapter, int position) {
        owner = stickerListAdapter;
        index = position;
    }

    @Override
    public void onClick(View v) {
        // Set before any ad is shown, so the editor reads this row whether it is launched now or
        // from an ad callback.
        owner.selectedIndex = index;
        if(AdConfig.canShowAds(owner.activity)) {
            // Show an interstitial only every few clicks
            if(AdConfig.clickCount == AdConfig.middleInterstitialCounter) {
                AdLoader.getInstance().showAd(owner.activity, new InterstitialAdListener() {
                    @Override
                    public void onAdFailedToLoad() {
                        AdManager.showFullNativeAd(owner.activity, new StickerListAdListener(owner));
                    }

                    @Override
                    public void onAdClosed() {
                        StickerListAdapter.launchStickerEditor(owner);
                    }

                });
                // Reset and return so the editor opens only from the ad's callbacks, not a second
                // time below.
                AdConfig.clickCount = 0;
                return;
            }
            AdConfig.clickCount += 1;
        }
        StickerListAdapter.launchStickerEditor(owner);
    }

}
