package com.android.model;

/** One audio track of the music list; the duration is in milliseconds. */
public class SongModel {
    private final long id;
    private final String title;
    private final String artist;
    private final long albumId;
    private final String path;
    private final String albumKey;
    private final long totDuration;

    public SongModel(long id, String title, String artist, long albumId, String path, String albumKey, long totDuration) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.albumId = albumId;
        this.path = path;
        this.albumKey = albumKey;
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
