package app.ads;

/**
 * Outcome of an interstitial shown by AdLoader: closed by the user, or not shown at all.
 */
public interface AdEventListener2 {
    void onAdClosed();

    void onAdFailedToLoad();
}
