/*
 * Mutable url, title and image url of one scraped gallery entry.
 */
package app.network;

public final class ScrapedItem {
    public String url;
    public String title;
    public String imageUrl;

    public ScrapedItem() {
    }
}
