package app.adapters;

import app.media.LinkInfo;

/**
 * Receives the server a user picks in the option list.
 */
public interface SourceCallback {
    void onSourceSelected(LinkInfo link, int totalCount, int remaining);
}
