package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import d.h.b.b.a.f_2;
import d.h.b.b.a.l;
import com.google.android.gms.ads.LoadAdError;

/**
 * The interstitial shown at the click gates and on exit (id AdConfig.middleInterstitialId). It is
 * loaded on demand and shown when it arrives; adListener then hears onAdClosed, or
 * onAdFailedToLoad when it cannot be loaded or shown, so the user's action always goes on.
 */
public final class AdLoader {
    private static AdLoader instance;
    public AdEventListener2 adListener;
    public boolean isExitAd;
    public d.h.b.b.a.a0.a_2 interstitialAd;

    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public static void initialize(Activity activity) {
        MobileAds.initialize(activity, new AdEventListener(activity));
    }

    public void showAd(Activity activity, AdEventListener2 listener) {
        adListener = listener;
        if (interstitialAd != null) {
            interstitialAd.c(activity);
        } else {
            loadAd(activity);
        }
    }

    /** Loads the interstitial and shows it at once when a caller is waiting for it. */
    public void loadAd(final Activity activity) {
        d.h.b.b.a.a0.a_2.a(activity, AdConfig.middleInterstitialId, new f_2(new f_2.a_2()), new d.h.b.b.a.a0.b_2() {
            @Override
            public void onAdLoaded(d.h.b.b.a.a0.a_2 ad) {
                interstitialAd = ad;
                ad.b(new l() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        report(true);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        interstitialAd = null;
                        report(false);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
                if (adListener != null) {
                    ad.c(activity);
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
        AdEventListener2 listener = adListener;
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
