/*
 * Draws text twice: first as a stroke in the outline colour, then as the normal fill on top. The
 * setters store the colour and width and ask for a redraw. onDraw switches the shared TextPaint
 * and the text colour for the stroke pass and then restores them. drawingOutline blocks the redraw
 * that setTextColor would otherwise request.
 */
package com.android.utility;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that draws its text with an outline of the set colour and width. */
public class TextViewOutline extends TextView {
    private int outlineColor;
    private int outlineSize;
    private boolean drawingOutline;

    public TextViewOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
        invalidate();
    }

    public void setOutlineSize(int size) {
        outlineSize = size;
        invalidate();
    }

    @Override
    public void invalidate() {
        // The text colour is switched while drawing; that must not ask for another draw.
        if (!drawingOutline) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A size of 0 or less skips the stroke pass and draws plain text.
        if (outlineSize > 0) {
            // The colours are saved before setTextColor replaces them, so the fill pass gets them
            // back, state list included.
            ColorStateList textColors = getTextColors();
            TextPaint paint = getPaint();
            drawingOutline = true;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // The width is in pixels and the stroke is centred on the glyph edge, so a size of 4
            // shows about 2 px outside the fill.
            paint.setStrokeWidth(outlineSize);
            setTextColor(outlineColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColors);
            drawingOutline = false;
        }
        super.onDraw(canvas);
    }
}
