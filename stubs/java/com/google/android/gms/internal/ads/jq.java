// Stand-in for Google Mobile Ads internals: turns an ad request into the form the loader takes.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class jq {
    public static final jq a = new jq();

    public yt a(Context context, yt request) {
        return request;
    }
}
