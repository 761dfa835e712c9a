// Stand-in for Google Mobile Ads internals: the loader used when building one failed; it loads nothing.
package com.google.android.gms.internal.ads;

public class lu implements RemoteAdLoader {
    public lu(mu placeholder) {
    }

    @Override
    public void j0(yt request) {
    }
}
