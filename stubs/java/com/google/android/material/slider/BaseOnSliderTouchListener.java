// Stand-in for com.google.android.material.slider.BaseOnSliderTouchListener: told when a drag on a slider starts and ends.
package com.google.android.material.slider;

public interface BaseOnSliderTouchListener<S> {
    void onStartTrackingTouch(S slider);

    void onStopTrackingTouch(S slider);
}
