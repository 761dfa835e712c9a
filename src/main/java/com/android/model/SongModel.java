package com.android.model;

/** One audio track of the music list; the duration is in milliseconds. */
public class SongModel {
    private final String title;
    private final String path;
    private final long totDuration;

    /** id, artist, albumId and albumKey are not kept: nothing reads them. */
    public SongModel(long id, String title, String artist, long albumId, String path, String albumKey, long totDuration) {
        this.title = title;
        this.path = path;
        this.totDuration = totDuration;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public long getTotDuration() {
        return totDuration;
    }
}
