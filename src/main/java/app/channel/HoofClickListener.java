/*
 * One click handler shared by several views on the Hoof detail screen, with the variant given at
 * construction choosing the action. Variant 0 closes the ad overlay and resumes the player, 1 and
 * 2 open the ad link in another app, 3 toggles fullscreen, and any other value cycles the player's
 * resize mode. The activity's isFullscreen flag is the shared state that decides which way a
 * variant 3 click goes: entering fullscreen is done here, while leaving it is handed to the
 * activity's setupLayout.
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

import playon.app.org.HoofDetailActivity;
import playon.app.org.R;

public final class HoofClickListener implements View.OnClickListener {
    public final HoofDetailActivity activity;
    public final int variant;

    public HoofClickListener(HoofDetailActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (variant) {
            case 0:
                activity.adOverlay.stopAndHide();
                activity.player.play();
                break;
            case 1:
                // Links of five characters or fewer are ignored. Anything longer goes to
                // ACTION_VIEW, and startActivity throws ActivityNotFoundException if no app can
                // handle it.
                if (activity.adLink.length() > 5) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.adLink)));
                }
                break;
            case 2:
                // Same length check and action as variant 1.
                if (activity.adLink.length() > 5) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.adLink)));
                }
                break;
            case 3:
                // When already fullscreen, setupLayout rebuilds the normal layout. This branch
                // does not reset isFullscreen itself.
                if (activity.isFullscreen) {
                    activity.setupLayout();
                } else {

                    activity.closeIcon.setVisibility(View.VISIBLE);
                    activity.previewCard.setVisibility(View.GONE);

                    // The card fills the width and wraps its height. The margins set below are
                    // zero on every side.
                    RelativeLayout.LayoutParams fullscreenParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Density converts dp to pixels, but with a factor of zero the margin is 0 px
                    // on any screen.
                    int roundingValue = (int) (0x0 * activity.getResources().getDisplayMetrics().density);
                    fullscreenParams.setMargins(roundingValue, roundingValue, roundingValue, roundingValue);

                    activity.contentCard.setLayoutParams(fullscreenParams);

                    // A zero corner radius and zero elevation leave the content card square and
                    // flat while in fullscreen.
                    float cornerRadius = 0 * activity.getResources().getDisplayMetrics().density;
                    activity.contentCard.setRadius(cornerRadius);
                    activity.contentCard.setCardElevation(0);

                    // The thumbnail card is 150 x 60 dp with 20 dp corners. On a density 2.0
                    // screen that is 300 x 120 px with a 40 px radius.
                    int thumbWidth = (int) (150 * activity.getResources().getDisplayMetrics().density);
                    int thumbHeight = (int) (60 * activity.getResources().getDisplayMetrics().density);
                    float thumbRadius = 20 * activity.getResources().getDisplayMetrics().density;
                    FrameLayout.LayoutParams thumbnailParams = new FrameLayout.LayoutParams(thumbWidth, thumbHeight);

                    activity.thumbnailCard.setRadius(thumbRadius);
                    activity.thumbnailCard.setLayoutParams(thumbnailParams);

                    activity.playIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.baseline_play_arrow_24));

                    // Sticky immersive mode hides the status and navigation bars. A swipe shows
                    // them briefly, and they then hide again.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    if (activity.getSupportActionBar() != null) {
                        activity.getSupportActionBar().hide();
                    }

                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    // The cast requires the player view's parent to be a RelativeLayout; any other
                    // parent type throws ClassCastException here and at the overlay below.
                    RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) activity.playerView.getLayoutParams();
                    videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    activity.playerView.setLayoutParams(videoParams);

                    RelativeLayout.LayoutParams adOverlayParams = (RelativeLayout.LayoutParams) activity.adOverlay.getLayoutParams();
                    adOverlayParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    adOverlayParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    activity.adOverlay.setLayoutParams(adOverlayParams);

                    // Set last, so the next variant 3 click takes the setupLayout branch.
                    activity.isFullscreen = true;
                }
                break;
            default:
                // Cycles ZOOM to FILL, FILL to FIXED_WIDTH, and FIXED_WIDTH back to ZOOM. Any
                // other mode, such as FIT, jumps straight to ZOOM.
                if (activity.playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                    activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                } else if (activity.playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                    activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                } else {
                    activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                }
        }
    }
}
