package app.model;

/**
 * One online video of the backend's list; url and thumb are full addresses.
 */
public class VideoItem {

    public String id;
    public String name;
    public String url;
    public String thumb;

    public VideoItem(String id, String name, String url, String thumb) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.thumb = thumb;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }
}
