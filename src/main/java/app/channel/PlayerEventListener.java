/*
 * Connects ExoPlayer events to the main detail screen. Only two events change anything on screen.
 * A playback state change toggles the buffering spinner. A player error stops playback and returns
 * the screen to its loading layout with firstOptionCard visible. Error changes are also logged,
 * and every other callback either forwards to the interface default or has an empty body.
 */
package app.channel;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

import playon.app.org.MainDetailActivity;

public final class PlayerEventListener implements Player.Listener {
    /**
     * Each handler reads and writes this activity's public views and player directly.
     */
    public final MainDetailActivity activity;

    public PlayerEventListener(MainDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwarding to Player.Listener.super keeps the interface default, which takes no action on
     * this screen.
     */
    @Override public void onAudioAttributesChanged(AudioAttributes audioAttributes) { Player.Listener.super.onAudioAttributesChanged(audioAttributes); }
    @Override public void onAudioSessionIdChanged(int audioSessionId) { Player.Listener.super.onAudioSessionIdChanged(audioSessionId); }
    @Override public void onAvailableCommandsChanged(Player.Commands availableCommands) { Player.Listener.super.onAvailableCommandsChanged(availableCommands); }
    /**
     * Empty body: cue updates cause no change on this screen.
     */
    @Override public void onCues(List cues) {}
    @Override public void onDeviceInfoChanged(DeviceInfo deviceInfo) { Player.Listener.super.onDeviceInfoChanged(deviceInfo); }
    @Override public void onDeviceVolumeChanged(int volume, boolean muted) { Player.Listener.super.onDeviceVolumeChanged(volume, muted); }
    @Override public void onEvents(Player player, Player.Events events) { Player.Listener.super.onEvents(player, events); }
    @Override public void onIsLoadingChanged(boolean isLoading) { Player.Listener.super.onIsLoadingChanged(isLoading); }
    /**
     * Play and pause transitions are ignored; only playback state below drives the buffering
     * spinner.
     */
    @Override public void onIsPlayingChanged(boolean isPlaying) {}
    @Override public void onLoadingChanged(boolean isLoading) { Player.Listener.super.onLoadingChanged(isLoading); }
    @Override public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPosition) { Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPosition); }
    @Override public void onMediaItemTransition(MediaItem mediaItem, int reason) { Player.Listener.super.onMediaItemTransition(mediaItem, reason); }
    @Override public void onMediaMetadataChanged(MediaMetadata mediaMetadata) { Player.Listener.super.onMediaMetadataChanged(mediaMetadata); }
    @Override public void onMetadata(Metadata metadata) { Player.Listener.super.onMetadata(metadata); }
    /**
     * Empty body, like the repeat, shuffle and timeline callbacks further down.
     */
    @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
    @Override public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { Player.Listener.super.onPlaybackParametersChanged(playbackParameters); }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        MainDetailActivity ctx = activity;
        // READY hides the spinner and BUFFERING shows it. IDLE and ENDED leave it as it was, so a
        // move from buffering straight to ended or idle keeps it visible.
        if (playbackState == Player.STATE_READY) ctx.bufferProgressBar.setVisibility(View.GONE);
        if (playbackState == Player.STATE_BUFFERING) ctx.bufferProgressBar.setVisibility(View.VISIBLE);
    }

    @Override public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) { Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason); }

    @Override
    public void onPlayerError(PlaybackException error) {
        MainDetailActivity ctx = activity;
        // The player is stopped, not released, so MainDetailClickListener can later set a new
        // media source on it.
        ctx.player.stop();
        // The layout is reset before the visibility changes below. Those changes show the loading
        // views and firstOptionCard and hide progressCard, which is the reverse of what
        // MainDetailClickListener action 0 sets.
        ctx.resetLayoutForPortrait();
        ctx.loadingCard.setVisibility(View.VISIBLE);
        ctx.loadingLayout.setVisibility(View.VISIBLE);
        ctx.progressCard.setVisibility(View.GONE);
        ctx.firstOptionCard.setVisibility(View.VISIBLE);
        Log.d("MainDetailActivity", "onPlayerError " + error);
    }

    /**
     * Logging only, under the same tag as onPlayerError; the visible error handling happens there.
     */
    @Override public void onPlayerErrorChanged(PlaybackException error) { Log.d("MainDetailActivity", "onPlayerErrorChanged " + error); }
    /**
     * Forwarded to the default even though it carries playback state; only onPlaybackStateChanged
     * drives the spinner.
     */
    @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) { Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState); }
    @Override public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) { Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata); }
    @Override public void onPositionDiscontinuity(int reason) { Player.Listener.super.onPositionDiscontinuity(reason); }
    @Override public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason); }
    @Override public void onRenderedFirstFrame() { Player.Listener.super.onRenderedFirstFrame(); }
    /**
     * Empty bodies: changes to repeat and shuffle mode need no response here.
     */
    @Override public void onRepeatModeChanged(int repeatMode) {}
    @Override public void onSeekBackIncrementChanged(long seekBackIncrementMs) { Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs); }
    @Override public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) { Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs); }
    @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
    @Override public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) { Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled); }
    @Override public void onSurfaceSizeChanged(int width, int height) { Player.Listener.super.onSurfaceSizeChanged(width, height); }
    /**
     * Timeline changes are ignored, so nothing here reacts to duration or window updates.
     */
    @Override public void onTimelineChanged(Timeline timeline, int reason) {}
    @Override public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) { Player.Listener.super.onTrackSelectionParametersChanged(parameters); }
    @Override public void onVideoSizeChanged(VideoSize videoSize) { Player.Listener.super.onVideoSizeChanged(videoSize); }
    @Override public void onVolumeChanged(float volume) { Player.Listener.super.onVolumeChanged(volume); }
}
