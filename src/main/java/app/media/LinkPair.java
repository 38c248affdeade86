/*
 * Immutable key and value strings, both set once by the constructor.
 */
package app.media;

public final class LinkPair {

    public final String key;

    public final String value;

    public LinkPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
