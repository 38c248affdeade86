/*
 * Handles taps on the ad overlay and player controls of a MainDetailActivity, choosing the
 * behaviour from the action code given at construction. It reads and writes the activity's fields
 * directly, including player, adOverlay, adLink, isFullscreen and several cards and buttons. The
 * fullscreen branch restyles the cards, hides the system bars and action bar, forces landscape and
 * stretches player and overlay to fill their parent. The default branch rotates through the player
 * view's resize modes.
 */
package app.channel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import playon.app.org.MainDetailActivity;
import playon.app.org.R;

/**
 * Action codes: 0 closes the ad overlay and resumes playback, 1 and 2 open the ad link, 3 toggles
 * fullscreen, and any other code cycles the resize mode.
 */
public final class AdOverlayListener implements View.OnClickListener {
    public final int action;

    public final MainDetailActivity activity;

    public AdOverlayListener(final MainDetailActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                this.activity.adOverlay.stopAndHide();
                // player is null-checked because the overlay can be closed when no player has been
                // built or after it was released.
                if (this.activity.player != null) {
                    this.activity.player.play();
                }
                break;
            case 1:
            case 2:
                // Links of five characters or fewer are ignored, so a short or empty adLink never
                // starts an activity.
                if (this.activity.adLink.length() > 5) {
                    // adLink is read at click time, so whatever link the activity holds when the
                    // tap happens is the one opened.
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.adLink)));
                }
                break;
            case 3:
                // resetLayoutForPortrait undoes this branch. isFullscreen becomes true only at its end.
                if (this.activity.isFullscreen) {
                    this.activity.resetLayoutForPortrait();
                    break;
                }
                // The close button is shown and the ad card hidden before the layouts change.
                this.activity.closeButton.setVisibility(View.VISIBLE);
                this.activity.adCard.setVisibility(View.GONE);
                final RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Margin and corner radius are 0 dp times density, which is 0 px, so the progress
                // card becomes a full-width strip with square corners and no elevation.
                final int margin = (int) (0.0f * this.activity.getResources().getDisplayMetrics().density);
                cardParams.setMargins(margin, margin, margin, margin);
                this.activity.progressCard.setLayoutParams(cardParams);
                this.activity.progressCard.setRadius(0.0f * this.activity.getResources().getDisplayMetrics().density);
                this.activity.progressCard.setCardElevation(0.0f);
                // The skip card becomes 150×60 dp with 20 dp corners.
                final int width = (int) (150.0f * this.activity.getResources().getDisplayMetrics().density);
                final int height = (int) (60.0f * this.activity.getResources().getDisplayMetrics().density);
                final float radius = 20.0f * this.activity.getResources().getDisplayMetrics().density;
                // At a density of 2.0 these come to 300×120 px with a 40 px radius; the int casts
                // drop any fraction, so 150 dp at 1.33 gives 199 px.
                final FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(width, height);
                this.activity.skipAdCard.setRadius(radius);
                this.activity.skipAdCard.setLayoutParams(skipParams);
                this.activity.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.baseline_screen_rotation_24));
                // Immersive sticky combined with fullscreen and hide-navigation hides the status
                // and navigation bars; a swipe shows them only briefly.
                this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // getSupportActionBar returns null when the theme has no action bar, so the hide
                // is guarded.
                if (this.activity.getSupportActionBar() != null) {
                    this.activity.getSupportActionBar().hide();
                }
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // The overlay is stretched together with the player so it keeps covering it.
                final RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) this.activity.playerView.getLayoutParams();
                playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.activity.playerView.setLayoutParams(playerParams);
                final RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) this.activity.adOverlay.getLayoutParams();
                overlayParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                overlayParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.activity.adOverlay.setLayoutParams(overlayParams);
                this.activity.isFullscreen = true;
                break;
            default:
                // Cycles the resize mode: 4 -> 3 -> 1 -> 4
                if (this.activity.playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                    this.activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    break;
                }
                if (this.activity.playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                    this.activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                    break;
                }
                this.activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                break;
        }
    }
}
