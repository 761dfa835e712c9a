// Stand-in for Google Mobile Ads internals: the client API.
package com.google.android.gms.internal.ads;

public class ir {
}
