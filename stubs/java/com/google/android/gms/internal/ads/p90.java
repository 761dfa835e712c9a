// Stand-in for Google Mobile Ads internals: wraps a native-ad loaded listener (never called: no ad loads).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class p90 {
    public p90(NativeAd.OnNativeAdLoadedListener listener) {
    }
}
