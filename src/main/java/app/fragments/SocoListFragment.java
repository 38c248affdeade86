/*
 * Shows a list of MediaInfo events with pull-to-refresh, a no-internet card, a retry card and an
 * optional loading dialog. The first load is posted to the refresh layout so it runs once the view
 * is attached, and a pull gesture empties the adapter's items and posts the same task again.
 * SocoResponseListener reads the public fields directly, refilling matches, replacing adapter, and
 * calling stopLoading, dismissDialog and showToast. onPause ends every loading indicator through
 * stopLoading.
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

public class SocoListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Final list shared with SocoResponseListener, which clears and refills it in place rather
     * than assigning a new list.
     */
    public final ArrayList<MediaInfo> matches = new ArrayList<>();

    public SwipeRefreshLayout swipeRefresh;
    public MaterialCardView errorCard;
    /**
     * Never assigned in this class, so it can be null; dismissDialog checks for that.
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
        // Registering this fragment means a pull gesture calls onRefresh.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.md_theme_primary_highContrast);

        // Setup adapter and layout manager
        adapter = new EventAdapter(getContext(), matches);

        recyclerView = view.findViewById(R.id.recyclerKompas);
        // The one-argument constructor gives a vertical, top-to-bottom list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setHasFixedSize(true);
        // Keeps up to 50 off-screen item views ready to reattach without rebinding, trading memory
        // for smoother scrolling.
        recyclerView.setItemViewCacheSize(50);
        recyclerView.setLayoutManager(layoutManager);

        // Configure error card
        errorCard = view.findViewById(R.id.card_no_internet);

        // initialize retry card
        MaterialCardView retryCard = view.findViewById(R.id.card_try_again);

        // Set retry card click listener
        retryCard.setOnClickListener(new ClickHandler(this, 5));

        // initialize loading when first time
        swipeRefresh.post(new DelayedRunnable(this, 7));

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both the dialog and the spinner so neither is left showing after the fragment
        // leaves the screen.
        stopLoading();
    }

    @Override
    public void onRefresh() {
        // Swaps in a new empty list instead of clearing matches, so the view empties at once and
        // matches stays intact until the response listener refills it.
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
        // Uses the same runnable and tag as the first load, so a pull and the first load start the
        // same work.
        swipeRefresh.post(new DelayedRunnable(this, 7));
    }

    public void stopLoading() {
        // Dialog first, then the spinner; the spinner is touched only while a refresh is in
        // progress.
        dismissDialog();
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    public void dismissDialog() {
        // Checks null first, since no dialog may exist, then isShowing, so dismiss only runs on a
        // visible dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(Activity activity, String message) {
        Toast toast = new Toast(activity);
        // Uses the custom toast_info layout; a null parent is fine because the view is handed to
        // the Toast.
        View view = LayoutInflater.from(activity).inflate(R.layout.toast_info, null);
        TextView textView = view.findViewById(R.id.tv_toast);
        textView.setText(message);
        toast.setView(view);
        toast.show();
    }


}
