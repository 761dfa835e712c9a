// Stand-in for Google Mobile Ads internals: the ad request being built.
package com.google.android.gms.internal.ads;

import java.util.HashSet;
import java.util.Set;

public class xt {
    /** Test device ids. */
    public final Set<String> d = new HashSet<>();
}
