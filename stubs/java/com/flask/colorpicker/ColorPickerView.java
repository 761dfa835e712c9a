// Stand-in for the flask colour picker (com.github.QuadFlask:colorpicker): a wheel of colour dots
// (hue round, saturation outward, `density` rings) over a lightness bar; a tap picks a dot or a
// lightness, and the listeners hear the colour when the finger lifts.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 0xFF;
    private int selectedColor = Color.WHITE;
    private int density = 10;
    private boolean touchInBar;

    /**
     * There is no constructor taking an AttributeSet, so this view can only be made in code,
     * unlike the library's, which can be inflated from layout XML.
     */
    public ColorPickerView(Context context) {
        super(context);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(Math.round(280 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        // The view is one eighth taller than wide to hold its own lightness bar under the wheel,
        // whereas the library's view is square and the dialog adds lightness as a separate slider
        // view.
        setMeasuredDimension(width, resolveSize(width * 9 / 8, heightMeasureSpec));
    }

    private float wheelSize() {
        return Math.min(getWidth(), getHeight() * 8f / 9f);
    }

    /** Distance between rings; also the radius of the outer ring's centres is (density - 1) steps. */
    private float step() {
        return wheelSize() / 2f / density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = step();
        float cx = getWidth() / 2f;
        float cy = wheelSize() / 2f;
        float[] dot = {0f, 0f, 1f};
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        for (int ring = 0; ring < density; ring++) {
            int count = ring == 0 ? 1 : (int) Math.round(2 * Math.PI * ring);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                dot[0] = (float) Math.toDegrees(angle);
                dot[1] = ring / (density - 1f);
                paint.setColor(Color.HSVToColor(dot));
                // Flower: the dots grow towards the rim.
                float radius = step * (0.25f + 0.25f * ring / (density - 1f));
                canvas.drawCircle(cx + (float) Math.cos(angle) * ring * step,
                        cy - (float) Math.sin(angle) * ring * step, radius, paint);
            }
        }
        double hue = Math.toRadians(hsv[0]);
        float radius = hsv[1] * (density - 1) * step;
        drawMarker(canvas, cx + (float) Math.cos(hue) * radius, cy - (float) Math.sin(hue) * radius, step * 0.6f);

        float top = wheelSize() + step;
        float bottom = getHeight() - step / 2f;
        float inset = barInset();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(inset, 0, getWidth() - inset, 0, Color.BLACK,
                Color.HSVToColor(new float[] {hsv[0], hsv[1], 1f}), Shader.TileMode.CLAMP));
        canvas.drawRect(inset, top, getWidth() - inset, bottom, paint);
        paint.setShader(null);
        drawMarker(canvas, inset + hsv[2] * (getWidth() - 2 * inset), (top + bottom) / 2f, (bottom - top) / 2f);
    }

    /** The lightness bar leaves room for its marker at both ends. */
    private float barInset() {
        return (getHeight() - wheelSize()) / 2f;
    }

    private void drawMarker(Canvas canvas, float x, float y, float radius) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 4f);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, radius * 0.75f, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchInBar = event.getY() > wheelSize();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return true;
        }
        if (touchInBar) {
            float inset = barInset();
            hsv[2] = Math.max(0f, Math.min(1f, (event.getX() - inset) / (getWidth() - 2 * inset)));
        } else {
            // Snap to the nearest dot of the wheel.
            float step = step();
            float dx = event.getX() - getWidth() / 2f;
            float dy = wheelSize() / 2f - event.getY();
            int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step));
            int count = ring == 0 ? 1 : (int) Math.round(2 * Math.PI * ring);
            double angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
            int index = (int) Math.round(angle / (2 * Math.PI) * count) % count;
            hsv[0] = 360f * index / count;
            hsv[1] = ring / (density - 1f);
        }
        selectedColor = Color.HSVToColor(alpha, hsv);
        invalidate();
        if (action == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
