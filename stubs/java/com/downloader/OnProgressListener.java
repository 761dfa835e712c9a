// Stand-in for PRDownloader (com.mindorks.android:prdownloader): bytes received so far (main thread).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
