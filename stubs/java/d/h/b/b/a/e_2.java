// Stand-in for Google Mobile Ads (AdLoader): loads through its remote loader, which never brings an ad.
package d.h.b.b.a;

import android.content.Context;

import com.google.android.gms.internal.ads.RemoteAdLoader;
import com.google.android.gms.internal.ads.jq;

public class e_2 {
    /** The request factory, the context and the loader. */
    public final jq a;
    public final Context b_4;
    public final RemoteAdLoader c;

    public e_2(Context context, RemoteAdLoader loader, jq requests) {
        this.a = requests;
        this.b_4 = context;
        this.c = loader;
    }

    /** isLoading(): a load ends (in failure) as soon as it is made. */
    public boolean a() {
        return false;
    }
}
