package app.channel;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import models.StreamLink;
import network.JsonArrayCallback;
import playon.app.org.ChannelDetailActivity;

/**
 * Fills the activity's channel list from the links response and preselects the first entry for
 * playback.
 */
public final class ChannelLinksCallback implements JsonArrayCallback {
    public final ChannelDetailActivity activity;
    
    public ChannelLinksCallback(final ChannelDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onError(final String s) {
        this.activity.loadingProgress.setVisibility(8);
        this.activity.retryButton.setVisibility(0);
        this.activity.errorText.setVisibility(0);
        this.activity.errorText.setText("There is no link! please Try Again!");
    }
    
    @Override
    public final void onSuccess(final JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Entries with quality "MM Voice Replay" are never added. A missing field makes
                // getString throw, which sends the whole response to the error branch.
                if (!jsonObject.getString("quality").equals("MM Voice Replay")) {
                    final StreamLink streamLink = new StreamLink(jsonObject.getString("link"), jsonObject.getString("quality"), jsonObject.getString("refer"), jsonObject.getString("origin"), jsonObject.getString("user_agent"), "", "");
                    this.activity.channels.add(streamLink);
                }
            }
            // When nothing is kept, no player is set up, but the empty list is still attached and
            // the error text stays hidden.
            if (this.activity.channels.size() >= 1) {
                this.activity.cachedText = ((StreamLink)this.activity.channels.get(0)).link;
                this.activity.cachedLabel = ((StreamLink)this.activity.channels.get(0)).quality;
                this.activity.userAgent = ((StreamLink)this.activity.channels.get(0)).userAgent;
                this.activity.referer = ((StreamLink)this.activity.channels.get(0)).referer;
                this.activity.origin = ((StreamLink)this.activity.channels.get(0)).origin;
                this.activity.playerSubtitle.setText(this.activity.cachedLabel);
                this.activity.streamUri = Uri.parse(this.activity.cachedText);
                ChannelDetailActivity.setupDataSource(this.activity);
                ChannelDetailActivity.setupPlayer(this.activity);
            }
            this.activity.channelList.setAdapter(this.activity.channelAdapter);
            this.activity.channelAdapter.notifyDataSetChanged();
            this.activity.loadingProgress.setVisibility(8);
            this.activity.errorText.setVisibility(8);
        }
        catch (Exception ex) {
            this.activity.loadingProgress.setVisibility(8);
            this.activity.retryButton.setVisibility(0);
            this.activity.errorText.setVisibility(0);
            this.activity.errorText.setText("There is no link! please Try Again!");
        }
    }
}
