package app.ads;

/**
 * Outcome of an interstitial shown by AdLoader: closed by the user, or not shown at all.
 */
public interface InterstitialAdListener {
    void onAdClosed();

    void onAdFailedToLoad();
}
