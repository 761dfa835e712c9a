// Stand-in for Lottie (com.airbnb:lottie): the animatable properties a value callback can override.
package com.airbnb.lottie;

public interface LottieProperty {
    /** Fill colour (ARGB) of a matched text layer. */
    Integer COLOR = 1;
}
