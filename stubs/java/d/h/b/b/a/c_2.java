// Stand-in for Google Mobile Ads (AdListener).
package d.h.b.b.a;

import com.google.android.gms.ads.LoadAdError;

public abstract class c_2 {
    /** onAdFailedToLoad. */
    public void c(LoadAdError error) {
    }

    public void onAdClicked() {
    }
}
