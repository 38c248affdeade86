/*
 * Turns a stream response for the secondary detail screen into server entries. An "HD Server"
 * entry comes from stream.hdM3u8 and an "SD Server" entry from stream.m3u8, each paired with an ad
 * from the lists given at construction. Entries are appended to the activity's relatedItems. The
 * first entry starts playback while the list holds one or two items, and the list adapter is then
 * refreshed. onError and a JSON failure both show the no-link message, but onResponse still runs
 * the playback and adapter steps afterward.
 */
package app.channel;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.LinkInfo;
import playon.app.org.SocoDetailActivity;

public final class SocoLinkResponseHandler {
    public final SocoDetailActivity activity;
    /**
     * The ad image and ad link lists are read at the same index, so they are expected to match
     * entry for entry.
     */
    public final ArrayList ads;
    public final ArrayList adLinks;

    public SocoLinkResponseHandler(SocoDetailActivity activity, ArrayList ads, ArrayList adLinks) {
        this.activity = activity;
        this.ads = ads;
        this.adLinks = adLinks;
    }

    public final void onError(String error) {
        Log.e("VolleyError", error);
        SocoDetailActivity main = activity;
        main.listProgress.setVisibility(View.GONE);
        main.rightCard.setVisibility(View.VISIBLE);
        main.statusText.setVisibility(View.VISIBLE);
        main.statusText.setText("There is no link! please Try Again!");
    }

    public final void onResponse(JSONObject response) {
        boolean hasHd;
        SocoDetailActivity main = activity;
        try {
            JSONObject streamObject = response.getJSONObject("stream");
            hasHd = streamObject.has("hdM3u8");
            ArrayList links = adLinks;
            ArrayList images = ads;

            // HD is checked before SD, so when the list starts empty the HD entry becomes item 0
            // and is the one played.
            if (hasHd) {
                String hdLink = streamObject.getString("hdM3u8");
                // The ad index follows the size of relatedItems, which continues the rotation
                // across responses. Example: 3 items and 2 ads give index 1, and after the HD
                // entry is added the SD entry gets index 0.
                int adIndex = images.isEmpty() ? 0 : main.relatedItems.size() % images.size();
                String adImage = "";
                if (!images.isEmpty()) {
                    adImage = (String) images.get(adIndex);
                }
                String adLink = "";
                if (!links.isEmpty()) {
                    adLink = (String) links.get(adIndex);
                }
                LinkInfo info = new LinkInfo(hdLink, "HD Server", "", "", "", adImage, adLink);
                main.relatedItems.add(info);
            }

            if (streamObject.has("m3u8")) {
                String sdLink = streamObject.getString("m3u8");
                int adIndex2 = images.isEmpty() ? 0 : main.relatedItems.size() % images.size();
                String adImage2 = "";
                if (!images.isEmpty()) {
                    adImage2 = (String) images.get(adIndex2);
                }
                String adLink2 = "";
                if (!links.isEmpty()) {
                    adLink2 = (String) links.get(adIndex2);
                }
                LinkInfo info2 = new LinkInfo(sdLink, "SD Server", "", "", "", adImage2, adLink2);
                main.relatedItems.add(info2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            main.listProgress.setVisibility(View.GONE);
            main.rightCard.setVisibility(View.VISIBLE);
            main.statusText.setVisibility(View.VISIBLE);
            main.statusText.setText("There is no link! please Try Again!");
        }

        // With three or more items, including ones left from earlier responses, playback is not
        // restarted.
        if (main.relatedItems.size() >= 1 && main.relatedItems.size() < 3) {
            // streamTitle takes the link that is parsed into streamUri, and streamQuality takes
            // the title shown in liveLabel.
            main.streamTitle = ((LinkInfo) main.relatedItems.get(0)).link;
            main.streamQuality = ((LinkInfo) main.relatedItems.get(0)).title;
            main.userAgent = ((LinkInfo) main.relatedItems.get(0)).userAgent;
            main.referer = ((LinkInfo) main.relatedItems.get(0)).referer;
            main.origin = ((LinkInfo) main.relatedItems.get(0)).origin;
            main.liveLabel.setText(main.streamQuality);
            main.streamUri = Uri.parse(main.streamTitle);
            SocoDetailActivity.configureDataSource(main);
            SocoDetailActivity.startPlayer(main);
        }

        main.relatedList.setAdapter(main.relatedAdapter);
        main.relatedAdapter.notifyDataSetChanged();
        main.listProgress.setVisibility(View.GONE);
        // With no server from any room, the catch's message stays.
        if (!main.relatedItems.isEmpty()) {
            main.statusText.setVisibility(View.GONE);
        }
    }
}
