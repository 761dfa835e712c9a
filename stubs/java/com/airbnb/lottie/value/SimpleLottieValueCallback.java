// Stand-in for Lottie (com.airbnb:lottie): supplies a property's value each time a matched layer is drawn.
package com.airbnb.lottie.value;

public interface SimpleLottieValueCallback<T> {
    T getValue(LottieFrameInfo<T> frameInfo);
}
