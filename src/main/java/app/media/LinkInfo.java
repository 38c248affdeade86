package app.media;

/**
 * One playable server: the stream link, its label, the headers to send with it and the ad shown
 * beside it. Any field may be empty.
 */
public final class LinkInfo {

    public String link;
    public String title;
    public String referer;
    public String origin;
    public String userAgent;
    public String adImage;
    public String adLink;

    public LinkInfo(String link, String title, String referer, String origin, String userAgent, String adImage, String adLink) {
        this.link = link;
        this.title = title;
        this.referer = referer;
        this.origin = origin;
        this.userAgent = userAgent;
        this.adImage = adImage;
        this.adLink = adLink;
    }
}
