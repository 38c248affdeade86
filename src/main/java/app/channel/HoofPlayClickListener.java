/*
 * Click handler for the Hoof detail screen whose variant picks the action. Variant 0 plays
 * imageLink in the content card, 1 loads the web page, and any other value runs the activity's
 * back handling.
 */
package app.channel;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.source.BaseMediaSource;

import playon.app.org.HoofDetailActivity;

public final class HoofPlayClickListener implements View.OnClickListener {
    public final HoofDetailActivity activity;
    public final int variant;

    public HoofPlayClickListener(HoofDetailActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final HoofDetailActivity self = activity;

        switch (variant) {
            case 0:
                // INVISIBLE hides these two cards but keeps their space in the layout, unlike
                // GONE.
                self.firstOptionCard.setVisibility(View.INVISIBLE);
                self.loadingCard.setVisibility(View.INVISIBLE);
                self.contentCard.setVisibility(View.VISIBLE);

                // imageLink is parsed into a media source and set on the player. prepare() then
                // loads it, and playWhenReady starts playback as soon as it is ready.
                BaseMediaSource mediaSource = self.buildMediaSource(Uri.parse(self.imageLink));
                self.player.setMediaSource(mediaSource);

                self.player.prepare();
                self.player.setPlayWhenReady(true);
                break;
            case 1:
                self.loadWebPage();
                break;
            default:
                self.handleBackPress();
                break;
        }
    }
}
