// Stand-in for Google Mobile Ads internals: the AdLoader builder; the loader it builds reports every load as failed, on the main thread.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

public class bs {
    private bq adListener;

    /** forNativeAd: no native ad is ever loaded, so the listener is not kept. */
    public void h1(p90 nativeAdListener) throws RemoteException {
    }

    /** withAdListener. */
    public void s1(bq listener) throws RemoteException {
        adListener = listener;
    }

    /** withNativeAdOptions. */
    public void p2(wx options) throws RemoteException {
    }

    /** build(). */
    public RemoteAdLoader a() throws RemoteException {
        bq listener = adListener;
        return request -> new Handler(Looper.getMainLooper()).post(() -> listener.a.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
