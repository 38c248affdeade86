/*
 * Mutable holder for a link's url, display name and image url.
 */
package app.media;

public final class LinkRecord {

    public String url;
    public String name;
    public String imageUrl;
}
