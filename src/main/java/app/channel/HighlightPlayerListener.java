/*
 * Reacts to ExoPlayer events on the highlight detail screen. The activity's progress bar shows
 * while buffering and hides once ready. On a playback error the player is stopped, the layout
 * restored and the track and preview cards brought back.
 */
package app.channel;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import playon.app.org.HighlightDetailActivity;

public final class HighlightPlayerListener implements Player.Listener {
    public final HighlightDetailActivity activity;

    public HighlightPlayerListener(HighlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Only READY and BUFFERING change the bar; IDLE and ENDED leave it as it was.
        if (state == Player.STATE_READY) {
            this.activity.Pb_progressbar.setVisibility(View.GONE);
        }
        if (state == Player.STATE_BUFFERING) {
            this.activity.Pb_progressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        final HighlightDetailActivity self = activity;

        // Playback is stopped before the layout is restored. The two track cards and the preview
        // card then reappear and the loading card is hidden.
        self.player.stop();
        self.restoreLayout();

        self.cardView_track0.setVisibility(View.VISIBLE);
        self.card_track1.setVisibility(View.VISIBLE);
        self.loadingCard.setVisibility(View.GONE);
        self.prevCard.setVisibility(View.VISIBLE);
        Log.d("MainDetailActivity", "onPlayerError "+error);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        // Only logs; the parameter is nullable because this fires both when an error is set and
        // when it is cleared.
        Log.d("MainDetailActivity", "onPlayerErrorChanged "+error);
    }

}
