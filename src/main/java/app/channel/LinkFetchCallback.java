/*
 * Handles the stream list returned for the main detail screen. Each entry whose quality is not "MM
 * Voice Stream" becomes a LinkInfo appended to the activity's relatedList, paired round-robin with
 * a full-screen ad read from stored preferences. When at least one entry results, the first one is
 * copied into the activity's stream fields and playback starts through configureDataSource and
 * startPlayer. The list adapter is then attached and refreshed. A failed request and any exception
 * during parsing end in the same no-link message, with the second option card shown.
 */
package app.channel;

import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.media.LinkInfo;
import app.network.ResultListener;
import playon.app.org.MainDetailActivity;

public final class LinkFetchCallback implements ResultListener {
    public final MainDetailActivity activity;

    public LinkFetchCallback(MainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String error) {
        activity.loadProgress.setVisibility(View.GONE);
        activity.secondOptionCard.setVisibility(View.VISIBLE);
        activity.statusText.setVisibility(View.VISIBLE);
        activity.statusText.setText("There is no link! please Try Again!");
    }

    @Override
    public final void onSuccess(JSONArray response) {
        MainDetailActivity ctx = activity;
        try {
            ArrayList adImages = new ArrayList();
            ArrayList adLinks = new ArrayList();
            // Any parse failure here or below lands in the catch and shows the no-link state. A
            // value never stored reads as no ads.
            String adSetsJson = ctx.prefs.preferences.getString("fullScreen", "[]");
            JSONArray adSets = new JSONArray(adSetsJson);
            int adIndex = 0;
            // Each ad object must have both keys, so adImages and adLinks grow together and always
            // have the same size. That lets one slot index both lists.
            while (adIndex < adSets.length()) {
                JSONObject adJson = adSets.getJSONObject(adIndex);
                adImages.add(adJson.getString("full_ad"));
                adLinks.add(adJson.getString("full_ad_link"));
                adIndex = adIndex + 1;
            }
            int streamIndex = 0;
            while (streamIndex < response.length()) {
                JSONObject streamJson = response.getJSONObject(streamIndex);
                if (!streamJson.getString("quality").equals("MM Voice Stream")) {
                    int orbitSize = adImages.size();
                    // streamIndex also counts skipped entries. Example: 2 ads and 4 entries with
                    // entry 1 skipped give slots 0, 0 and 1 for entries 0, 2 and 3, titled Server
                    // 1, Server 3 and Server 4.
                    int slot = orbitSize == 0 ? 0 : streamIndex % orbitSize;
                    String ad = "";
                    if (!adImages.isEmpty()) {
                        ad = (String) adImages.get(slot);
                    }
                    String destination = "";
                    if (!adLinks.isEmpty()) {
                        destination = (String) adLinks.get(slot);
                    }
                    int serial = streamIndex + 1;
                    LinkInfo linkInfo = new LinkInfo(
                            streamJson.getString("link"),
                            "Server " + serial,
                            streamJson.getString("refer"),
                            streamJson.getString("origin"),
                            streamJson.getString("user_agent"),
                            ad,
                            destination);
                    // Entries are appended to whatever relatedList already holds; nothing here
                    // clears it.
                    ctx.relatedList.add(linkInfo);
                }
                streamIndex = streamIndex + 1;
            }
            if (ctx.relatedList.size() >= 1) {
                // pendingTitle takes the link, which becomes streamUri below, and pendingLink
                // takes the title shown in playerTimeText.
                ctx.pendingTitle = ((LinkInfo) ctx.relatedList.get(0)).link;
                ctx.pendingLink = ((LinkInfo) ctx.relatedList.get(0)).title;
                ctx.userAgent = ((LinkInfo) ctx.relatedList.get(0)).userAgent;
                ctx.referer = ((LinkInfo) ctx.relatedList.get(0)).referer;
                ctx.origin = ((LinkInfo) ctx.relatedList.get(0)).origin;
                ctx.playerTimeText.setText(ctx.pendingLink);
                ctx.streamUri = Uri.parse(ctx.pendingTitle);
                MainDetailActivity.configureDataSource(ctx);
                MainDetailActivity.startPlayer(ctx);
            }
            ctx.recyclerView.setAdapter(ctx.relatedAdapter);
            ctx.relatedAdapter.notifyDataSetChanged();
            ctx.loadProgress.setVisibility(View.GONE);
            ctx.statusText.setVisibility(View.GONE);
        } catch (Exception e) {
            ctx.loadProgress.setVisibility(View.GONE);
            ctx.secondOptionCard.setVisibility(View.VISIBLE);
            ctx.statusText.setVisibility(View.VISIBLE);
            ctx.statusText.setText("There is no link! please Try Again!");
        }
    }
}
