package app.channel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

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
                final RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(-1, -2);
                final int margin = (int) (0.0f * this.activity.getResources().getDisplayMetrics().density);
                frameParams.setMargins(margin, margin, margin, margin);
                this.activity.video_frame.setLayoutParams(frameParams);
                this.activity.video_frame.setRadius(0.0f * this.activity.getResources().getDisplayMetrics().density);
                this.activity.video_frame.setCardElevation(0.0f);
                // val_card becomes 150×60 dp with 20 dp corners.
                final int width = (int) (150.0f * this.activity.getResources().getDisplayMetrics().density);
                final int height = (int) (60.0f * this.activity.getResources().getDisplayMetrics().density);
                final float radius = 20.0f * this.activity.getResources().getDisplayMetrics().density;
                final FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(width, height);
                this.activity.val_card.setRadius(radius);
                this.activity.val_card.setLayoutParams(cardParams);
                this.activity.minimize.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.baseline_screen_rotation_24));
                this.activity.getWindow().getDecorView().setSystemUiVisibility(4102);
                if (this.activity.getSupportActionBar() != null) {
                    this.activity.getSupportActionBar().hide();
                }
                this.activity.setRequestedOrientation(0);
                final RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) this.activity.video_view.getLayoutParams();
                playerParams.width = -1;
                playerParams.height = -1;
                this.activity.video_view.setLayoutParams(playerParams);
                this.activity.isFullscreen = true;
                break;
            default:
                // Cycles the resize mode: 4 -> 3 -> 1 -> 4
                if (this.activity.video_view.getResizeMode() == 4) {
                    this.activity.video_view.setResizeMode(3);
                    break;
                }
                if (this.activity.video_view.getResizeMode() == 3) {
                    this.activity.video_view.setResizeMode(1);
                    break;
                }
                this.activity.video_view.setResizeMode(4);
                break;
        }
    }
}
