/*
 * Routes three kinds of clicks on the secondary detail screen by action: 0 retries playback, 1
 * reloads the full-screen ads from adUrls, and any other value runs the activity's back handling.
 */
package app.channel;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.source.BaseMediaSource;

import playon.app.org.SocoDetailActivity;

public final class SocoPlaybackClickListener implements View.OnClickListener {
    public final int action;
    public final SocoDetailActivity activity;

    public SocoPlaybackClickListener(SocoDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SocoDetailActivity ctx = activity;
                ctx.leftCard.setVisibility(View.INVISIBLE);
                ctx.placeholderCard.setVisibility(View.INVISIBLE);
                ctx.contentLayout.setVisibility(View.INVISIBLE);
                ctx.videoCard.setVisibility(View.VISIBLE);
                // The media source is rebuilt from streamTitle, which SocoLinkResponseHandler sets
                // to the first entry's link, and it starts playing as soon as it is prepared.
                BaseMediaSource mediaSource = ctx.buildMediaSource(Uri.parse(ctx.streamTitle));
                ctx.player.setMediaSource(mediaSource);
                ctx.player.prepare();
                ctx.player.setPlayWhenReady(true);
                break;
            case 1:
                activity.loadFullScreenAds(activity.adUrls);
                break;
            default:
                activity.handleBackPress();
                break;
        }
    }
}
