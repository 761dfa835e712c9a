package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {

    public final Context context;
    public final FrameLayout layout;

    public NativeAdLoadedHandler(Context context, FrameLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    /**
     * Same gate as NativeAdLoadedListener, against SmallAdRefreshManager; an ad arriving while isLoading()
     * is true is dropped silently.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (!SmallAdRefreshManager.adLoader.isLoading()) {
            SmallAdRefreshManager.mNativeAd = nativeAd;
            SmallAdRefreshManager.loadNativeAd(context, nativeAd, layout);
        }
    }
}
