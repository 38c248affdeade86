/*
 * Handles the result of a live-event request for a YyzbListFragment. onSuccess maps each JSON
 * object to a MediaInfo, turns each anchor's roomNum into a room detail URL, then replaces the
 * fragment's list contents and attaches a new EventAdapter with a click listener. Work goes into a
 * local list first, so a malformed entry leaves what is already shown untouched. onError and the
 * parse-error path both show the error card and end loading.
 */
package app.fragments;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.EventAdapter;

import app.media.MediaInfo;

import app.listeners.ItemClickListener;

import app.network.ResultListener;

public final class YyzbResponseListener implements ResultListener {

    /**
     * The fragment whose public fields and helpers both callbacks use directly.
     */
    public final YyzbListFragment fragment;


    public YyzbResponseListener(YyzbListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String message) {
        YyzbListFragment f = fragment;
        // Shown before the attachment check, so the card becomes visible even after detachment.
        f.errorCard.setVisibility(View.VISIBLE);
        // Without an activity the toast cannot be shown, so logging and cleanup stop here.
        if (f.getActivity() == null) return;
        Log.e("VolleyError", message);
        f.showToast(f.activity, "Failed to load Live Football. Please Reload!");
        f.stopLoading();
        f.dismissDialog();
    }


    @Override
    public void onSuccess(JSONArray response) {
        YyzbListFragment f = fragment;
        Log.d("SocoFragment", "Response received. Array length: " + response.length());

        // Parsed into this local list so a failure part way through never replaces the fragment's
        // list with partial data.
        ArrayList<MediaInfo> matches = new ArrayList<>();
        try {
            // An empty response skips the loop, but the update below still runs and empties the
            // list on screen.
            if (response.length() > 0) {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject jsonObject = response.getJSONObject(i);
                    MediaInfo match = new MediaInfo();

                    // Strict getters throw JSONException on any missing or mistyped key, sending
                    // the whole response to the catch block.
                    match.position = jsonObject.getInt("scheduleId");
                    match.year = jsonObject.getString("hostName");
                    match.quality = jsonObject.getString("guestName");
                    match.rating = jsonObject.getString("hostIcon");
                    match.status = jsonObject.getString("guestIcon");
                    match.title = jsonObject.getString("subCateName");
                    match.image = jsonObject.getString("categoryIcon");
                    match.timestamp = jsonObject.getLong("matchTime");
                    // Always set to an empty string for these items.
                    match.genre = "";

                    JSONArray anchorsArray = jsonObject.getJSONArray("anchors");
                    ArrayList<String> links = new ArrayList<>();

                    // One URL per anchor, in array order; three anchors give three tags, none give
                    // an empty list.
                    for (int j = 0; j < anchorsArray.length(); j++) {
                        JSONObject anchorObject = anchorsArray.getJSONObject(j);
                        JSONObject anchor = anchorObject.getJSONObject("anchor");
                        String link = "https://json.yyzb456.top/room/" + anchor.getString("roomNum") + "/detail.json";
                        links.add(link);
                    }
                    match.tags = links;

                    // Both stored preference values are copied into every item, with the given
                    // default when a key is absent.
                    match.subtitle = f.prefs.preferences.getString("mab", "");
                    match.description = f.prefs.preferences.getString("mab_name", "");

                    matches.add(match);
                }
            }

            // UI work needs an attached fragment, so the update is skipped once detached.
            if (f.getActivity() != null) {
                Log.d("YyzbFragment", "Updating adapter with tempList size: " + matches.size());
                f.matches.clear();
                f.matches.addAll(matches);
                // A new adapter is built on each success and given its click listener right after
                // it is attached.
                f.adapter = new EventAdapter(f.getContext(), f.matches);
                f.recyclerView.setAdapter(f.adapter);
                f.adapter.listener = new ItemClickListener(this, 22);
            }

        } catch (JSONException e) {
            f.errorCard.setVisibility(View.VISIBLE);
            e.printStackTrace();
            if (f.getActivity() != null) {
                f.showToast(f.activity, "Error parsing JSON response.");
                f.stopLoading();
                f.dismissDialog();
            }
        }
        // Reached after both success and a parse error, so loading always ends once a response
        // arrives.
        f.stopLoading();
        f.dismissDialog();
    }


}
