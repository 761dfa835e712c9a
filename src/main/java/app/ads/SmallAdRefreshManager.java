package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Fills a screen's small ad placeholder (R.id.fl_adplaceholdersmall) with a native ad, through
 * NativeAdReloader, with its own cached ad, click flag and loader.
 */
public final class SmallAdRefreshManager {
    public static NativeAd mNativeAd;
    public static boolean isClickedAd;
    public static com.google.android.gms.ads.AdLoader adLoader;

    public static void loadAd(Activity activity, FrameLayout layout) {
        if (AdConfig.canShowAds(activity)) {
            populateAd(activity, layout);
        }
    }

    public static void populateAd(Activity activity, FrameLayout layout) {
        MobileAds.initialize(activity, new NativeAdReloader(activity, layout));
    }

    public static void loadNativeAd(Context context, NativeAd nativeAd, FrameLayout layout) {
        AdRefreshManager.loadNativeAd(context, nativeAd, layout);
    }
}
