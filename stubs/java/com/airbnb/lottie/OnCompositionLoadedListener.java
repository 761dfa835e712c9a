// Stand-in for Lottie (com.airbnb:lottie): told on the main thread when a composition has been parsed.
package com.airbnb.lottie;

public interface OnCompositionLoadedListener {
    void onCompositionLoaded(LottieComposition composition);
}
