// Stand-in for com.google.android.material.slider.Slider: a SeekBar showing a float value between valueFrom and
// valueTo (android:valueFrom/valueTo/value in XML); the value is clamped into the range, never rejected, and touch
// listeners hear when a drag starts and ends.
package com.google.android.material.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;

public class Slider extends SeekBar {
    private static final int STEPS = 1000;

    public interface OnSliderTouchListener extends BaseOnSliderTouchListener<Slider> {
    }

    private final ArrayList<BaseOnSliderTouchListener<Slider>> touchListeners = new ArrayList<>();
    private float valueFrom = 0f, valueTo = 1f, value;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        valueFrom = attr(context, attrs, android.R.attr.valueFrom, valueFrom);
        valueTo = attr(context, attrs, android.R.attr.valueTo, valueTo);
        value = attr(context, attrs, android.R.attr.value, valueFrom);
        setMax(STEPS);
        showValue();
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // A drag moves the value in thousandths of the range (0 to 10 at progress 250
                    // gives 2.5), unlike the library's continuous slider.
                    value = valueFrom + (valueTo - valueFrom) * progress / STEPS;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                for (BaseOnSliderTouchListener<Slider> l : new ArrayList<>(touchListeners)) {
                    l.onStartTrackingTouch(Slider.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                for (BaseOnSliderTouchListener<Slider> l : new ArrayList<>(touchListeners)) {
                    l.onStopTrackingTouch(Slider.this);
                }
            }
        });
    }

    private static float attr(Context context, AttributeSet attrs, int id, float fallback) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        float v = a.getFloat(0, fallback);
        a.recycle();
        return v;
    }

    /**
     * The stored value is clamped only when read, and a reversed range is accepted; the library
     * instead throws IllegalStateException for either case.
     */
    public float getValue() {
        return Math.max(Math.min(valueFrom, valueTo), Math.min(Math.max(valueFrom, valueTo), value));
    }

    public void setValue(float value) {
        this.value = value;
        showValue();
    }

    public void setValueFrom(float valueFrom) {
        this.valueFrom = valueFrom;
        showValue();
    }

    public void setValueTo(float valueTo) {
        this.valueTo = valueTo;
        showValue();
    }

    public void addOnSliderTouchListener(BaseOnSliderTouchListener<Slider> listener) {
        touchListeners.add(listener);
    }

    private void showValue() {
        setProgress(valueTo == valueFrom ? 0 : Math.round((getValue() - valueFrom) / (valueTo - valueFrom) * STEPS));
    }
}
