// Stand-in for Google Mobile Ads (InterstitialAd): every load reports failure on the main thread; nothing is ever shown.
package d.h.b.b.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.h.b.b.a.f_2;
import d.h.b.b.a.l;
import com.google.android.gms.ads.LoadAdError;

public abstract class a_2 {

    /** load(context, adUnitId, request, callback). */
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    /** setFullScreenContentCallback. */
    public abstract void b(l callback);

    /** show(activity). */
    public abstract void c(Activity activity);
}
