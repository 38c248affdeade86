/*
 * Shows a list of MediaInfo events with pull-to-refresh, a no-internet card, a retry card and an
 * optional loading dialog. onCreateView wires the views and posts the first load to the refresh
 * layout, so it runs after the layout is attached. A pull gesture empties the adapter's items and
 * posts the same task. YyzbResponseListener works on the public fields, refilling matches,
 * replacing adapter and calling the loading and toast helpers, and onPause ends all loading
 * indicators.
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

import app.channel.ClickHandler;

import app.adapters.EventAdapter;

import app.media.MediaInfo;

import app.network.MainLiveLinkFetcher;

import app.prefs.PrefsHelper;

import app.dialogs.LoadingDialog;

public class YyzbListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Final list shared with YyzbResponseListener, which clears and refills it in place so the
     * reference never changes.
     */
    public final ArrayList<MediaInfo> matches = new ArrayList<>();

    public SwipeRefreshLayout swipeRefresh;
    public MaterialCardView errorCard;
    /**
     * Never assigned in this class, so it may stay null; dismissDialog guards against that.
     */
    public LoadingDialog loadingDialog;
    public EventAdapter adapter;

    public MainLiveLinkFetcher apiClient;
    public PrefsHelper prefs;
    public MainActivity activity;
    public RecyclerView recyclerView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflate layout
        View view = inflater.inflate(R.layout.fragment_sokop, container, false);

        // Initialize helpers
        activity = (MainActivity) getActivity();
        prefs = new PrefsHelper(getContext());
        apiClient = new MainLiveLinkFetcher(getContext());

        // Initialize SwipeRefreshLayout
        swipeRefresh = view.findViewById(R.id.swiperefresh);
        swipeRefresh.setColorSchemeResources(R.color.md_theme_primary_highContrast);
        // A pull gesture now calls onRefresh on this fragment.
        swipeRefresh.setOnRefreshListener(this);

        // Setup adapter and layout manager
        recyclerView = view.findViewById(R.id.recyclerKompas);
        adapter = new EventAdapter(getContext(), matches);
        // Default vertical orientation, with items listed top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // Declares the RecyclerView size independent of its contents, so item changes do not
        // relayout the parent.
        recyclerView.setHasFixedSize(true);
        // Keeps up to 50 off-screen item views cached for reuse without rebinding when they scroll
        // back.
        recyclerView.setItemViewCacheSize(50);
        recyclerView.setLayoutManager(layoutManager);

        // Configure error card
        errorCard = view.findViewById(R.id.card_no_internet);

        // initialize retry card
        MaterialCardView retryCard = view.findViewById(R.id.card_try_again);

        // Set retry card click listener
        retryCard.setOnClickListener(new ClickHandler(this, 6));

        // initialize loading when first time
        swipeRefresh.post(new DelayedRunnable(this, 8));

        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends both the dialog and the spinner so neither stays visible while the fragment is not
        // in front.
        stopLoading();
    }

    @Override
    public void onRefresh() {
        // Replaces the adapter's items with an empty list, so the screen clears at once while
        // matches keeps its contents until the response listener refills it.
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
        // Same runnable and tag as the initial load, so a pull repeats the first-load path.
        swipeRefresh.post(new DelayedRunnable(this, 8));
    }

    public void stopLoading() {
        // Dismisses the dialog, then stops the spinner only if a refresh is in progress.
        dismissDialog();
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    // Function to dismiss the loading dialog
    public void dismissDialog() {
        // Null check first because the dialog may never have been created, then dismiss only when
        // it is visible.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(Activity activity, String message) {
        Toast toast = new Toast(activity);
        // Custom toast_info layout inflated without a parent, since the Toast owns the view.
        View view = LayoutInflater.from(activity).inflate(R.layout.toast_info, null);
        TextView textView = view.findViewById(R.id.tv_toast);
        textView.setText(message);
        toast.setView(view);
        toast.show();
    }


}
