// Stand-in for Lottie (com.airbnb:lottie): a parsed Bodymovin animation (size, frame rate, in/out frames, layers,
// font families), read from JSON on a worker thread and handed over on the main thread.
package com.airbnb.lottie;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LottieComposition {
    private static final ExecutorService LOADER = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "lottie-loader");
        thread.setDaemon(true);
        return thread;
    });

    final int width;
    final int height;
    final float frameRate;
    final float startFrame;
    final float endFrame;
    /** Layers in file order: layer 0 is drawn last (on top). */
    final List<JSONObject> layers = new ArrayList<>();
    private final Map<String, String> fontFamilies = new HashMap<>();

    LottieComposition(JSONObject json) throws JSONException {
        width = json.getInt("w");
        height = json.getInt("h");
        frameRate = (float) json.getDouble("fr");
        startFrame = (float) json.optDouble("ip", 0);
        endFrame = (float) json.getDouble("op");
        JSONArray array = json.optJSONArray("layers");
        for (int i = 0; array != null && i < array.length(); i++) {
            layers.add(array.getJSONObject(i));
        }
        JSONObject fonts = json.optJSONObject("fonts");
        JSONArray list = fonts == null ? null : fonts.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject font = list.getJSONObject(i);
            fontFamilies.put(font.optString("fName"), font.optString("fFamily", font.optString("fName")));
        }
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public float getFrameRate() {
        return frameRate;
    }

    /** Length of one play in milliseconds: (op - ip) / fr * 1000. */
    public long getDuration() {
        return (long) ((endFrame - startFrame) / frameRate * 1000);
    }

    /** The family of a text document's font name (fonts.list[].fFamily), or the name itself. */
    String fontFamily(String fontName) {
        String family = fontFamilies.get(fontName);
        return family != null ? family : fontName;
    }

    /** Reads and parses the JSON on a worker thread, then hands the composition to done on the main thread. */
    static void load(final Callable<InputStream> source, final OnCompositionLoadedListener done) {
        LOADER.execute(() -> {
            try (InputStream in = source.call()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                final LottieComposition composition = new LottieComposition(new JSONObject(out.toString("UTF-8")));
                new Handler(Looper.getMainLooper()).post(() -> done.onCompositionLoaded(composition));
            } catch (Exception e) {
                Log.w("Lottie", "Unable to load composition", e);
            }
        });
    }

    public static class Factory {
        /** Parses the stream off the main thread; the listener is called on the main thread once it is parsed. */
        public static void fromInputStream(final InputStream stream, OnCompositionLoadedListener listener) {
            load(() -> stream, listener);
        }
    }
}
