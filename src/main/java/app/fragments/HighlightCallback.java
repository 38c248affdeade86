package app.fragments;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.ItemClickListener;

import app.adapters.HighlightAdapter;
import app.media.Highlight;
import app.network.ResultListener;

/**
 * Replaces fragment.items with parsed Highlights and installs a new adapter over that same list.
 */
public final class HighlightCallback implements ResultListener
{
    public final HighlightFragment fragment;

    public HighlightCallback(HighlightFragment highlightFragment)
    {
        this.fragment = highlightFragment;
    }

    @Override
    public final void onError(String volleyError)
    {
        this.fragment.errorCard.setVisibility(View.VISIBLE);
        Log.e("VolleyError", volleyError);
        this.fragment.hideLoading();
        this.fragment.showToast(this.fragment.activity, "Failed to load Highlight Football. Please Reload!");

    }

    @Override
    public final void onSuccess(JSONArray highlights) {

        // The hideLoading call after the try runs on both success and failure.
        try
        {

            // Cleared first, so a refresh doesn't append duplicates.
            this.fragment.items.clear();

            for(int i = 0; i < highlights.length(); i++)
            {
                JSONObject jsonObject = highlights.getJSONObject(i);

                String id = jsonObject.getString("id");

                JSONObject data = jsonObject.getJSONObject("data");

                Highlight highlightItem = new Highlight();

                highlightItem.mab = "";
                highlightItem.mabName = "";
                highlightItem.id = id;
                highlightItem.go1 = data.getString("go1");
                highlightItem.go2 = data.getString("go2");
                highlightItem.img = data.getString("img");
                highlightItem.img1 = data.getString("img1");
                highlightItem.league = data.getString("league");
                highlightItem.time = data.getString("time");
                highlightItem.title = data.getString("title");


                // The null checks keep mab and mabName non-null for the adapter.
                highlightItem.mab = this.fragment.prefs.preferences.getString("mab", "");
                if (highlightItem.mab == null)
                {
                    highlightItem.mab = "";
                }

                highlightItem.mabName = this.fragment.prefs.preferences.getString("mab_name", "");
                if (highlightItem.mabName == null)
                {
                    highlightItem.mabName = "";
                }

                this.fragment.items.add(highlightItem);

            }

            FragmentActivity activity = this.fragment.getActivity();
            ArrayList items = this.fragment.items;
            HighlightAdapter highlightAdapter = new HighlightAdapter();
            highlightAdapter.context = activity;
            highlightAdapter.items = items;
            this.fragment.adapter = highlightAdapter;
            this.fragment.recyclerView.setAdapter(highlightAdapter);

            this.fragment.adapter.clickListener = new ItemClickListener( this, 19 );

        }
        catch (final JSONException e)
        {
            this.fragment.errorCard.setVisibility(View.VISIBLE);
            e.printStackTrace();
            this.fragment.showToast(this.fragment.activity, "Failed to load Highlight Football. Please Reload!");

        }

        // Hide loading dialog
        this.fragment.hideLoading();


    }

}
