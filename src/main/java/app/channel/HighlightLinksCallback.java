/*
 * Builds the highlight server list for HighlightDetailActivity from a JSON array of links. Each
 * kept link is paired with a full-screen ad read from stored preferences, and links from known
 * source hosts are rewritten to a mirror host. When at least one link is kept, the first becomes
 * the pending stream, and the data source, player and ad overlay are set up in that order. A
 * failed request and a failed parsing step both end in the same empty-state message, with nextCard
 * shown.
 */
package app.channel;

import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.media.LinkInfo;
import app.network.ResultListener;
import playon.app.org.HighlightDetailActivity;

public final class HighlightLinksCallback implements ResultListener {
    public final HighlightDetailActivity activity;
    
    public HighlightLinksCallback(final HighlightDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onError(final String s) {
        // Uses the same views and text as the catch branch, so a failed request and a malformed
        // response look the same.
        this.activity.progressbarID.setVisibility(View.GONE);
        this.activity.nextCard.setVisibility(View.VISIBLE);
        this.activity.emptyText.setVisibility(View.VISIBLE);
        this.activity.emptyText.setText("There is no link! please Try Again!");
    }
    
    @Override
    public final void onSuccess(final JSONArray jsonArray) {
        try {
            final ArrayList<String> adImages = new ArrayList<String>();
            final ArrayList<String> adLinks = new ArrayList<String>();
            // A "fullScreen" value never stored reads as no ads. A stored value that does not
            // parse as a JSON array throws, which sends the whole response to the error branch.
            final JSONArray jsonArray2 = new JSONArray(this.activity.prefsHelper.preferences.getString("fullScreen", "[]"));
            for (int i = 0; i < jsonArray2.length(); ++i) {
                final JSONObject jsonObject = jsonArray2.getJSONObject(i);
                // A missing full_ad or full_ad_link key throws. adImages and adLinks grow
                // together, so they always have equal length and one index serves both.
                adImages.add(jsonObject.getString("full_ad"));
                adLinks.add(jsonObject.getString("full_ad_link"));
            }
            for (int j = 0; j < jsonArray.length(); ++j) {
                final JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                if (!jsonObject2.getString("quality").equals("MM Voice Replay")) {
                    // The index uses j, which also counts skipped entries. With two ads, entries
                    // 0, 1 and 2 take ads 0, 1 and 0, and if entry 1 is skipped both kept entries
                    // show ad 0. With no ads, both values are empty strings and no modulo is
                    // taken.
                    final int index = adImages.isEmpty() ? 0 : j % adImages.size();
                    final String adImage = adImages.isEmpty() ? "" : adImages.get(index);
                    final String adLink = adLinks.isEmpty() ? "" : adLinks.get(index);
                    String link = jsonObject2.getString("link");
                    // Rewrite links from known source hosts to the mirror host
                    if (link.startsWith("https://files.host-one.example")) {
                        link = link.replace("https://files.host-one.example", "https://mirror.example");
                    }
                    else if (link.startsWith("https://host-two.example")) {
                        link = link.replace("https://host-two.example", "https://mirror.example");
                    }
                    else if (link.startsWith("https://media.host-two.example")) {
                        link = link.replace("https://media.host-two.example", "https://mirror.example");
                    }
                    // The label also uses j, so skipping entry 1 of three yields Server 1 and
                    // Server 3.
                    final LinkInfo streamLink = new LinkInfo(link, "Server " + (j + 1), jsonObject2.getString("refer"), jsonObject2.getString("origin"), jsonObject2.getString("user_agent"), adImage, adLink);
                    this.activity.items.add(streamLink);
                }
            }
            // This callback appends without clearing items, so index 0 is the first entry the list
            // received.
            if (this.activity.items.size() >= 1) {
                this.activity.pendingUrl = this.activity.items.get(0).link;
                this.activity.pendingLabel = this.activity.items.get(0).title;
                this.activity.userAgent = this.activity.items.get(0).userAgent;
                this.activity.referer = this.activity.items.get(0).referer;
                this.activity.origin = this.activity.items.get(0).origin;
                this.activity.L_loading.setText(this.activity.pendingLabel);
                this.activity.STREAM_URL = Uri.parse(this.activity.pendingUrl);
                HighlightDetailActivity.setupDataSourceFactory(this.activity);
                HighlightDetailActivity.initializePlayer(this.activity);
                HighlightDetailActivity.loadAdOverlay(this.activity);
            }
            this.activity.recyclerView.setAdapter(this.activity.highlightAdapter);
            this.activity.highlightAdapter.notifyDataSetChanged();
            this.activity.progressbarID.setVisibility(View.GONE);
            this.activity.emptyText.setVisibility(View.GONE);
        }
        catch (Exception ex) {
            this.activity.progressbarID.setVisibility(View.GONE);
            this.activity.nextCard.setVisibility(View.VISIBLE);
            this.activity.emptyText.setVisibility(View.VISIBLE);
            this.activity.emptyText.setText("There is no link! please Try Again!");
        }
    }
}
