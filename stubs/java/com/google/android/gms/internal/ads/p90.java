// Stand-in for Google Mobile Ads internals: wraps a native-ad loaded listener (never called: no ad loads).
package com.google.android.gms.internal.ads;

import d.h.b.b.a.c0.b_2;

public class p90 {
    public p90(b_2.c_2 listener) {
    }
}
