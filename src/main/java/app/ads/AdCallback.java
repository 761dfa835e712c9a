package app.ads;

/**
 * Outcome of a full-screen native ad (AdManager.showFullNativeAd): every call ends in onAdClosed
 * or onAdFailedToLoad, so the caller can go on; onAdClicked comes first when the user taps the ad.
 */
public interface AdCallback {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad();
}
