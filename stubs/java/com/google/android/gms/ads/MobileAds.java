// Stand-in for Google Mobile Ads (MobileAds): initialisation completes at once, its listener called on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.h.b.b.a.y.b_2;
import d.h.b.b.a.y.c_2;

public final class MobileAds {
    public static void initialize(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }
}
