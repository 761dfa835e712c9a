package app.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public final class NativeAdLoadedListener implements d.h.b.b.a.c0.b_2.c_2 {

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
    public void a(d.h.b.b.a.c0.b_2 nativeAd) {
        if (AdRefreshManager.adLoader.isLoading()) {
            Log.e("Admob--- sRefreshAd===", "isLoading >> ");
        } else {
            AdRefreshManager.mNativeAd = nativeAd;
            AdRefreshManager.loadNativeAd(context, nativeAd, layout);
        }
    }
}
