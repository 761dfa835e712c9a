// Stand-in for Play services common helpers (a class of merged statics, kept under its short name): the ads SDK's error log and an entry null check.
package com.google.android.gms.common.internal;

import android.util.Log;

public final class g_2 {

    public static void h4(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void P3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    /** Checks a map entry: neither key nor value may be null. */
    public static void j0(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("null key or value in entry: " + key + "=" + value);
        }
    }
}
