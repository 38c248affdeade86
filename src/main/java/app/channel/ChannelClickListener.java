/*
 * Routes a click to one of three ChannelDetailActivity actions, chosen by the int fixed at
 * construction: start playback of the cached link, reload data, or go back.
 */
package app.channel;

import android.net.Uri;
import android.view.View;

import playon.app.org.ChannelDetailActivity;

public final class ChannelClickListener implements View.OnClickListener {
    /**
     * Fixed for each instance. Values 0 and 1 select their cases, and every other value falls
     * through to backbutton.
     */
    public final int action;
    
    public final ChannelDetailActivity activity;

    public ChannelClickListener(final ChannelDetailActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                // INVISIBLE keeps the card and the thumbnail in the layout while the player frame
                // takes over. ChannelPlayerListener reverses this when playback fails.
                this.activity.play_card.setVisibility(View.INVISIBLE);
                this.activity.all_thumbnail.setVisibility(View.INVISIBLE);
                this.activity.video_frame.setVisibility(View.VISIBLE);
                // cachedText holds the link last stored on the activity. ChannelLinksCallback sets
                // it to the first link it keeps.
                this.activity.simpleExoPlayer.setMediaSource(this.activity.buildMediaSource(Uri.parse(this.activity.cachedText)));
                this.activity.simpleExoPlayer.prepare();
                this.activity.simpleExoPlayer.setPlayWhenReady(true);
                break;
            case 1:
                this.activity.loadData();
                break;
            default:
                this.activity.backbutton();
                break;
        }
    }
}
