// Stand-in for PRDownloader (com.mindorks.android:prdownloader): told when a download starts (main thread).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
