// Stand-in for PRDownloader (com.mindorks.android:prdownloader): why a download failed.
package com.downloader;

public class Error {
    private final String serverErrorMessage;

    public Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    /** The status line for an HTTP error, else the I/O failure's message. */
    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
