/*
 * Fills the layout for SmallAdRefreshManager's slot once Mobile Ads initialization completes. An
 * unclicked cached ad is redisplayed through SmallAdRefreshManager.loadNativeAd. Otherwise the
 * click flag is cleared, and an ad loader is configured, stored in SmallAdRefreshManager.adLoader
 * and used for one request. Arriving ads go to NativeAdLoadedHandler, which caches and shows them
 * unless the loader is still loading. Clicks go to ClickAdListener, which clears the cache so the
 * following call requests again.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.dr;
import com.google.android.gms.internal.ads.ir;
import com.google.android.gms.internal.ads.jq;
import com.google.android.gms.internal.ads.kr;
import com.google.android.gms.internal.ads.l60;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.mu;
import com.google.android.gms.internal.ads.p90;
import com.google.android.gms.internal.ads.wx;
import com.google.android.gms.internal.ads.xt;
import com.google.android.gms.internal.ads.yt;

/**
 * Same flow as NativeAdRefresher, but all state is in SmallAdRefreshManager, so the two never share
 * a cached ad, click flag or loader.
 */
public final class NativeAdReloader implements OnInitializationCompleteListener {

    public final Context context;
    public final FrameLayout layout;

    public NativeAdReloader(Context context, FrameLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    /**
     * Reshows the cached ad unless it is missing or was clicked, then builds a fresh request.
     */
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.e("sRefreshAd===", "mNativeAd >> " + SmallAdRefreshManager.mNativeAd);
        Log.e("sRefreshAd===", "isClickedAd >> " + SmallAdRefreshManager.isClickedAd);
        NativeAd mNativeAd = SmallAdRefreshManager.mNativeAd;
        // Example: a first call finds mNativeAd null and requests an ad. Once
        // NativeAdLoadedHandler caches the result, a later call with isClickedAd false reshows it
        // without building a loader.
        if (mNativeAd != null && !SmallAdRefreshManager.isClickedAd) {
            SmallAdRefreshManager.loadNativeAd(context, mNativeAd, layout);
        } else {
            // The flag is reset before requesting, so the ad that arrives next can be reused by
            // later calls until it is clicked.
            SmallAdRefreshManager.isClickedAd = false;
            String adUnitId = AdConfig.nativeId;
            // A null context fails here with NullPointerException; the reuse branch above has no
            // such check.
            java.util.Objects.requireNonNull(context, "context cannot be null");
            ir adClient = kr.f.b;
            l60 adapterCreator = new l60();
            bs builder = new dr(adClient, context, adUnitId, adapterCreator).d(context, false);
            NativeAdLoadedHandler loadedHandler = new NativeAdLoadedHandler(context, layout);
            // Registration failures are caught one by one, so a RemoteException in any setter is
            // logged and the loader is still built and used.
            try {
                builder.h1(new p90(loadedHandler));
            } catch (RemoteException e) {
                g_2.h4("Failed to add google native ad listener", e);
            }
            ClickAdListener clickListener = new ClickAdListener(context, layout);
            try {
                builder.s1(new bq(clickListener));
            } catch (RemoteException e) {
                g_2.h4("Failed to set AdListener.", e);
            }
            try {
                builder.p2(new wx(4, false, -1, false, 1, null, false, 0));
            } catch (RemoteException e) {
                g_2.h4("Failed to specify native ad options", e);
            }
            com.google.android.gms.ads.AdLoader adLoader;
            try {
                adLoader = new com.google.android.gms.ads.AdLoader(context, builder.a(), jq.a);
            } catch (RemoteException e) {
                g_2.P3("Failed to build AdLoader.", e);
                // Assigning the loader in both outcomes lets the request below run even when
                // building from the configured builder fails.
                adLoader = new com.google.android.gms.ads.AdLoader(context, new lu(new mu()), jq.a);
            }
            // Must precede the load call: NativeAdLoadedHandler reads SmallAdRefreshManager.adLoader
            // as soon as an ad arrives.
            SmallAdRefreshManager.adLoader = adLoader;
            xt requestBuilder = new xt();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            yt request = new yt(requestBuilder);
            try {
                // The request is sent once per call; ads and click events come back through the
                // handler and listener registered above.
                adLoader.c.j0(adLoader.a.a(adLoader.b_4, request));
            } catch (RemoteException e) {
                g_2.P3("Failed to load ad.", e);
            }
        }
    }
}
