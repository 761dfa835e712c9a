// Stand-in for Lottie (com.airbnb:lottie): an ImageView that loads a Bodymovin animation (stream or URL, off the
// main thread), plays it in a loop by frame (a 16 ms main-thread timer) and shows the frame through LottieDrawable.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LottieAnimationView extends ImageView {
    private final LottieDrawable drawable = new LottieDrawable();
    /** Passed to the listeners as the animation they are told about. */
    private final ValueAnimator animator = new ValueAnimator();
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::doFrame;
    private boolean running;
    private long lastFrameTime;
    private volatile LottieComposition composition;
    private FontAssetDelegate fontAssetDelegate;
    private float speed = 1f;
    private boolean playOnLoad;
    private int loadGeneration;
    /** Value callbacks added while no composition is set; they apply to the next one. */
    private List<LottieDrawable.ValueCallback> pendingCallbacks = new ArrayList<>();

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(drawable);
    }

    /** Advances by the time since the last frame (frame rate x speed); past the last frame it loops. */
    private void doFrame() {
        LottieComposition c = composition;
        if (!running || c == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (lastFrameTime != 0) {
            float frame = drawable.frame + (now - lastFrameTime) / 1000f * c.frameRate * speed;
            if (frame >= c.endFrame) {
                frame = c.endFrame > c.startFrame ? c.startFrame + (frame - c.startFrame) % (c.endFrame - c.startFrame) : c.startFrame;
                for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationRepeat(animator);
                }
            }
            drawable.frame = frame;
            redraw();
        }
        lastFrameTime = now;
        handler.postDelayed(tick, 16);
    }

    private void run(boolean fromStart) {
        if (fromStart) {
            drawable.frame = composition.startFrame;
        }
        handler.removeCallbacks(tick);
        running = true;
        lastFrameTime = 0;
        handler.post(tick);
        redraw();
    }

    private void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Loads the JSON stream off the main thread (nothing is cached); it replaces any pending load. */
    public void setAnimation(final InputStream stream, String cacheKey) {
        load(() -> stream);
    }

    /** Fetches the JSON over HTTP off the main thread; it replaces any pending load. */
    public void setAnimationFromUrl(final String url) {
        load(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            return connection.getInputStream();
        });
    }

    private void load(Callable<InputStream> source) {
        final int generation = ++loadGeneration;
        stop();
        composition = null;
        drawable.composition = null;
        refreshDrawable();
        LottieComposition.load(source, c -> {
            if (generation == loadGeneration) {
                setComposition(c);
            }
        });
    }

    public void setComposition(LottieComposition c) {
        if (c == composition) {
            return;
        }
        composition = c;
        drawable.composition = c;
        drawable.frame = c.startFrame;
        drawable.callbacks = pendingCallbacks;
        pendingCallbacks = new ArrayList<>();
        drawable.loadFonts(fontAssetDelegate);
        refreshDrawable();
        if (playOnLoad) {
            playOnLoad = false;
            playAnimation();
        }
    }

    public LottieComposition getComposition() {
        return composition;
    }

    /** Plays from the first frame, looping; before a composition is set, playing starts once it is. */
    public void playAnimation() {
        if (composition == null) {
            playOnLoad = true;
            return;
        }
        run(true);
    }

    public void pauseAnimation() {
        playOnLoad = false;
        stop();
    }

    /** Goes on from the current frame. */
    public void resumeAnimation() {
        if (composition == null) {
            playOnLoad = true;
        } else if (!running) {
            run(false);
        }
    }

    /** Frames advance at the composition's frame rate times speed. */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** The listener is told of every loop (onAnimationRepeat), the one event the app acts on. */
    public void addAnimatorListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
    }

    /** Duration of one play in milliseconds, 0 without a composition. */
    public long getDuration() {
        LottieComposition c = composition;
        return c == null ? 0 : c.getDuration();
    }

    /** Shows frame n at once (from any thread; a running animation goes on from there). */
    public void setFrame(int frame) {
        drawable.frame = frame;
        redraw();
    }

    public void setTextDelegate(TextDelegate textDelegate) {
        drawable.textDelegate = textDelegate;
        redraw();
    }

    /** The delegate is asked for each text layer's font family now and after every load. */
    public void setFontAssetDelegate(FontAssetDelegate delegate) {
        fontAssetDelegate = delegate;
        if (composition != null) {
            drawable.loadFonts(delegate);
            redraw();
        }
    }

    /** SOFTWARE, the only mode: a software layer. */
    public void setRenderMode(RenderMode mode) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The callback gives the property's value each time a layer matched by keyPath is drawn. It holds for the
     * current composition (or, while none is set, the next one) and replaces one for the same path and property.
     */
    public <T> void addValueCallback(KeyPath keyPath, T property, SimpleLottieValueCallback<T> callback) {
        List<LottieDrawable.ValueCallback> list = new ArrayList<>(composition == null ? pendingCallbacks : drawable.callbacks);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).keyPath.equals(keyPath) && list.get(i).property.equals(property)) {
                list.remove(i);
            }
        }
        list.add(new LottieDrawable.ValueCallback(keyPath, property, callback));
        if (composition == null) {
            pendingCallbacks = list;
        } else {
            drawable.callbacks = list;
        }
        redraw();
    }

    /** A running animation stops when the view leaves the window (the app never puts one back). */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    /** Makes the ImageView take the drawable's (new) intrinsic size. */
    private void refreshDrawable() {
        setImageDrawable(null);
        setImageDrawable(drawable);
    }

    void redraw() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}
