/*
 * Shows channels in a two-column grid with pull-to-refresh. onCreateView wires the views and posts
 * a DelayedRunnable. loadChannels sends a POST through the fetcher's Volley queue, and
 * ChannelCallback fills the grid and calls hideLoading back. Each refresh gesture calls
 * loadChannels again, which replaces the adapter when the response parses.
 */
package app.fragments;

import app.tasks.DelayedRunnable;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.ChannelAdapter;
import app.network.AppCheckJsonRequestFour;
import app.network.ChannelsResponseListener;
import app.network.MainLiveLinkFetcher;

import playon.app.org.MainActivity;
import playon.app.org.R;

import app.dialogs.LoadingDialog;

public class ChannelsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{

    public ChannelAdapter adapter;
    public MainActivity activity;
    public LoadingDialog loadingDialog;
    public MainLiveLinkFetcher requestQueue;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;


    /**
     * This acts only while the refresh layout is shown: it stops the spinner and dismisses the
     * loading dialog when that dialog exists and is showing. When the layout is not shown, neither
     * step happens.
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

    public final void loadChannels()
    {
        MainLiveLinkFetcher mainLiveLinkFetcher = this.requestQueue;
        ChannelCallback callback = new ChannelCallback( this );
        JSONObject jsonObject = new JSONObject();
        try
        {
            // The request body is {"category":"Myanmar","limit":50}.
            jsonObject.put( "category", "Myanmar" );
            jsonObject.put( "limit", 50 );
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
            callback.onError( e.toString() );
            return;
        }
        // Two separate ChannelsResponseListener instances wrap the same callback, one passed as
        // the success listener and one as the error listener.
        AppCheckJsonRequestFour request = new AppCheckJsonRequestFour( Request.Method.POST, "https://streams.example/publish/app/api/channels", jsonObject, new ChannelsResponseListener( callback ), new ChannelsResponseListener( callback ) );
        mainLiveLinkFetcher.requestQueue.add( request );

    }


    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle )
    {

        View inflate = inflater.inflate( R.layout.hoof_fragment, viewGroup, false );

        this.activity = ( MainActivity ) getActivity();
        // loadChannels adds its requests to this fetcher's requestQueue, so the fetcher must be
        // set before any load runs.
        this.requestQueue = new MainLiveLinkFetcher( getContext() );

        this.refreshLayout = inflate.findViewById( R.id.swipe_refresh_layout );

        NestedScrollView nestedScrollView = inflate.findViewById( R.id.nest );

        this.recyclerView = inflate.findViewById( R.id.mRecycler );

        GridLayoutManager gridLayoutManager = new GridLayoutManager( getContext(), 2 );
        this.refreshLayout.setOnRefreshListener( this );
        this.refreshLayout.setColorSchemeResources( R.color.colorAccent );
        this.recyclerView.setHasFixedSize( true );
        this.recyclerView.setLayoutManager( gridLayoutManager );
        // View.post defers the runnable until the view is attached and the queued UI work has run,
        // which is after the listener and the layout manager above are in place.
        this.refreshLayout.post( new DelayedRunnable( this, 3 ) );

        return inflate;
    }

    @Override
    public final void onRefresh()
    {
        loadChannels();
    }

}
