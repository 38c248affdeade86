/*
 * Reacts to player events for ChannelDetailActivity. It shows or hides the video spinner as
 * buffering starts and ends, and on a playback error it stops the player and returns the screen to
 * its pre-play state. Error changes are only logged, and the other callbacks do nothing.
 */
package app.channel;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.List;

import playon.app.org.ChannelDetailActivity;

public final class ChannelPlayerListener implements Player.Listener {
    public final ChannelDetailActivity activity;
    
    public ChannelPlayerListener(final ChannelDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCues(final List list) {
    }
    
    @Override
    public final void onIsPlayingChanged(final boolean b) {
    }
    
    @Override
    public final void onPlaybackStateChanged(final int n) {
        // 3 = ready, 2 = buffering
        if (n == 3) {
            // The idle and ended states match neither test, so the spinner keeps whatever
            // visibility it last had.
            this.activity.video_loading.setVisibility(View.GONE);
        }
        if (n == 2) {
            this.activity.video_loading.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public final void onPlayerError(final PlaybackException ex) {
        // Undoes ChannelClickListener's play action: the thumbnail and play card come back and the
        // video frame is removed. GONE is used here rather than INVISIBLE, which puts the screen
        // back in the state the play action starts from.
        this.activity.simpleExoPlayer.stop();
        this.activity.setPortraitLayout();
        this.activity.all_thumbnail.setVisibility(View.VISIBLE);
        this.activity.video_frame.setVisibility(View.GONE);
        this.activity.play_card.setVisibility(View.VISIBLE);
        Log.d("ChannelDetailActivity", "onPlayerError " + ex);
    }
    
    @Override
    public final void onPlayerErrorChanged(final PlaybackException ex) {
        Log.d("ChannelDetailActivity", "onPlayerErrorChanged " + ex);
    }
    
    @Override
    public final void onPlayWhenReadyChanged(final boolean b, final int n) {
    }
    
    @Override
    public final void onRepeatModeChanged(final int n) {
    }
    
    @Override
    public final void onShuffleModeEnabledChanged(final boolean b) {
    }
}
