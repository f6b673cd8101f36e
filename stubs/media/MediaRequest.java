// Stand-in for the TV cast SDK (not served by Maven Central): what a video player is asked to play.
package media;

public abstract class MediaRequest {
    private String url;
    private String title;

    public String getUrl() { return url; }
    /** Where the media comes from: its URL. */
    public String getSource() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
