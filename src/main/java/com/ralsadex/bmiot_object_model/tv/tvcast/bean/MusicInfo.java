/*
 * Holds a song's file path, title, album, author and cover path as plain fields with one getter
 * and one setter each. Nothing is checked or given a default, so each field stays null until it is
 * set.
 */
package com.ralsadex.bmiot_object_model.tv.tvcast.bean;

/**
 * A song on the phone that can be played on the TV.
 */
public class MusicInfo {
    private String path;
    private String title;
    private String album;
    private String author;
    private String coverPath;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getCoverPath() { return coverPath; }
    public void setCoverPath(String coverPath) { this.coverPath = coverPath; }
}
