/*
 * Shows scraped items in a vertical list with pull-to-refresh, an empty-state card and a custom
 * toast. onCreateView builds a ScraperState that points back at this fragment and holds a new
 * WebView, then posts a DelayedRunnable. showItems takes a scraped list and either installs a new
 * adapter or reveals the empty card, then hides loading. A refresh empties the current adapter and
 * posts the same runnable.
 */
package app.fragments;

import app.tasks.DelayedRunnable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import java.io.PrintStream;
import java.util.ArrayList;

import playon.app.org.MainActivity;
import playon.app.org.R;

import app.common.JsonOptions;

import app.channel.ClickHandler;

import app.prefs.PrefsHelper;

import app.dialogs.LoadingDialog;

import app.adapters.HoofItemsAdapter;
import app.network.ScrapedItem;
import app.network.ScraperState;

public class HoofItemsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{

    public HoofItemsAdapter adapter = null;
    public MainActivity activity;
    /**
     * Starts empty and backs the adapter made in onCreateView; showItems builds its adapter from
     * the list it is given instead.
     */
    public final ArrayList items = new ArrayList();
    public LoadingDialog loadingDialog;
    public SwipeRefreshLayout refreshLayout;
    public ScraperState webLoader;
    public RecyclerView recyclerView;
    public MaterialCardView emptyCard;


    /**
     * Stops the spinner and dismisses the loading dialog only while the refresh layout is shown; a
     * null or hidden dialog is left alone.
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

    /**
     * Expects a non-null list whose elements are ScrapedItem; element 0 is cast for logging, so
     * any other type there throws ClassCastException.
     */
    public final void showItems( ArrayList itemsScraped )
    {

        if ( !itemsScraped.isEmpty() )
        {
            // Logs the first item's image URL, title and link to standard output.
            PrintStream PS;

            PS = System.out;
            ScrapedItem item = ( ScrapedItem ) itemsScraped.get( 0 );
            PS.println( "Hoof Items Image ==> " + item.imageUrl );

            PS = System.out;
            item = ( ScrapedItem ) itemsScraped.get( 0 );
            PS.println( "Hoof Items Title ==> " + item.title );

            PS = System.out;
            item = ( ScrapedItem ) itemsScraped.get( 0 );
            PS.println( "Hoof Items Link ==> " + item.url );

            Context context = getContext();
            // A new adapter over the given list replaces the current one, and JsonOptions receives
            // that same list object as the click listener.
            this.adapter = new HoofItemsAdapter( itemsScraped );
            this.recyclerView.setAdapter( this.adapter );
            this.adapter.clickListener = new JsonOptions( this, itemsScraped );

        }
        else
        {
            // An empty result shows the empty card and a toast, and the current adapter is not
            // replaced.
            this.emptyCard.setVisibility( View.VISIBLE );
            showToast( this.activity, "No highlights found." );
        }
        // This runs on both branches, so loading is hidden whether or not any items arrived.
        hideLoading();

    }

    public final void showToast( Activity activity, String message )
    {
        Toast toast = new Toast( activity );
        View inflate = LayoutInflater.from( activity ).inflate( R.layout.toast_layout, null );
        ( ( TextView ) inflate.findViewById( R.id.tvMessage ) ).setText( message );
        toast.setView( inflate );
        toast.show();
    }


    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {

        View inflate = inflater.inflate( R.layout.hoof_fragment, container, false );

        this.activity = ( MainActivity ) getActivity();

        Context context = getContext();
        PrefsHelper p = new PrefsHelper( context );

        Context webContext = getContext();
        // The scraper state starts with loading false, refers back to this fragment through views,
        // and owns a WebView built on this context.
        ScraperState scraperState = new ScraperState();
        scraperState.loading = false;
        scraperState.views = this;
        scraperState.webView = new WebView( webContext );
        this.webLoader = scraperState;


        this.refreshLayout = inflate.findViewById( R.id.swipe_refresh_layout );
        NestedScrollView nestedScrollView = inflate.findViewById( R.id.nest );

        this.refreshLayout.setOnRefreshListener( this );
        this.refreshLayout.setColorSchemeResources( R.color.colorAccent );
        // This adapter is not attached to the RecyclerView here; it exists so that onRefresh has
        // an adapter to empty before showItems has run.
        this.adapter = new HoofItemsAdapter( this.items );

        this.recyclerView = inflate.findViewById( R.id.mRecycler );
        Context layoutContext = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager( layoutContext );
        this.recyclerView.setHasFixedSize( true );
        this.recyclerView.setLayoutManager( layoutManager );

        this.emptyCard = inflate.findViewById( R.id.reloadBackgroundCard );
        MaterialCardView retryCard = inflate.findViewById( R.id.reload );
        // Retry taps go to a ClickHandler bound to this fragment with argument 3.
        retryCard.setOnClickListener( new ClickHandler( this, 3 ) );
        this.refreshLayout.post( new DelayedRunnable( this, 5 ) );

        return inflate;
    }

    @Override
    public final void onRefresh()
    {
        HoofItemsAdapter hoofItemsAdapter = this.adapter;

        // A new empty list replaces the adapter's items instead of clearing them, so the list
        // given to showItems is left intact.
        hoofItemsAdapter.items = new ArrayList();
        hoofItemsAdapter.notifyDataSetChanged();

        this.refreshLayout.post( new DelayedRunnable( this, 5 ) );
    }

}
