/*
 * Downloads a zip on AsyncTask's background thread and reports the outcome through
 * DownloadListener on the main thread. doInBackground streams the URL into a file named after the
 * URL's last path segment inside the given folder. While it streams, it publishes percentages that
 * onProgressUpdate shows in the bar and the text. After the connection closes it unpacks the file
 * with AppUtils.unzipFile and treats the zip's absence as success. onPostExecute then calls the
 * complete or the failed callback.
 */
package com.android.utility;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import base.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a zip (params: url, folder) into the folder with progress in the bar and text, unpacks
 * it there, then reports to the listener on the main thread.
 */
public class FileDownloadTask extends AsyncTask<String, Integer, Boolean> {
    /**
     * onPostExecute calls one of these two for each run that reaches it.
     */
    public interface DownloadListener {
        void onDownloadComplete();

        void onDownloadFailed();
    }

    private final CustomHorizontalProgresNoNum progressBar;
    private final TextView progressText;
    private final Context context;
    private final DownloadListener listener;

    /** destDir is the folder also given as the second parameter to execute. */
    public FileDownloadTask(CustomHorizontalProgresNoNum progressBar, TextView progressText, String unused, String destDir, Context context, DownloadListener listener) {
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        String url = params[0];
        File dir = new File(params[1]);
        // Example: a URL ending in /files/pack.zip is saved as pack.zip inside the folder.
        File zip = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 fails the task before the file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength returns -1 when the length is unknown; no percentage is then
            // published and the bar stays where it was.
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // The product is computed in long, so large files do not overflow.
                        // Example: 4096 of 8192 bytes gives 50.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // unzipFile removes the zip only once it is unpacked.
        AppUtils.unzipFile(context, zip.getAbsolutePath());
        // Success is judged only by the zip file no longer existing after unpacking.
        return !zip.exists();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[0] is the latest percentage; 50 shows "50%".
        progressBar.setProgress(values[0]);
        progressText.setText(values[0] + "%");
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            listener.onDownloadComplete();
        } else {
            listener.onDownloadFailed();
        }
    }
}
