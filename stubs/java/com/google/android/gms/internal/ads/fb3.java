// Stand-in for Google Mobile Ads internals: a value type app.util.Utils names.
package com.google.android.gms.internal.ads;

public class fb3 {
}
