// Stand-in for Google Mobile Ads (AdListener).
package d.h.b.b.a;

public abstract class c_2 {
    /** onAdFailedToLoad. */
    public void c(m error) {
    }

    public void onAdClicked() {
    }
}
