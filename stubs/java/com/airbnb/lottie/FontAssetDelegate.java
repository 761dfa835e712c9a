// Stand-in for Lottie (com.airbnb:lottie): asked for the typeface of each text layer's font family.
package com.airbnb.lottie;

import android.graphics.Typeface;

public class FontAssetDelegate {
    /** Returns the typeface for a font family; null means the default typeface is used. */
    public Typeface fetchFont(String fontFamily) {
        return null;
    }
}
