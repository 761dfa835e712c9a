// Stand-in for Google Mobile Ads (NativeAd and its OnNativeAdLoadedListener); the stand-in never loads one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
