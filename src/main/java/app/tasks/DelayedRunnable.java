/*
 * Starts a refresh for one of several list screens, chosen by kind. run casts the fragment to the
 * screen type that kind implies and shows its spinner. It then does one of three things: calls the
 * screen's own loader, queues a Volley request whose success and error listeners both wrap one
 * per-run callback on that fragment, or loads a page into the screen's scraping WebView.
 */
package app.tasks;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;

import org.json.JSONObject;

import app.fragments.ChannelsFragment;
import app.fragments.HighlightCallback;
import app.fragments.HighlightFragment;
import app.fragments.HoofItemsFragment;
import app.fragments.MatchCallback;
import app.fragments.SocoFragment;
import app.fragments.SocoListFragment;
import app.fragments.YyzbListFragment;
import app.fragments.YyzbResponseListener;
import app.network.AppCheckJsonRequestFive;
import app.network.AppCheckJsonRequestThree;
import app.network.ErrorLogListener;
import app.network.HighlightsErrorListener;
import app.network.HighlightsListener;
import app.network.LiveFootballListener;
import app.network.MainDataErrorListener;
import app.network.ScraperState;
import app.network.ScraperWebViewClient;
import app.network.SocoErrorListener;
import app.network.SocoResponseListener;
import app.network.StringApiRequest;
import app.network.UpcomingMatchesListener;

/**
 * Posted to a list screen's refresh view: turns the spinner on, hides the error card where the
 * screen has one and starts the screen's load. kind: 3 channels, 4 highlights, 5 scraped gallery, 6 live football,
 * 7 and 8 the two schedules.
 */
public final class DelayedRunnable implements Runnable {
    /**
     * Must be the screen class that kind names; a wrong pairing throws ClassCastException when run
     * executes.
     */
    public final Fragment fragment;
    public final int kind;

    public DelayedRunnable(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kinds outside 3 to 7 fall to default and are treated as the second schedule screen.
        switch (this.kind) {
            case 3: {
                ChannelsFragment f = (ChannelsFragment) this.fragment;
                f.refreshLayout.setRefreshing(true);
                // Unlike the other kinds, no error card is hidden here; the rest is left to
                // loadChannels.
                f.loadChannels();
                return;
            }
            case 4: {
                HighlightFragment f = (HighlightFragment) this.fragment;
                f.refreshLayout.setRefreshing(true);
                f.errorCard.setVisibility(View.GONE);
                // One callback is built per run and handed to both listeners, so either outcome
                // reaches this fragment.
                HighlightCallback callback = new HighlightCallback(f);
                // Posted with an empty JSON object as its body.
                AppCheckJsonRequestThree request = new AppCheckJsonRequestThree(Request.Method.POST, "https://streams.example/publish/app/api/highlights", new JSONObject(), new HighlightsListener(callback), new HighlightsErrorListener(callback));
                f.requestQueue.requestQueue.add(request);
                return;
            }
            case 5: {
                HoofItemsFragment f = (HoofItemsFragment) this.fragment;
                ScraperState scraperState = f.webLoader;
                // A load already running finishes through the same callbacks.
                if (scraperState.loading) {
                    return;
                }
                f.refreshLayout.setRefreshing(true);
                f.emptyCard.setVisibility(View.GONE);
                // Set before loadUrl, so a repeat run during this load returns at the check above
                // without touching the spinner or the card.
                scraperState.loading = true;
                WebView webView = scraperState.webView;
                // JavaScript is switched on before the client is attached and the page is
                // requested, so it applies to this load.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new ScraperWebViewClient(scraperState, 0));
                webView.loadUrl("https://hoofoot.com/");
                return;
            }
            case 6: {
                SocoFragment f = (SocoFragment) this.fragment;
                f.swipeRefresh.setRefreshing(true);
                f.errorCard.setVisibility(View.GONE);
                MatchCallback callback = new MatchCallback(f);
                // Its MatchCallback is the owner type that ItemClickListener kind 20 reads its
                // fragment from.
                AppCheckJsonRequestFive request = new AppCheckJsonRequestFive(Request.Method.POST, "https://streams.example/publish/app/api/liveFootball", new JSONObject(), new LiveFootballListener(callback), new MainDataErrorListener(callback));
                f.apiClient.requestQueue.add(request);
                return;
            }
            case 7: {
                SocoListFragment f = (SocoListFragment) this.fragment;
                f.swipeRefresh.setRefreshing(true);
                f.errorCard.setVisibility(View.GONE);
                // Two classes share the name SocoResponseListener. The one from app.fragments is
                // the callback holding the fragment; the one from app.network is the listener that
                // wraps it. ItemClickListener kind 21 expects the former.
                app.fragments.SocoResponseListener callback = new app.fragments.SocoResponseListener(f);
                StringApiRequest request = new StringApiRequest(Request.Method.GET, "https://json.vnres.co/matches.json", new SocoResponseListener(callback), new SocoErrorListener(callback));
                f.apiClient.requestQueue.add(request);
                return;
            }
            default: {
                YyzbListFragment f = (YyzbListFragment) this.fragment;
                f.swipeRefresh.setRefreshing(true);
                f.errorCard.setVisibility(View.GONE);
                YyzbResponseListener callback = new YyzbResponseListener(f);
                // A plain GET with no body; ItemClickListener kind 22 rows take their fragment
                // from this YyzbResponseListener type.
                StringApiRequest request = new StringApiRequest(Request.Method.GET, "https://json.yyzb456.top/matches.json", new UpcomingMatchesListener(callback), new ErrorLogListener(callback));
                f.apiClient.requestQueue.add(request);
                return;
            }
        }
    }
}
