// Stand-in for Google Mobile Ads internals: a built ad request.
package com.google.android.gms.internal.ads;

public class yt {
    public yt(xt builder) {
    }
}
