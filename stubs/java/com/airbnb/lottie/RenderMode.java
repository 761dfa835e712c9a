// Stand-in for Lottie (com.airbnb:lottie): how the animation view is rendered (its layer type).
package com.airbnb.lottie;

public enum RenderMode {
    AUTOMATIC, HARDWARE, SOFTWARE
}
