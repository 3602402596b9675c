/*
 * Holds a named content entry with a URL and one extra string.
 */
package app.util;

public class ContentItem {

    public String name;
    public String url;
    public String extra;

    /**
     * The category argument is accepted but not stored.
     */
    public ContentItem(String name, String url,String extra, String category) {
        this.name = name;
        this.url = url;
        this.extra = extra;
    }
   public ContentItem(String name, String url,String extra) {
        this.name = name;
        this.url = url;
        this.extra = extra;
    }

}
