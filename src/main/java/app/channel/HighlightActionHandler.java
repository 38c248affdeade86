/*
 * Handles clicks on the highlight player screen, choosing the behaviour by the action code given
 * at construction. The actions are: close the ad overlay and resume, open the ad link externally,
 * toggle fullscreen, or cycle the video resize mode. Entering fullscreen is done here directly, by
 * resizing cards and views and switching to landscape and immersive mode. Leaving fullscreen is
 * handed to restoreLayout on the activity, and isFullscreen is the shared flag that decides which
 * way a click goes.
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

import playon.app.org.HighlightDetailActivity;
import playon.app.org.R;

public final class HighlightActionHandler implements View.OnClickListener {
    /**
     * Values 0 to 3 select their cases, and any other value cycles the resize mode.
     */
    public final int action;
    
    public final HighlightDetailActivity activity;
    
    public HighlightActionHandler(final HighlightDetailActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                this.activity.adOverlayView.stopAndHide();
                this.activity.player.play();
                break;
            case 1:
                // Links of five characters or fewer are ignored, so an empty ad link opens
                // nothing. Longer links go to whichever app handles ACTION_VIEW for that URI.
                // Cases 1 and 2 behave identically.
                if (this.activity.adLink.length() > 5) {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.adLink)));
                    break;
                }
                break;
            case 2:
                if (this.activity.adLink.length() > 5) {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.adLink)));
                    break;
                }
                break;
            case 3:
                // The entry path sets isFullscreen only after all the layout changes below. This
                // class never clears the flag, so switching back to entry on a later click depends
                // on restoreLayout.
                if (this.activity.isFullscreen) {
                    this.activity.restoreLayout();
                    break;
                }
                this.activity.closeBtn.setVisibility(View.VISIBLE);
                this.activity.loaderCard.setVisibility(View.GONE);
                // These new params require loadingCard's parent to be a RelativeLayout.
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Every size here is a dp value times the screen density, truncated to int. The
                // zero factors give a flush card with no margin and no rounding.
                final int n = (int)(0.0f * this.activity.getResources().getDisplayMetrics().density);
                layoutParams.setMargins(n, n, n, n);
                this.activity.loadingCard.setLayoutParams(layoutParams);
                this.activity.loadingCard.setRadius(0.0f * this.activity.getResources().getDisplayMetrics().density);
                this.activity.loadingCard.setCardElevation(0.0f);
                // For example, at density 2.0 the badge card becomes 300 by 120 pixels with a 40
                // pixel corner radius.
                final int n2 = (int)(150.0f * this.activity.getResources().getDisplayMetrics().density);
                final int n3 = (int)(60.0f * this.activity.getResources().getDisplayMetrics().density);
                final float n4 = 20.0f * this.activity.getResources().getDisplayMetrics().density;
                final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(n2, n3);
                this.activity.badgeCard.setRadius(n4);
                this.activity.badgeCard.setLayoutParams(layoutParams2);
                this.activity.fullscreenBtn.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.baseline_screen_rotation_24));
                this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                if (this.activity.getSupportActionBar() != null) {
                    this.activity.getSupportActionBar().hide();
                }
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // The casts assume playerView and adOverlayView sit in a RelativeLayout, and any
                // other parent throws ClassCastException here. Both views are stretched to fill
                // their parent, so the overlay matches the player's size.
                final RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)this.activity.playerView.getLayoutParams();
                layoutParams3.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams3.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.activity.playerView.setLayoutParams(layoutParams3);
                final RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams)this.activity.adOverlayView.getLayoutParams();
                layoutParams4.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams4.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.activity.adOverlayView.setLayoutParams(layoutParams4);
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
