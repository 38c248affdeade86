/*
 * Handles clicks on the secondary detail screen and picks the behavior by action. Action 0 toggles
 * fullscreen, 1 cycles the video resize mode, and 2 closes the ad overlay and resumes playback.
 * Action 3 and any other value open the current ad link. The fullscreen branch rebuilds the video,
 * card and overlay layout by hand and records the state in isFullscreen, which decides the
 * direction of the next click.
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


import playon.app.org.R;
import playon.app.org.SocoDetailActivity;

public final class SocoClickListener implements View.OnClickListener {
    public final int action;
    public final SocoDetailActivity activity;

    public SocoClickListener(SocoDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SocoDetailActivity main = activity;
                if (main.isFullscreen) {
                    // Leaving fullscreen is handed to setPortraitLayout entirely; this branch does
                    // not touch isFullscreen.
                    main.setPortraitLayout();
                } else {
                    main.closeAdButton.setVisibility(View.VISIBLE);
                    main.bannerCard.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams paramsVideoCard = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Zero dp times density is always 0 px, so the video card has no margin, no
                    // rounded corners and no shadow in fullscreen.
                    int marginVideo = (int) (0.0f * main.getResources().getDisplayMetrics().density);
                    paramsVideoCard.setMargins(marginVideo, marginVideo, marginVideo, marginVideo);
                    main.videoCard.setLayoutParams(paramsVideoCard);
                    main.videoCard.setRadius(0.0f * main.getResources().getDisplayMetrics().density);
                    main.videoCard.setCardElevation(0.0f);
                    // Sizes are dp scaled by screen density. At density 2.0 the fullscreen card is
                    // 300 by 120 px with a 40 px corner radius.
                    int widthDp = (int) (150.0f * main.getResources().getDisplayMetrics().density);
                    int heightDp = (int) (60.0f * main.getResources().getDisplayMetrics().density);
                    float cornerRadius = 20.0f * main.getResources().getDisplayMetrics().density;
                    FrameLayout.LayoutParams paramsCard = new FrameLayout.LayoutParams(widthDp, heightDp);
                    main.fullscreenCard.setRadius(cornerRadius);
                    main.fullscreenCard.setLayoutParams(paramsCard);
                    main.rewindButton.setImageDrawable(ContextCompat.getDrawable(main, R.drawable.ic_panorama_fish_eye_black));
                    // Sticky immersive mode keeps the status and navigation bars hidden, and a
                    // swipe brings them back only briefly.
                    main.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    if (main.getSupportActionBar() != null) {
                        main.getSupportActionBar().hide();
                    }
                    main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // The casts require the player view and ad overlay to sit in a RelativeLayout
                    // parent; any other parent throws ClassCastException.
                    RelativeLayout.LayoutParams playerViewParams = (RelativeLayout.LayoutParams) main.playerView.getLayoutParams();
                    playerViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    main.playerView.setLayoutParams(playerViewParams);
                    RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) main.adOverlay.getLayoutParams();
                    overlayParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    overlayParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    main.adOverlay.setLayoutParams(overlayParams);
                    // Set last, so an exception in the steps above leaves the flag false, and the
                    // next click tries to enter fullscreen again.
                    main.isFullscreen = true;
                }
                break;
            case 1:
                // Cycles ZOOM to FILL to FIXED_WIDTH and back to ZOOM; any other current mode,
                // such as FIT, jumps to ZOOM.
                if (activity.playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                    activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                } else if (activity.playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                    activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                } else {
                    activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                }
                break;
            case 2:
                activity.adOverlay.stopAndHide();
                // player may be null here, and in that case only the overlay is hidden.
                if (activity.player != null) {
                    activity.player.play();
                }
                break;
            case 3:
                // Links of five characters or fewer are ignored. Longer ones go to whatever app
                // handles ACTION_VIEW for that URI.
                if (activity.adLink.length() > 5) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.adLink)));
                }
                break;
            default:
                // Same behavior as action 3.
                if (activity.adLink.length() > 5) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.adLink)));
                }
                break;
        }
    }
}
