/*
 * Lists football highlights in a vertical RecyclerView with pull-to-refresh, a retry card and a
 * failure toast. onCreateView builds the preferences helper, the fetcher, the shared items list
 * and a placeholder adapter, then posts a DelayedRunnable. HighlightCallback later fills items,
 * swaps in a new adapter, and calls hideLoading or showToast. A refresh empties the current
 * adapter and posts the same runnable again.
 */
package app.fragments;

import app.tasks.DelayedRunnable;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import playon.app.org.MainActivity;
import playon.app.org.R;

import app.channel.ClickHandler;

import app.prefs.PrefsHelper;

import app.dialogs.LoadingDialog;

import app.adapters.HighlightAdapter;
import app.network.MainLiveLinkFetcher;

public class HighlightFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{

    public HighlightAdapter adapter = null;
    /**
     * Raw list shared with HighlightCallback, which clears and refills it on each successful
     * response.
     */
    public ArrayList items;
    public MainActivity activity;
    public LoadingDialog loadingDialog;
    public MainLiveLinkFetcher requestQueue;
    public SwipeRefreshLayout refreshLayout;
    public PrefsHelper prefs;
    public RecyclerView recyclerView;
    /**
     * HighlightCallback makes this visible when a load fails.
     */
    public MaterialCardView errorCard;


    /**
     * Does nothing unless the refresh layout is shown; otherwise it stops the spinner and
     * dismisses the loading dialog when that dialog is non-null and showing.
     */
    public final void hideLoading()
    {
        if ( this.refreshLayout.isShown() )
        {
            this.refreshLayout.setRefreshing( false );
            Dialog dialog = this.loadingDialog;
            if ( dialog != null && dialog.isShowing() )
            {
                this.loadingDialog.dismiss();
            }
        }
    }

    public final void showToast( Activity activity, String message )
    {
        // Builds a toast from the custom toast_layout view; the tvMessage text is the fixed
        // highlight failure line.
        Toast toast = new Toast( activity );
        View inflate = LayoutInflater.from( activity ).inflate( R.layout.toast_layout, null );
        ( ( TextView ) inflate.findViewById( R.id.tvMessage ) ).setText( "Failed to load Highlight Football. Please Reload!" );
        toast.setView( inflate );
        toast.show();
    }


    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {

        View inflate = inflater.inflate( R.layout.activity_hilight_fragment, container, false );

        this.activity = ( MainActivity ) getActivity();

        this.prefs = new PrefsHelper( getContext() );

        this.requestQueue = new MainLiveLinkFetcher( getContext() );

        this.items = new ArrayList();
        // Not attached here. onRefresh swaps its list even before a load has installed one.
        this.adapter = new HighlightAdapter();

        this.refreshLayout = inflate.findViewById( R.id.swipe_refresh_layout );

        NestedScrollView nestedScrollView = inflate.findViewById( R.id.nest );

        this.recyclerView = inflate.findViewById( R.id.mRecycler );

        // A LinearLayoutManager gives a single vertical column, unlike the two-column grid used
        // for channels.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( getActivity() );
        this.refreshLayout.setOnRefreshListener( this );
        this.refreshLayout.setColorSchemeResources( R.color.colorAccent );
        this.recyclerView.setHasFixedSize( true );
        this.recyclerView.setLayoutManager( linearLayoutManager );

        this.errorCard = inflate.findViewById( R.id.reloadBackgroundCard );
        MaterialCardView retryButton = inflate.findViewById( R.id.reload );
        // Retry taps go to a ClickHandler bound to this fragment with argument 2.
        retryButton.setOnClickListener( new ClickHandler( this, 2 ) );

        // Posting defers the runnable until the view is attached and the queued UI work has run.
        this.refreshLayout.post( new DelayedRunnable( this, 4 ) );

        return inflate;
    }

    @Override
    public final void onRefresh()
    {
        HighlightAdapter highlightAdapter = this.adapter;

        // The adapter gets a new empty list instead of clearing the shared one, and the notify
        // empties the visible rows before the reload.
        highlightAdapter.items = new ArrayList();
        highlightAdapter.notifyDataSetChanged();

        this.refreshLayout.post( new DelayedRunnable( this, 4 ) );
    }

}
