// Stand-in for Google Mobile Ads internals: wraps an AdListener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class bq {
    public final AdListener a;

    public bq(AdListener listener) {
        this.a = listener;
    }
}
