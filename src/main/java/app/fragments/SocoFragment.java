/*
 * Builds a vertical match list with pull-to-refresh, a no-internet card and a retry card, then
 * starts the first load by posting a DelayedRunnable to the refresh layout. Posting defers that
 * work to the UI thread's queue, so it runs after the view hierarchy returned here is attached. A
 * pull gesture empties the adapter's items and posts the same kind of task, so the first load and
 * a reload follow one path. onPause stops the spinner through hideLoading.
 */
package app.fragments;

import app.tasks.DelayedRunnable;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import playon.app.org.MainActivity;
import playon.app.org.R;

import app.adapters.MatchAdapter;

import app.channel.ClickHandler;

import app.media.MatchItem;

import app.network.MainLiveLinkFetcher;

import app.prefs.PrefsHelper;

import app.dialogs.LoadingDialog;

public class SocoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created once per fragment and passed to MatchAdapter; being final, the reference the adapter
     * receives is never replaced by this class.
     */
    public final ArrayList<MatchItem> matches = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    public MaterialCardView errorCard;
    public MatchAdapter adapter;

    public MainLiveLinkFetcher apiClient;
    public PrefsHelper prefs;
    public LoadingDialog loadingDialog;
    public RecyclerView recyclerView;
    public MainActivity activity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Inflate layout
        View view = inflater.inflate(R.layout.fragment_soco, container, false);

        // Initialize helpers
        activity = (MainActivity) getActivity();
        // The cast just above throws ClassCastException if the host is not MainActivity, and these
        // helpers take the current context, so this must run while the fragment is attached.
        prefs = new PrefsHelper(getContext());
        apiClient = new MainLiveLinkFetcher(getContext());

        // Setup adapter and layout manager
        adapter = new MatchAdapter(getContext(), matches);
        recyclerView = view.findViewById(R.id.recyclerKompas);
        // VERTICAL with reverseLayout false lists items top to bottom in the order the adapter
        // holds them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // Tells RecyclerView that adapter changes never alter its own size, so item updates skip a
        // full layout pass of the parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);


        // Initialize SwipeRefreshLayout
        swipeRefresh = view.findViewById(R.id.swiperefresh);
        swipeRefresh.setColorSchemeResources(R.color.md_theme_primary_highContrast);
        // With this fragment registered, a pull gesture calls onRefresh below.
        swipeRefresh.setOnRefreshListener(this);

        // Initialize error card
        errorCard = view.findViewById(R.id.card_no_internet);

        // initialize retry card
        MaterialCardView retryCard = view.findViewById(R.id.card_try_again);

        // Set retry card click listener
        retryCard.setOnClickListener(new ClickHandler(this, 4));

        // initialize loading when first time
        swipeRefresh.post(new DelayedRunnable(this, 6));

        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears any running spinner so it is not still showing when the fragment comes back.
        hideLoading();
    }

    public void hideLoading() {
        // Only calls setRefreshing(false) when a refresh is actually in progress.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }


    @Override
    public void onRefresh() {
        // Gives the adapter a fresh empty list rather than clearing the old one, so the screen
        // goes blank while reloading and the matches field is left as it is.
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
        // Same runnable and tag as the initial load in onCreateView.
        swipeRefresh.post(new DelayedRunnable(this, 6));
    }


    public void showErrorToast(Activity activity, String message) {
        Toast toast = new Toast(activity);
        // Inflated with a null parent because the toast view has no container to attach to.
        View view = LayoutInflater.from(activity).inflate(R.layout.toast_info, null);
        TextView textView = view.findViewById(R.id.tv_toast);
        textView.setText("Error parsing JSON response.");
        toast.setView(view);
        toast.show();
    }



}
