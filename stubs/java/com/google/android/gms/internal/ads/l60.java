// Stand-in for Google Mobile Ads internals: the mediation adapter creator.
package com.google.android.gms.internal.ads;

public class l60 {
}
