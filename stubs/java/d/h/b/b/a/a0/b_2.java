// Stand-in for Google Mobile Ads (InterstitialAdLoadCallback).
package d.h.b.b.a.a0;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    public void onAdLoaded(a_2 interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
