// Stand-in for the TV cast SDK (not served by Maven Central): a song to play on the TV. Its id is the
// one set, else its path; its URL is its path and its artist its author.
package castmodel;

public class MediaItem {
    private String id;
    private String title;
    private String album;
    private String author;
    private String coverPath;
    private String path;

    public String getId() { return id != null ? id : path; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getArtist() { return author; }
    public String getCoverPath() { return coverPath; }
    public void setCoverPath(String coverPath) { this.coverPath = coverPath; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getUrl() { return path; }
}
