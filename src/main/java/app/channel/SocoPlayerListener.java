package app.channel;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import playon.app.org.SocoDetailActivity;

/**
 * Player listener for the schedule detail screen. It toggles the player spinner and brings back
 * the retry card when playback fails.
 */
public final class SocoPlayerListener implements Player.Listener {
    public final SocoDetailActivity activity;

    public SocoPlayerListener(SocoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        final SocoDetailActivity self = activity;

        if (state == Player.STATE_READY) {
            self.playerProgress.setVisibility(View.GONE);
        }
        if (state == Player.STATE_BUFFERING) {
            self.playerProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        final SocoDetailActivity self = activity;
        // Playback stops and setPortraitLayout leaves fullscreen. SocoPlaybackClickListener action
        // 0 reverses these visibility changes and prepares the player again.
        self.player.stop();

        self.setPortraitLayout();
        self.placeholderCard.setVisibility(View.VISIBLE);
        self.contentLayout.setVisibility(View.VISIBLE);
        self.videoCard.setVisibility(View.GONE);
        self.leftCard.setVisibility(View.VISIBLE);
    }
}
