/*
 * Turns a JSON array of stream links into LinkInfo entries on ChannelDetailActivity. When at least
 * one entry is kept, the first becomes the current stream and the player is started. A failed
 * request and an exception during parsing end in the same error message, with the error button
 * shown.
 */
package app.channel;

import android.net.Uri;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import app.media.LinkInfo;
import app.network.ResultListener;
import playon.app.org.ChannelDetailActivity;

public final class ChannelLinksCallback implements ResultListener {
    public final ChannelDetailActivity activity;
    
    public ChannelLinksCallback(final ChannelDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onError(final String s) {
        this.activity.loading.setVisibility(View.GONE);
        this.activity.error_button.setVisibility(View.VISIBLE);
        this.activity.errorText.setVisibility(View.VISIBLE);
        // Uses the same text and views as the catch branch in onSuccess, so a failed request and a
        // malformed response look identical.
        this.activity.errorText.setText("There is no link! please Try Again!");
    }
    
    @Override
    public final void onSuccess(final JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Entries whose quality equals this exact string are skipped. A missing key makes
                // getString throw, which ends in the catch branch with the earlier entries already
                // added to stories.
                if (!jsonObject.getString("quality").equals("MM Voice Replay")) {
                    // The last two arguments are empty strings, in the positions where the
                    // highlight callback passes an ad image and an ad link.
                    final LinkInfo streamLink = new LinkInfo(jsonObject.getString("link"), jsonObject.getString("quality"), jsonObject.getString("refer"), jsonObject.getString("origin"), jsonObject.getString("user_agent"), "", "");
                    this.activity.stories.add(streamLink);
                }
            }
            // With zero kept entries the player is not started, but the adapter is still attached
            // below, so the list shows empty.
            if (this.activity.stories.size() >= 1) {
                this.activity.cachedText = ((LinkInfo)this.activity.stories.get(0)).link;
                this.activity.cachedLabel = ((LinkInfo)this.activity.stories.get(0)).title;
                this.activity.userAgent = ((LinkInfo)this.activity.stories.get(0)).userAgent;
                this.activity.referer = ((LinkInfo)this.activity.stories.get(0)).referer;
                this.activity.origin = ((LinkInfo)this.activity.stories.get(0)).origin;
                this.activity.video_subtitle.setText(this.activity.cachedLabel);
                this.activity.videoUri = Uri.parse(this.activity.cachedText);
                // The first entry's fields are copied onto the activity before these two static
                // calls, which receive only the activity.
                ChannelDetailActivity.setupDataSourceFactory(this.activity);
                ChannelDetailActivity.startPlayer(this.activity);
            }
            this.activity.story.setAdapter(this.activity.storyAdapter);
            this.activity.storyAdapter.notifyDataSetChanged();
            this.activity.loading.setVisibility(View.GONE);
            this.activity.errorText.setVisibility(View.GONE);
        }
        catch (Exception ex) {
            this.activity.loading.setVisibility(View.GONE);
            this.activity.error_button.setVisibility(View.VISIBLE);
            this.activity.errorText.setVisibility(View.VISIBLE);
            this.activity.errorText.setText("There is no link! please Try Again!");
        }
    }
}
