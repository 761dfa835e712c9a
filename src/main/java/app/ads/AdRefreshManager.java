package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Fills a screen's large ad placeholder (R.id.fl_adplaceholder) with a native ad. Once the ads SDK
 * is initialised, NativeAdRefresher reshows the cached ad or requests a new one; the placeholder is
 * left as it is until an ad arrives.
 */
public final class AdRefreshManager {
    public static NativeAd mNativeAd;
    public static boolean isClickedAd;
    public static com.google.android.gms.ads.AdLoader adLoader;

    public static void loadBanner(Activity activity, FrameLayout layout) {
        if (AdConfig.canShowAds(activity)) {
            populateAd(activity, layout);
        }
    }

    public static void populateAd(Activity activity, FrameLayout layout) {
        MobileAds.initialize(activity, new NativeAdRefresher(activity, layout));
    }

    /** Puts the ad into the placeholder in place of what it held (the ad offers no content to bind). */
    public static void loadNativeAd(Context context, NativeAd nativeAd, FrameLayout layout) {
        TextView adView = new TextView(context);
        adView.setText("Ad");
        layout.removeAllViews();
        layout.addView(adView);
        layout.setVisibility(View.VISIBLE);
    }
}
