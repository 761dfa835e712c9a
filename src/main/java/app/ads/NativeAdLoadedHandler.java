package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class NativeAdLoadedHandler implements d.h.b.b.a.c0.b_2.c_2 {

    public final Context context;
    public final FrameLayout layout;

    public NativeAdLoadedHandler(Context context, FrameLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    /**
     * Same gate as NativeAdLoadedListener, against AdRefreshManagerAlt; an ad arriving while isLoading()
     * is true is dropped silently.
     */
    @Override
    public void a(d.h.b.b.a.c0.b_2 nativeAd) {
        if (!AdRefreshManagerAlt.adLoader.isLoading()) {
            AdRefreshManagerAlt.mNativeAd = nativeAd;
            AdRefreshManagerAlt.loadNativeAd(context, nativeAd, layout);
        }
    }
}
