/*
 * Switches the channel player between its normal layout and fullscreen landscape, and steps
 * through the player's resize modes. The fields of ChannelDetailActivity are read and written
 * directly, and isFullscreen is the state shared with setPortraitLayout. In the fullscreen branch,
 * the vertical section is hidden, video_frame is flattened, val_card is shrunk and the minimize
 * icon is swapped. It then enters immersive mode, locks landscape and stretches video_view to fill
 * its parent.
 */
package app.channel;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import playon.app.org.ChannelDetailActivity;
import playon.app.org.R;

/**
 * Action 0 toggles fullscreen and any other code cycles the resize mode of the channel player.
 */
public final class PlayerControlClickListener implements View.OnClickListener {
    public final int action;

    public final ChannelDetailActivity activity;

    public PlayerControlClickListener(final ChannelDetailActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                // setPortraitLayout undoes this branch. isFullscreen becomes true only at its end.
                if (this.activity.isFullscreen) {
                    this.activity.setPortraitLayout();
                    break;
                }
                this.activity.exitFullscreen.setVisibility(View.VISIBLE);
                this.activity.vertical.setVisibility(View.GONE);
                final RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Zero dp times any density is 0 px, so video_frame gets no margins here and,
                // below, square corners with no shadow.
                final int margin = (int) (0.0f * this.activity.getResources().getDisplayMetrics().density);
                frameParams.setMargins(margin, margin, margin, margin);
                this.activity.video_frame.setLayoutParams(frameParams);
                this.activity.video_frame.setRadius(0.0f * this.activity.getResources().getDisplayMetrics().density);
                this.activity.video_frame.setCardElevation(0.0f);
                // val_card becomes 150×60 dp with 20 dp corners.
                final int width = (int) (150.0f * this.activity.getResources().getDisplayMetrics().density);
                final int height = (int) (60.0f * this.activity.getResources().getDisplayMetrics().density);
                final float radius = 20.0f * this.activity.getResources().getDisplayMetrics().density;
                // Fresh params replace val_card's old ones entirely, so any margins or gravity it
                // had before are dropped.
                final FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(width, height);
                this.activity.val_card.setRadius(radius);
                this.activity.val_card.setLayoutParams(cardParams);
                this.activity.minimize.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.baseline_screen_rotation_24));
                // Sticky immersive mode hides the status and navigation bars. A swipe shows them
                // briefly, and they hide again without the app resetting these flags.
                this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // A null action bar means the activity has none, so there is nothing to hide.
                if (this.activity.getSupportActionBar() != null) {
                    this.activity.getSupportActionBar().hide();
                }
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // The cast holds only while video_view's parent is a RelativeLayout, and any other
                // parent throws ClassCastException. Reusing the existing params keeps its relative
                // rules and changes only the size.
                final RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) this.activity.video_view.getLayoutParams();
                playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.activity.video_view.setLayoutParams(playerParams);
                // Set last, so an exception earlier in the branch leaves the flag false, and the
                // next tap attempts fullscreen again instead of calling setPortraitLayout.
                this.activity.isFullscreen = true;
                break;
            default:
                // Cycles the resize mode: 4 -> 3 -> 1 -> 4
                if (this.activity.video_view.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                    this.activity.video_view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    break;
                }
                if (this.activity.video_view.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                    this.activity.video_view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                    break;
                }
                this.activity.video_view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                break;
        }
    }
}
