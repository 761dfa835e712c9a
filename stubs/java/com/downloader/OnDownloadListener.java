// Stand-in for PRDownloader (com.mindorks.android:prdownloader): how a download ended (main thread).
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
