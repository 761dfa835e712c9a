// Stand-in for Lottie (com.airbnb:lottie): the frame passed to a value callback (the callers read nothing from it).
package com.airbnb.lottie.value;

public class LottieFrameInfo<T> {
}
