package playon.app.org.libs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Covers the player with an image ad or a video ad, which plays in its own ExoPlayer, and a skip
 * button in the top corner. The screens wire the skip button, the image and the video to their own
 * listeners.
 */
public class AdOverlayView extends FrameLayout {
    public final ImageView adImage;
    public final StyledPlayerView adPlayerView;
    public final TextView skipAdButton;
    public ExoPlayer adPlayer;

    public AdOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        adImage = new ImageView(context);
        adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(adImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        adPlayerView = new StyledPlayerView(context);
        adPlayerView.setUseController(false);
        addView(adPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        skipAdButton = new TextView(context);
        skipAdButton.setText("Skip Ad");
        skipAdButton.setTextColor(Color.WHITE);
        skipAdButton.setBackgroundColor(Color.parseColor("#99000000"));
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        skipAdButton.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(padding, padding, padding, padding);
        addView(skipAdButton, skipParams);

        // Nothing shows until showAd is called.
        adImage.setVisibility(View.GONE);
        adPlayerView.setVisibility(View.GONE);
        skipAdButton.setVisibility(View.GONE);
    }

    /**
     * Shows the ad at url: an image loaded with Glide, or otherwise a video that starts at once.
     * A video shown earlier is released first.
     */
    public void showAd(String url, boolean isImage) {
        releasePlayer();
        setBackgroundColor(Color.BLACK);
        setVisibility(View.VISIBLE);
        skipAdButton.setVisibility(View.VISIBLE);
        if (isImage) {
            adPlayerView.setVisibility(View.GONE);
            adImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(url).into(adImage);
        } else {
            adImage.setVisibility(View.GONE);
            adPlayerView.setVisibility(View.VISIBLE);
            adPlayer = new ExoPlayer.Builder(getContext()).build();
            adPlayerView.setPlayer(adPlayer);
            adPlayer.setMediaItem(MediaItem.fromUri(url));
            adPlayer.prepare();
            adPlayer.setPlayWhenReady(true);
        }
    }

    public void setSkipAdButtonListener(View.OnClickListener listener) {
        skipAdButton.setOnClickListener(listener);
    }

    public void setAdImageListener(View.OnClickListener listener) {
        adImage.setOnClickListener(listener);
    }

    public void setExoPlayerListener(View.OnClickListener listener) {
        adPlayerView.setOnClickListener(listener);
    }

    /** Stops a playing video ad, releases its player and hides the overlay. */
    public void stopAndHide() {
        releasePlayer();
        adImage.setVisibility(View.GONE);
        adPlayerView.setVisibility(View.GONE);
        skipAdButton.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    private void releasePlayer() {
        if (adPlayer != null) {
            adPlayerView.setPlayer(null);
            adPlayer.release();
            adPlayer = null;
        }
    }
}
