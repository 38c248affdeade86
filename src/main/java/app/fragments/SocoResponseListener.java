/*
 * Handles the result of a live-event request for a SocoListFragment. onSuccess turns each JSON
 * object into a MediaInfo, builds room detail URLs from its anchors, then swaps the fragment's
 * list contents and attaches a new EventAdapter with a click listener. Parsing goes into a local
 * list first, so a bad entry leaves the fragment's current list untouched. Both callbacks show the
 * error card on failure and end the fragment's loading state.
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

public final class SocoResponseListener implements ResultListener {

    /**
     * Held directly, so callbacks write into its public fields and call its loading and toast
     * helpers.
     */
    public final SocoListFragment fragment;


    public SocoResponseListener(SocoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String message) {
        SocoListFragment f = fragment;
        // The error card is shown before the attachment check, so it appears even when the
        // fragment has been detached.
        f.errorCard.setVisibility(View.VISIBLE);
        // Once detached there is no activity for the toast, so logging and cleanup are skipped.
        if (f.getActivity() == null) return;
        Log.e("VolleyError", message);
        f.showToast(f.activity, "Failed to load Live Football. Please Reload!");
        f.stopLoading();
        f.dismissDialog();
    }


    @Override
    public void onSuccess(JSONArray response) {
        SocoListFragment f = fragment;

        // Local list, so a JSONException part way through never leaves the fragment with a
        // half-filled list.
        ArrayList<MediaInfo> matches = new ArrayList<>();

        try {
            // An empty array skips parsing, but the update below still runs and clears the shown
            // list.
            if (response.length() > 0) {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject jsonObject = response.getJSONObject(i);
                    MediaInfo match = new MediaInfo();

                    // Every field is read with a strict getter, so one missing or mistyped key
                    // throws JSONException and the whole response is treated as a parse error.
                    match.position = jsonObject.getInt("scheduleId");
                    match.year = jsonObject.getString("hostName");
                    match.quality = jsonObject.getString("guestName");
                    match.rating = jsonObject.getString("hostIcon");
                    match.status = jsonObject.getString("guestIcon");
                    match.title = jsonObject.getString("subCateName");
                    match.image = jsonObject.getString("categoryIcon");
                    match.timestamp = jsonObject.getLong("matchTime");
                    match.genre = jsonObject.getString("hot");

                    JSONArray anchorsArray = jsonObject.getJSONArray("anchors");
                    ArrayList<String> links = new ArrayList<>();

                    // One URL per anchor, in array order: an event with two anchors gets a tags
                    // list of two detail URLs, and one with none gets an empty list.
                    for (int j = 0; j < anchorsArray.length(); j++) {
                        JSONObject anchorObject = anchorsArray.getJSONObject(j);
                        JSONObject anchor = anchorObject.getJSONObject("anchor");
                        String link = "https://json.vnres.co/room/" + anchor.getString("roomNum") + "/detail.json";
                        links.add(link);
                    }
                    match.tags = links;

                    // Each item gets the same two stored preference values, with the given default
                    // when a key is absent.
                    match.subtitle = f.prefs.preferences.getString("mab", "");
                    match.description = f.prefs.preferences.getString("mab_name", "");

                    matches.add(match);
                }
            }

            // Skips the UI update when detached, since the context and activity would not be
            // available.
            if (f.getActivity() != null) {
                Log.d("SocoFragment", "Updating adapter with tempList size: " + matches.size());
                f.matches.clear();
                f.matches.addAll(matches);
                // A new adapter is created on every success; the click listener is set right after
                // it is attached.
                f.adapter = new EventAdapter(f.getContext(), f.matches);
                f.recyclerView.setAdapter(f.adapter);
                f.adapter.listener = new ItemClickListener(this, 21);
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
        // Runs on both the success and the parse-error path, so the spinner and dialog always end
        // after a response.
        f.stopLoading();
        f.dismissDialog();
    }


}
