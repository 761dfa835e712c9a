/*
 * Receives native ads requested by NativeAdRefresher. Each accepted ad is cached in
 * AdRefreshManager.mNativeAd, so later refreshes can reshow it, and is then handed to loadNativeAd
 * for the layout.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final Context context;
    public final FrameLayout layout;

    public NativeAdLoadedListener(Context context, FrameLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    /**
     * An ad arriving while adLoader.isLoading() is true is logged and dropped, neither cached nor shown.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (AdRefreshManager.adLoader.isLoading()) {
            Log.e("Admob--- sRefreshAd===", "isLoading >> ");
        } else {
            // The ad is cached before loadNativeAd runs, so it stays stored even if displaying it
            // throws.
            AdRefreshManager.mNativeAd = nativeAd;
            AdRefreshManager.loadNativeAd(context, nativeAd, layout);
        }
    }
}
