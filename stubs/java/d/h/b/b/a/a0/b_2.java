// Stand-in for Google Mobile Ads (InterstitialAdLoadCallback).
package d.h.b.b.a.a0;

import d.h.b.b.a.m;

public abstract class b_2 {
    public void onAdLoaded(a_2 interstitialAd) {
    }

    public void onAdFailedToLoad(m loadAdError) {
    }
}
