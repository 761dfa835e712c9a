// Stand-in for Lottie (com.airbnb:lottie): replaces the text of text layers, keyed by the layer's own text.
package com.airbnb.lottie;

import java.util.HashMap;
import java.util.Map;

public class TextDelegate {
    private final Map<String, String> stringMap = new HashMap<>();
    private final LottieAnimationView animationView;
    /** Kept for setCacheText; the stand-in always remembers the text getTextInternal returns. */
    private boolean cacheText = true;

    public TextDelegate(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    /** Text layers whose text is input are drawn with output instead. */
    public void setText(String input, String output) {
        stringMap.put(input, output);
        animationView.redraw();
    }

    public void setCacheText(boolean cacheText) {
        this.cacheText = cacheText;
    }

    /** The text drawn for a layer whose own text is input. */
    public String getTextInternal(String input) {
        stringMap.putIfAbsent(input, input);
        return stringMap.get(input);
    }
}
