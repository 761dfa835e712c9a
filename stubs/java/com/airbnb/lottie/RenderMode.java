// Stand-in for Lottie (com.airbnb:lottie): how the animation view is rendered (its layer type); the app uses only
// SOFTWARE.
package com.airbnb.lottie;

public enum RenderMode {
    SOFTWARE
}
