// Stand-in for Google Mobile Ads (NativeAd and its OnNativeAdLoadedListener); the stand-in never loads one.
package d.h.b.b.a.c0;

public abstract class b_2 {

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
