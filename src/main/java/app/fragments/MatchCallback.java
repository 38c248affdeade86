/*
 * Loads a SocoFragment's match list from a JSON response. onSuccess rebuilds the fragment's
 * matches list, skipping the entries of one excluded league, and installs a new MatchAdapter with
 * a click listener while the fragment is still attached. Failures reveal the error card and, when
 * the fragment is attached, show an error toast. Every path calls hideLoading.
 */
package app.fragments;

import android.app.Dialog;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.MatchAdapter;
import app.media.MatchItem;
import app.network.ResultListener;

import app.listeners.ItemClickListener;

public final class MatchCallback implements ResultListener
{
    public final SocoFragment fragment;

    public MatchCallback(SocoFragment socoFragment)
    {
        this.fragment = socoFragment;
    }

    @Override
    public final void onError(String volleyError) {
        this.fragment.errorCard.setVisibility( View.VISIBLE );
        this.fragment.hideLoading();
        // getActivity() is null once the fragment is detached, so the toast and the direct
        // dismissal run only while it is attached.
        if ( this.fragment.getActivity() != null )
        {
            this.fragment.showErrorToast( this.fragment.activity, "Error parsing JSON response." );
            this.fragment.hideLoading();
            // The direct dismiss covers the case where hideLoading skipped the dialog because the
            // refresh layout was not shown.
            Dialog dialog = this.fragment.loadingDialog;
            if ( dialog != null && dialog.isShowing() )
            {
                this.fragment.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public final void onSuccess(JSONArray jsonArray) {

        SocoFragment socoFragment = this.fragment;

        try
        {

            // matches is cleared up front, so a JSONException partway through leaves only the
            // entries parsed before it.
            socoFragment.matches.clear();
            for ( int i = 0; i < jsonArray.length(); i++ )
            {
                JSONObject item = jsonArray.getJSONObject( i );
                String id = item.getString( "id" );
                JSONObject data = item.getJSONObject( "data" );
                String s_league = data.getString( "league" );

                // Entries whose league equals this fixed string are skipped, and all others are
                // kept. Example: three entries with one in that league leave two in matches.
                if ( !s_league.equals("\u101a\u1014\u1031\u1037\u1015\u103d\u1032\u1005\u1009\u103a\u1019\u101b\u103e\u102d\u1015\u102b\u104b") )
                {

                    MatchItem matchItem = new MatchItem();
                    matchItem.mab = "";
                    matchItem.mabName = "";
                    matchItem.id = id;
                    matchItem.img = data.getString( "img" );
                    matchItem.img1 = data.getString( "img1" );
                    matchItem.league = data.getString( "league" );
                    matchItem.leagueLogo = data.getString( "leagueLogo" );
                    matchItem.live = data.getString( "live" );
                    matchItem.hot = data.getString( "hot" );
                    // time is read but not stored, yet a missing time key still throws and aborts
                    // the parse.
                    data.getString( "time" );
                    matchItem.title = data.getString( "title" );
                    matchItem.matchTime = data.getLong( "matchTime" );
                    // mab and mab_name come from preferences for every kept entry; the null checks
                    // keep both fields non-null.
                    matchItem.mab = socoFragment.prefs.preferences.getString( "mab", "" );
                    if ( matchItem.mab == null )
                    {
                        matchItem.mab = "";
                    }
                    matchItem.mabName = socoFragment.prefs.preferences.getString( "mab_name", "" );
                    if ( matchItem.mabName == null )
                    {
                        matchItem.mabName = "";
                    }

                    socoFragment.matches.add( matchItem );

                }

            }


            if ( socoFragment.getActivity() != null )
            {
                // The adapter is built only while the fragment is attached, since getContext() is
                // then non-null; it receives the matches list.
                socoFragment.adapter = new MatchAdapter( socoFragment.getContext(), socoFragment.matches );
                socoFragment.recyclerView.setAdapter( socoFragment.adapter );
                socoFragment.adapter.clickListener = new ItemClickListener( this, 20 );
            }


        }
        catch ( JSONException e )
        {
            socoFragment.errorCard.setVisibility( View.VISIBLE );
            if ( socoFragment.getActivity() != null )
            {
                socoFragment.showErrorToast( socoFragment.activity, "Error parsing JSON response." );
                socoFragment.hideLoading();
                Dialog dialog = socoFragment.loadingDialog;
                if ( dialog != null && dialog.isShowing() )
                {
                    socoFragment.loadingDialog.dismiss();
                }
            }
        }
        // This runs after both the success path and the parse-failure path; the direct dismiss
        // here also covers a dialog that hideLoading skipped.
        socoFragment.hideLoading();
        Dialog dialog = socoFragment.loadingDialog;
        if ( dialog != null && dialog.isShowing() )
        {
            socoFragment.loadingDialog.dismiss();
        }

    }

}
