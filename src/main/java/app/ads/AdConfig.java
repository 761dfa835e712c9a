package app.ads;

import android.content.Context;
import android.text.TextUtils;

/**
 * The app's ad settings: the ad unit ids SplashActivity copies from the remote config, the click
 * counter the click gates share, and the gate itself.
 */
public final class AdConfig {
    public static String nativeId = "";
    public static String bannerId = "";
    public static String splashInterstitialId = "";
    public static String middleInterstitialId = "";
    public static String appOpenId = "";
    /** Clicks between two interstitials; the gates show one when clickCount reaches it. */
    public static int middleInterstitialCounter;
    public static int middleInterstitialCounterInitial;
    public static int clickCount;

    /**
     * Ads may be shown once the config has given the app its ad unit ids; without them every gate
     * goes straight on.
     */
    public static boolean canShowAds(Context context) {
        return !TextUtils.isEmpty(middleInterstitialId);
    }
}
