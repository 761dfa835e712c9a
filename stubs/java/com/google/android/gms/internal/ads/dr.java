// Stand-in for Google Mobile Ads internals: makes the builder of an AdLoader for an ad unit.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class dr {
    public dr(ir client, Context context, String adUnitId, l60 adapterCreator) {
    }

    public bs d(Context context, boolean unused) {
        return new bs();
    }
}
