/*
 * Dispatches a click on the highlight screen by its fixed action code: 0 starts playing the
 * pending link, 1 reloads highlights, and any other value exits through handleExit.
 */
package app.channel;

import android.net.Uri;
import android.view.View;

import playon.app.org.HighlightDetailActivity;

public final class HighlightClickListener implements View.OnClickListener {
    public final int action;
    
    public final HighlightDetailActivity activity;
    
    public HighlightClickListener(final HighlightDetailActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                // The preview and track cards are hidden with INVISIBLE and the loading card is
                // shown before preparing. HighlightLinksCallback sets pendingUrl to the first link
                // it keeps.
                this.activity.prevCard.setVisibility(View.INVISIBLE);
                this.activity.cardView_track0.setVisibility(View.INVISIBLE);
                this.activity.card_track1.setVisibility(View.INVISIBLE);
                this.activity.loadingCard.setVisibility(View.VISIBLE);
                this.activity.player.setMediaSource(this.activity.buildMediaSource(Uri.parse(this.activity.pendingUrl)));
                this.activity.player.prepare();
                // Playback begins by itself once prepare has buffered enough, without a separate
                // play call.
                this.activity.player.setPlayWhenReady(true);
                break;
            case 1:
                this.activity.LoadHighlights();
                break;
            default:
                this.activity.handleExit();
                break;
        }
    }
}
