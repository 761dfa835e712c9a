// Stand-in for Google Mobile Ads internals: the holder of the client API.
package com.google.android.gms.internal.ads;

public class kr {
    public static final kr f = new kr();
    public final ir b = new ir();
}
