// Stand-in for Google Mobile Ads internals: the placeholder behind a loader that could not be built.
package com.google.android.gms.internal.ads;

public class mu {
}
