// Stand-in for Google Mobile Ads internals: wraps an AdListener.
package com.google.android.gms.internal.ads;

import d.h.b.b.a.c_2;

public class bq {
    public final c_2 a;

    public bq(c_2 listener) {
        this.a = listener;
    }
}
