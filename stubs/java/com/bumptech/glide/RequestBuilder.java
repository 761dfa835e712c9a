// Stand-in for Glide 4 (com.github.bumptech.glide:glide): loads a file Uri (an image, or an MP4's frame) or an
// http(s) image URL off the main thread and sets it on an ImageView.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<TranscodeType> {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "glide-load");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The newest request per view; only it may touch the view (main thread only). */
    private static final Map<ImageView, RequestBuilder<?>> CURRENT = new WeakHashMap<>();

    private Object model;
    private int placeholderId;
    private RequestListener<TranscodeType> listener;

    public RequestBuilder<TranscodeType> load(Uri uri) {
        model = uri;
        return this;
    }

    public RequestBuilder<TranscodeType> load(String url) {
        model = url;
        return this;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        // The options are ignored in this stub, unlike Glide, which applies them to the request
        // (transformations, caching, sizing and the like).
        return this;
    }

    /** Shown while loading, and kept when the load fails. */
    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        listener = requestListener;
        return this;
    }

    /**
     * This stub neither checks the thread nor cancels the earlier load's work, unlike Glide, which
     * throws when into is called off the main thread and clears the view's previous request first.
     */
    public void into(ImageView view) {
        Drawable placeholder = placeholderId != 0 ? view.getContext().getDrawable(placeholderId) : null;
        view.setImageDrawable(placeholder);
        CURRENT.put(view, this);
        Target<TranscodeType> target = new Target<TranscodeType>() { };
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = decode();
            } catch (Exception e) {
                error = e;
            }
            Bitmap result = bitmap;
            Exception cause = error;
            MAIN.post(() -> deliver(view, target, placeholder, result, cause));
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(ImageView view, Target<TranscodeType> target, Drawable placeholder, Bitmap bitmap,
                         Exception error) {
        if (CURRENT.get(view) != this) {
            return;
        }
        CURRENT.remove(view);
        if (bitmap != null) {
            Drawable drawable = new BitmapDrawable(view.getResources(), bitmap);
            if (listener == null || !listener.onResourceReady((TranscodeType) drawable, model, target, dataSource(), true)) {
                view.setImageDrawable(drawable);
            }
        } else {
            GlideException e = new GlideException("Failed to load resource from " + model, error);
            if (listener == null || !listener.onLoadFailed(e, model, target, true)) {
                view.setImageDrawable(placeholder);
            }
        }
    }

    /** URLs come as strings, local files as file Uris. */
    private DataSource dataSource() {
        return model instanceof String ? DataSource.REMOTE : DataSource.LOCAL;
    }

    /** Returns the decoded image (a GIF's first frame), or null when the source holds no picture. */
    private Bitmap decode() throws IOException {
        if (model instanceof String) {
            return decodeBytes(download((String) model));
        }
        String path = ((Uri) model).getPath();
        if (path.toLowerCase().endsWith(".mp4")) {
            return videoFrame(path);
        }
        try (InputStream in = new FileInputStream(path)) {
            return decodeBytes(readAll(in));
        }
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A GIF yields only a still first frame here, while Glide decodes an animated GIF into an
     * animated drawable.
     */
    private static Bitmap decodeBytes(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** A frame of a local video; null when the retriever yields none. */
    private static Bitmap videoFrame(String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            throw new IOException("Cannot read a frame of " + path, e);
        } finally {
            retriever.release();
        }
    }
}
