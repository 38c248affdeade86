/*
 * Follows the Hoof player's state. The loading bar shows while buffering and goes away once ready.
 * A playback error stops the player, resets the layout and swaps the content card back for the
 * loading and first option cards.
 */
package app.channel;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import playon.app.org.HoofDetailActivity;

public final class HoofPlayerListener implements Player.Listener {
    public final HoofDetailActivity activity;

    public HoofPlayerListener(HoofDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        final HoofDetailActivity self = activity;

        // Other states, such as idle or ended, leave the loading bar as it is.
        if (state == Player.STATE_READY) {
            self.playerLoadingBar.setVisibility(View.GONE);
        }
        if (state == Player.STATE_BUFFERING) {
            self.playerLoadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        final HoofDetailActivity self = activity;
        // The player is stopped and setupLayout resets the layout before the cards are switched,
        // so the content card ends up GONE.
        self.player.stop();

        self.setupLayout();
        self.loadingCard.setVisibility(View.VISIBLE);
        self.firstOptionCard.setVisibility(View.VISIBLE);
        self.contentCard.setVisibility(View.GONE);
    }
}
