// Stand-in for Google Mobile Ads (AdLoader): loads through its remote loader, which never brings an ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.RemoteAdLoader;
import com.google.android.gms.internal.ads.jq;

public class AdLoader {
    /** The request factory, the context and the loader. */
    public final jq a;
    public final Context b_4;
    public final RemoteAdLoader c;

    public AdLoader(Context context, RemoteAdLoader loader, jq requests) {
        this.a = requests;
        this.b_4 = context;
        this.c = loader;
    }

    /** A load ends (in failure) as soon as it is made. */
    public boolean isLoading() {
        return false;
    }
}
