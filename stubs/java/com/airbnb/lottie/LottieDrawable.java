// Stand-in for Lottie (com.airbnb:lottie): draws one frame of a composition plainly: solid layers and the current
// text of text layers (size, fill, stroke, font), with their transforms, layer 0 on top.
package com.airbnb.lottie;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LottieDrawable extends Drawable {
    private static final float[] ZERO = {0, 0};
    private static final float[] FULL = {100, 100};

    volatile LottieComposition composition;
    volatile float frame;
    volatile TextDelegate textDelegate;
    /** Value callbacks resolved against the current composition. */
    volatile List<ValueCallback> callbacks = new ArrayList<>();
    private final Map<String, Typeface> typefaces = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static class ValueCallback {
        final KeyPath keyPath;
        final Object property;
        final SimpleLottieValueCallback<?> callback;

        ValueCallback(KeyPath keyPath, Object property, SimpleLottieValueCallback<?> callback) {
            this.keyPath = keyPath;
            this.property = property;
            this.callback = callback;
        }
    }

    /** Asks the delegate for the typeface of each text layer's font family. */
    void loadFonts(FontAssetDelegate delegate) {
        LottieComposition c = composition;
        synchronized (typefaces) {
            typefaces.clear();
            for (JSONObject layer : c.layers) {
                JSONObject doc = document(layer, c.startFrame);
                if (doc != null) {
                    String family = c.fontFamily(doc.optString("f"));
                    if (!typefaces.containsKey(family)) {
                        typefaces.put(family, delegate == null ? null : delegate.fetchFont(family));
                    }
                }
            }
        }
    }

    @Override
    public int getIntrinsicWidth() {
        LottieComposition c = composition;
        return c == null ? -1 : c.width;
    }

    @Override
    public int getIntrinsicHeight() {
        LottieComposition c = composition;
        return c == null ? -1 : c.height;
    }

    @Override
    public void draw(Canvas canvas) {
        LottieComposition c = composition;
        if (c == null) {
            return;
        }
        float f = frame;
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / (float) c.width, bounds.height() / (float) c.height);
        canvas.clipRect(0, 0, c.width, c.height);
        for (int i = c.layers.size() - 1; i >= 0; i--) {
            JSONObject layer = c.layers.get(i);
            int type = layer.optInt("ty", -1);
            if ((type != 1 && type != 5) || f < layer.optDouble("ip", 0) || f >= layer.optDouble("op", c.endFrame)) {
                continue;
            }
            canvas.save();
            float opacity = transform(canvas, layer, f);
            if (type == 1) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(withOpacity(Color.parseColor(layer.optString("sc", "#000000")), opacity));
                canvas.drawRect(0, 0, layer.optInt("sw"), layer.optInt("sh"), paint);
            } else {
                drawText(canvas, c, layer, f, opacity);
            }
            canvas.restore();
        }
        canvas.restore();
    }

    /** Applies the layer's position, rotation, scale and anchor; returns its opacity (0..1). */
    private static float transform(Canvas canvas, JSONObject layer, float f) {
        JSONObject ks = layer.optJSONObject("ks");
        if (ks == null) {
            return 1f;
        }
        float[] position = value(ks.optJSONObject("p"), f, ZERO);
        float[] anchor = value(ks.optJSONObject("a"), f, ZERO);
        float[] scale = value(ks.optJSONObject("s"), f, FULL);
        canvas.translate(position[0], position.length > 1 ? position[1] : 0);
        canvas.rotate(value(ks.optJSONObject("r"), f, ZERO)[0]);
        canvas.scale(scale[0] / 100f, (scale.length > 1 ? scale[1] : scale[0]) / 100f);
        canvas.translate(-anchor[0], anchor.length > 1 ? -anchor[1] : 0);
        return value(ks.optJSONObject("o"), f, FULL)[0] / 100f;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void drawText(Canvas canvas, LottieComposition c, JSONObject layer, float f, float opacity) {
        JSONObject doc = document(layer, f);
        if (doc == null) {
            return;
        }
        TextDelegate delegate = textDelegate;
        String text = delegate != null ? delegate.getTextInternal(doc.optString("t")) : doc.optString("t");
        float size = (float) doc.optDouble("s", 14);
        Typeface typeface;
        synchronized (typefaces) {
            typeface = typefaces.get(c.fontFamily(doc.optString("f")));
        }
        paint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);
        paint.setTextSize(size);
        paint.setLetterSpacing((float) doc.optDouble("tr", 0) / 1000f);
        int justify = doc.optInt("j");
        paint.setTextAlign(justify == 1 ? Paint.Align.RIGHT : justify == 2 ? Paint.Align.CENTER : Paint.Align.LEFT);
        Integer fill = color(doc.optJSONArray("fc"));
        for (ValueCallback vc : callbacks) {
            if (LottieProperty.COLOR.equals(vc.property) && vc.keyPath.matches(layer.optString("nm"))) {
                Object value = ((SimpleLottieValueCallback) vc.callback).getValue(new LottieFrameInfo());
                fill = value != null ? (Integer) value : fill;
            }
        }
        float strokeWidth = (float) doc.optDouble("sw", 0);
        Integer stroke = strokeWidth > 0 ? color(doc.optJSONArray("sc")) : null;
        boolean strokeOverFill = doc.optBoolean("of", true);
        float lineHeight = (float) doc.optDouble("lh", size * 1.2);
        String[] lines = text.split("\r\n|\r|\n|\u0003", -1);
        for (int i = 0; i < lines.length; i++) {
            float y = i * lineHeight;
            if (stroke != null && !strokeOverFill) {
                drawLine(canvas, lines[i], y, stroke, strokeWidth, opacity);
            }
            if (fill != null) {
                drawLine(canvas, lines[i], y, fill, 0, opacity);
            }
            if (stroke != null && strokeOverFill) {
                drawLine(canvas, lines[i], y, stroke, strokeWidth, opacity);
            }
        }
    }

    private void drawLine(Canvas canvas, String line, float y, int color, float strokeWidth, float opacity) {
        paint.setStyle(strokeWidth > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(withOpacity(color, opacity));
        canvas.drawText(line, 0, y, paint);
    }

    /** The text document (t.d.k[].s) in force at frame f. */
    static JSONObject document(JSONObject layer, float f) {
        JSONObject t = layer.optJSONObject("t");
        JSONObject d = t == null ? null : t.optJSONObject("d");
        JSONArray k = d == null ? null : d.optJSONArray("k");
        JSONObject found = null;
        for (int i = 0; k != null && i < k.length(); i++) {
            JSONObject keyframe = k.optJSONObject(i);
            if (keyframe != null && (found == null || keyframe.optDouble("t", 0) <= f)) {
                found = keyframe;
            }
        }
        return found == null ? null : found.optJSONObject("s");
    }

    /** The value of an animatable property {k: number | [numbers] | [keyframes]} at frame f, linear between keyframes. */
    static float[] value(JSONObject property, float f, float[] fallback) {
        Object k = property == null ? null : property.opt("k");
        if (!(k instanceof JSONArray) || ((JSONArray) k).length() == 0 || !(((JSONArray) k).opt(0) instanceof JSONObject)) {
            float[] v = floats(k);
            return v != null ? v : fallback;
        }
        JSONArray keyframes = (JSONArray) k;
        JSONObject previous = keyframes.optJSONObject(0);
        float[] last = floats(previous.opt("s"));
        if (f > previous.optDouble("t", 0)) {
            for (int i = 1; i < keyframes.length(); i++) {
                JSONObject next = keyframes.optJSONObject(i);
                float[] from = floats(previous.opt("s"));
                float[] to = floats(next.opt("s"));
                float t0 = (float) previous.optDouble("t", 0);
                float t1 = (float) next.optDouble("t", t0);
                if (f < t1 && from != null) {
                    if (to == null || t1 <= t0) {
                        return from;
                    }
                    float[] v = new float[Math.min(from.length, to.length)];
                    for (int j = 0; j < v.length; j++) {
                        v[j] = from[j] + (to[j] - from[j]) * (f - t0) / (t1 - t0);
                    }
                    return v;
                }
                last = to;
                previous = next;
            }
        }
        return last != null ? last : fallback;
    }

    private static float[] floats(Object o) {
        if (o instanceof Number) {
            return new float[] {((Number) o).floatValue()};
        }
        if (!(o instanceof JSONArray) || ((JSONArray) o).length() == 0) {
            return null;
        }
        JSONArray array = (JSONArray) o;
        float[] v = new float[array.length()];
        for (int i = 0; i < v.length; i++) {
            v[i] = (float) array.optDouble(i, 0);
        }
        return v;
    }

    /** A colour [r, g, b] in 0..1 (as the templates and the app write them) as opaque ARGB. */
    private static Integer color(JSONArray rgb) {
        float[] v = floats(rgb);
        if (v == null || v.length < 3) {
            return null;
        }
        return Color.rgb(Math.round(v[0] * 255), Math.round(v[1] * 255), Math.round(v[2] * 255));
    }

    private static int withOpacity(int color, float opacity) {
        return (color & 0xFFFFFF) | (Math.round(Color.alpha(color) * Math.max(0, Math.min(1, opacity))) << 24);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
