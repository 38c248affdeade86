/*
 * Routes clicks on the main detail screen by action: 0 retries playback of the current stream, 1
 * fetches the live stream list again, and any other value runs the activity's double-back exit
 * handling.
 */
package app.channel;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.source.BaseMediaSource;

import playon.app.org.MainDetailActivity;

public final class MainDetailClickListener implements View.OnClickListener {
    public final int action;
    public final MainDetailActivity activity;

    public MainDetailClickListener(MainDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.firstOptionCard.setVisibility(View.INVISIBLE);
                activity.loadingCard.setVisibility(View.INVISIBLE);
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                activity.progressCard.setVisibility(View.VISIBLE);

                // Builds a fresh media source from pendingTitle, which LinkFetchCallback fills
                // with the first stream's link, then prepares it and starts playback at once.
                BaseMediaSource mediaSource = activity.buildMediaSource(Uri.parse(activity.pendingTitle));
                activity.player.setMediaSource(mediaSource);
                activity.player.prepare();
                activity.player.setPlayWhenReady(true);
                break;
            case 1:
                activity.fetchLiveFootball();
                break;
            default:
                activity.exitOnDoubleBack();
                break;
        }
    }
}
