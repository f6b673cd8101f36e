/*
 * Holds descriptive data about one media item (url, title, author, description, category, cover,
 * tag) plus integer rank and status, stored and read through final accessors with no checks.
 */
package app.cast.listener;

public class MediaInfo {
    /**
     * Every string field stays null, and rank and status stay 0, until a setter runs. Setters
     * store whatever they receive, null included.
     */
    private String url;
    private String title;
    private String author;
    private String description;
    private String category;
    private String cover;
    private String tag;
    private int rank;
    private int status;

    /**
     * The accessors are final, so a subclass can add data but cannot change how these values are
     * stored or returned.
     */
    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getCover() {
        return cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final int getRank() {
        return rank;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
