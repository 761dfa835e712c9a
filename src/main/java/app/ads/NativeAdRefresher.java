/*
 * Runs when Mobile Ads initialization completes and fills the layout for AdRefreshManager's slot.
 * A cached ad that was not clicked is handed straight to AdRefreshManager.loadNativeAd. Otherwise
 * a native ad loader is configured with NativeAdLoadedListener for arriving ads and
 * NativeAdListener for failures and clicks, stored in AdRefreshManager.adLoader and asked for one
 * ad. The shared static fields mNativeAd, isClickedAd and adLoader tie these classes together.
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

public final class NativeAdRefresher implements OnInitializationCompleteListener {

    public final Context context;
    public final FrameLayout layout;

    public NativeAdRefresher(Context context, FrameLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    /**
     * Shows the cached ad again unless there is none or it was clicked; otherwise requests a new
     * one.
     */
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.e("sRefreshAd===", "mNativeAd >> " + AdRefreshManager.mNativeAd);
        Log.e("sRefreshAd===", "isClickedAd >> " + AdRefreshManager.isClickedAd);
        NativeAd mNativeAd = AdRefreshManager.mNativeAd;
        // Example: after NativeAdListener.onAdClicked, mNativeAd is null and isClickedAd is true,
        // so this test fails and the else branch loads a new ad.
        if (mNativeAd != null && !AdRefreshManager.isClickedAd) {
            AdRefreshManager.loadNativeAd(context, mNativeAd, layout);
        } else {
            // The flag is cleared here so that, once NativeAdLoadedListener caches the new ad, the
            // next call reshows it instead of requesting again.
            AdRefreshManager.isClickedAd = false;
            String adUnitId = AdConfig.nativeId;
            // Only the request path checks the context; a null context throws NullPointerException
            // here, before any loader is built.
            java.util.Objects.requireNonNull(context, "context cannot be null");
            ir adClient = kr.f.b;
            l60 adapterCreator = new l60();
            bs builder = new dr(adClient, context, adUnitId, adapterCreator).d(context, false);
            NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(context, layout);
            // Each configuration step has its own try, so a RemoteException is logged and the
            // remaining steps and the request still run.
            try {
                builder.h1(new p90(loadedListener));
            } catch (RemoteException e) {
                g_2.h4("Failed to add google native ad listener", e);
            }
            NativeAdListener eventListener = new NativeAdListener(context, layout);
            try {
                builder.s1(new bq(eventListener));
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
                // Keeps adLoader non-null, so the assignment and load call below always run.
                adLoader = new com.google.android.gms.ads.AdLoader(context, new lu(new mu()), jq.a);
            }
            // The loader is published before the load call, because NativeAdLoadedListener checks
            // this loader's isLoading() whenever an ad arrives.
            AdRefreshManager.adLoader = adLoader;
            xt requestBuilder = new xt();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            yt request = new yt(requestBuilder);
            try {
                // Starts the single request; the result comes back through the listeners
                // registered above, not as a return value.
                adLoader.c.j0(adLoader.a.a(adLoader.b_4, request));
            } catch (RemoteException e) {
                g_2.P3("Failed to load ad.", e);
            }
        }
    }
}
