// Stand-in for PRDownloader (com.mindorks.android:prdownloader): downloads over HTTP on a
// background thread into dirPath/fileName and reports start, progress and the end on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadRequest {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "download");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnProgressListener onProgressListener;
    private OnStartOrResumeListener onStartOrResumeListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener onStartOrResumeListener) {
        this.onStartOrResumeListener = onStartOrResumeListener;
        return this;
    }

    /** Starts the download (the app keeps no id to cancel it by). */
    public void start(OnDownloadListener onDownloadListener) {
        EXECUTOR.execute(() -> {
            OnStartOrResumeListener startListener = onStartOrResumeListener;
            if (startListener != null) {
                MAIN.post(startListener::onStartOrResume);
            }
            Error error = download();
            MAIN.post(() -> {
                if (error == null) {
                    onDownloadListener.onDownloadComplete();
                } else {
                    onDownloadListener.onError(error);
                }
            });
        });
    }

    /**
     * Returns null on success. The file is written under a temporary name in dirPath (the caller makes it) and renamed
     * when complete.
     */
    private Error download() {
        HttpURLConnection connection = null;
        File dir = new File(dirPath);
        File temp = new File(dir, fileName + ".temp");
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                return new Error("HTTP " + code + " " + connection.getResponseMessage());
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            // The temporary file is always rewritten from its first byte and deleted on failure,
            // so nothing is resumed, unlike PRDownloader, which can continue from a partial file.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    reportProgress(done, total);
                }
            }
            File target = new File(dir, fileName);
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                return new Error("Cannot write " + target);
            }
            return null;
        } catch (IOException | RuntimeException e) {
            temp.delete();
            // An I/O failure's message lands in the server error message, whereas PRDownloader
            // flags such a failure as a connection error and keeps that message for HTTP errors.
            return new Error(String.valueOf(e.getMessage() != null ? e.getMessage() : e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void reportProgress(long done, long total) {
        OnProgressListener listener = onProgressListener;
        if (listener != null) {
            Progress progress = new Progress(done, total);
            MAIN.post(() -> listener.onProgress(progress));
        }
    }
}
