package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;

import app.adapters.RowClickListener;
import app.adapters.SourceCallback;
import app.channel.CountdownDialogTimer;
import app.channel.DialogDismissClickListener;
import app.fragments.ChannelCallback;
import app.media.LinkInfo;
import app.media.LinkRecord;
import playon.app.org.ChannelDetailActivity;
import playon.app.org.HighlightDetailActivity;
import playon.app.org.MainDetailActivity;
import playon.app.org.R;
import playon.app.org.SocoDetailActivity;

/**
 * Kinds 10 to 13 receive the server chosen on the channel, highlight, match and schedule detail
 * screens: the ad dialog may show, the link's fields are copied onto the screen and playback
 * restarts. Kind 16 opens the channel picked in the channel list.
 */
public final class AdapterCallback implements SourceCallback {
    public final Object owner;
    public final int kind;

    public AdapterCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * The ad dialog appears only when the ad image URL has two or more characters. Back cannot
     * cancel it; it closes on the ten-second countdown or the count card.
     */
    public final void showAdDialog(Activity activity, LinkInfo link, int variant) {
        if (link.adImage.length() > 1) {
            Dialog dialog = new Dialog(activity, R.style.StyleDialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog);

            ImageView thumbnailImage = dialog.findViewById(R.id.thumbnail_image);
            TextView countdownView = dialog.findViewById(R.id.countdown);
            MaterialCardView countCard = dialog.findViewById(R.id.count_card);

            RequestBuilder<Drawable> request = Glide.with(activity).load(link.adImage).placeholder(R.drawable.dark_ads_logo);
            request.into(thumbnailImage);
            thumbnailImage.setOnClickListener(new RowClickListener(2, activity, link));

            CountdownDialogTimer countDown = new CountdownDialogTimer(countdownView, dialog, variant);
            countDown.start();

            countCard.setOnClickListener(new DialogDismissClickListener(countDown, dialog, variant));

            dialog.show();
        }
    }

    @Override
    public void onSourceSelected(LinkInfo link, int totalCount, int remaining) {
        // Nothing happens when the chosen row is the one already selected.
        if (totalCount == remaining) return;

        switch (this.kind) {
            case 10:
                ChannelDetailActivity channel = (ChannelDetailActivity) this.owner;
                showAdDialog(channel, link, 0);

                channel.cachedText = link.link;
                channel.cachedLabel = link.title;
                channel.userAgent = link.userAgent;
                channel.referer = link.referer;
                channel.origin = link.origin;
                channel.videoUri = Uri.parse(channel.cachedText);

                // An existing player is released before a new one is built for the chosen link.
                if (channel.simpleExoPlayer != null) {
                    channel.simpleExoPlayer.release();
                }
                channel.video_subtitle.setText(channel.cachedLabel);
                ChannelDetailActivity.setupDataSourceFactory(channel);
                ChannelDetailActivity.startPlayer(channel);
                break;
            case 11:
                HighlightDetailActivity highlight = (HighlightDetailActivity) this.owner;
                showAdDialog(highlight, link, 1);

                highlight.pendingUrl = link.link;
                highlight.pendingLabel = link.title;
                highlight.userAgent = link.userAgent;
                highlight.referer = link.referer;
                highlight.origin = link.origin;
                highlight.STREAM_URL = Uri.parse(highlight.pendingUrl);

                if (highlight.player != null) {
                    highlight.player.release();
                }
                highlight.L_loading.setText(highlight.pendingLabel);
                HighlightDetailActivity.setupDataSourceFactory(highlight);
                HighlightDetailActivity.initializePlayer(highlight);
                break;
            case 12:
                MainDetailActivity main = (MainDetailActivity) this.owner;
                showAdDialog(main, link, 2);

                // As in LinkFetchCallback, pendingTitle holds the stream link and pendingLink the label.
                main.pendingTitle = link.link;
                main.pendingLink = link.title;
                main.userAgent = link.userAgent;
                main.referer = link.referer;
                main.origin = link.origin;
                main.streamUri = Uri.parse(main.pendingTitle);

                if (main.player != null) {
                    main.player.release();
                }
                main.playerTimeText.setText(main.pendingLink);
                MainDetailActivity.configureDataSource(main);
                MainDetailActivity.startPlayer(main);
                break;
            case 13:
                SocoDetailActivity soco = (SocoDetailActivity) this.owner;
                showAdDialog(soco, link, 0);

                soco.streamTitle = link.link;
                soco.streamQuality = link.title;
                soco.userAgent = link.userAgent;
                soco.referer = link.referer;
                soco.origin = link.origin;
                soco.streamUri = Uri.parse(soco.streamTitle);

                if (soco.player != null) {
                    soco.player.release();
                }
                soco.liveLabel.setText(soco.streamQuality);
                SocoDetailActivity.configureDataSource(soco);
                SocoDetailActivity.startPlayer(soco);
                break;
            default:
                break;
        }
    }

    /**
     * Kind 16: a channel row opens its detail screen. The row is a LinkRecord as ChannelCallback
     * fills it: name holds the id, url the title and imageUrl the image.
     */
    public void onItemClick(Object item, int position) {
        ChannelCallback callback = (ChannelCallback) this.owner;
        Activity activity = callback.fragment.activity;
        LinkRecord record = (LinkRecord) item;

        Intent intent = new Intent(activity, ChannelDetailActivity.class);
        intent.putExtra("id", record.name);
        intent.putExtra("title", record.url);
        intent.putExtra("image", record.imageUrl);
        activity.startActivity(intent);
    }
}
