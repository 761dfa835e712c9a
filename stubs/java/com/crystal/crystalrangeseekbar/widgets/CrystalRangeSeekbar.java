// Stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar): two thumbs over [min, max] kept fixGap apart
// (the app always sets a gap), reporting the chosen range as Long values.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float minValue = 0f;
    private float maxValue = 100f;
    /**
     * Starts at 0, which locks both thumbs onto one value; in the library an unset fix_gap is -1
     * and lets the thumbs move freely.
     */
    private float fixGap;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    /** 0 = no drag, 1 = the min thumb, 2 = the max thumb. */
    private int pressedThumb;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs reach only View: none of the library's XML attributes (bar colours, thumb
        // size, min, max, gap) are read here, so the thumbs are a fixed 10dp radius in grey.
        thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    /** Takes effect on apply(). */
    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    /** Takes effect on apply(). */
    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    /** Takes effect on apply(). */
    public CrystalRangeSeekbar setFixGap(float fixGap) {
        this.fixGap = fixGap;
        return this;
    }

    /** Puts the min thumb at the start of the new range and the max one a gap after it. */
    public void apply() {
        selectedMin = minValue;
        selectedMax = minValue + gap();
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
        if (listener != null) {
            listener.valueChanged(asLong(selectedMin), asLong(selectedMax));
        }
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    /** The distance the max thumb keeps from the min thumb, or the whole range when the gap does not fit. */
    private float gap() {
        return Math.min(fixGap, maxValue - minValue);
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float usableWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - left());
    }

    private float toX(float value) {
        float range = maxValue - minValue;
        return left() + (range <= 0 ? 0 : (value - minValue) / range * usableWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(Math.round(20 * thumbRadius), widthMeasureSpec);
        int height = Math.round(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = toX(selectedMin);
        float maxX = toX(selectedMax);
        paint.setStrokeWidth(thumbRadius / 2f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, left() + usableWidth(), y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(minX, y, maxX, y, paint);
        canvas.drawCircle(minX, y, thumbRadius, paint);
        canvas.drawCircle(maxX, y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            pressedThumb = Math.abs(x - toX(selectedMin)) <= Math.abs(x - toX(selectedMax)) ? 1 : 2;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (pressedThumb == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            moveThumb(minValue + (event.getX() - left()) / usableWidth() * (maxValue - minValue));
            if (changeListener != null) {
                changeListener.valueChanged(asLong(selectedMin), asLong(selectedMax));
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressedThumb = 0;
            if (finalValueListener != null) {
                finalValueListener.finalValue(asLong(selectedMin), asLong(selectedMax));
            }
        }
        return true;
    }

    private void moveThumb(float value) {
        float gap = gap();
        if (pressedThumb == 1) {
            selectedMin = clamp(value, minValue, maxValue - gap);
            selectedMax = selectedMin + gap;
        } else {
            selectedMax = clamp(value, minValue + gap, maxValue);
            selectedMin = selectedMax - gap;
        }
        invalidate();
    }

    private static Long asLong(float value) {
        return Math.round((double) value);
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }
}
