package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The interstitial shown at the click gates and on exit (id AdConfig.middleInterstitialId). It is
 * loaded on demand and shown when it arrives; adListener then hears onAdClosed, or
 * onAdFailedToLoad when it cannot be loaded or shown, so the user's action always goes on.
 */
public final class AdLoader {
    private static AdLoader instance;
    public InterstitialAdListener adListener;
    public boolean isExitAd;
    public InterstitialAd interstitialAd;

    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public static void initialize(Activity activity) {
        MobileAds.initialize(activity, new AdEventListener(activity));
    }

    public void showAd(Activity activity, InterstitialAdListener listener) {
        adListener = listener;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            loadAd(activity);
        }
    }

    /** Loads the interstitial and shows it at once when a caller is waiting for it. */
    public void loadAd(final Activity activity) {
        InterstitialAd.load(activity, AdConfig.middleInterstitialId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        report(true);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        report(false);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
                if (adListener != null) {
                    ad.show(activity);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
                report(false);
            }
        });
    }

    /** Tells the waiting caller (once) how the ad ended. */
    private void report(boolean closed) {
        InterstitialAdListener listener = adListener;
        adListener = null;
        if (listener == null) {
            return;
        }
        if (closed) {
            listener.onAdClosed();
        } else {
            listener.onAdFailedToLoad();
        }
    }
}
