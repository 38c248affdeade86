/*
 * Reacts to page loads in a scraping WebView, with kind choosing one of three flows. When a page
 * finishes, it asks the page for its full HTML and passes it to a ScriptResultCallback of the same
 * kind, which parses it. On a load error, kind 0 resets the gallery fragment and kind 1 reports a
 * missing link, while other kinds only call the superclass.
 */
package app.network;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.channel.HoofSourceCallback;
import app.fragments.HoofItemsFragment;
import holders.JsonOptions;

public final class ScraperWebViewClient extends WebViewClient {

    public final Object state;
    /**
     * Selects the flow and fixes what state must be: kind 0 needs a ScraperState, kind 1 a
     * JsonOptions whose target is a HoofSourceCallback, and other kinds a JsonOptions whose target
     * is a NoLinkHandler. The casts here and in ScriptResultCallback require this.
     */
    public final int kind;

    public ScraperWebViewClient(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (kind) {
            case 0:
                super.onPageFinished(view, url);
                Log.d("HoofootScraper", "Page finished loading: " + url);
                // The script returns the page's outerHTML, and WebView hands it back as a
                // JSON-encoded string.
                view.evaluateJavascript("(function() { return document.documentElement.outerHTML; })();", new ScriptResultCallback(this, 0));
                break;
            case 1:
                super.onPageFinished(view, url);
                view.evaluateJavascript("(function() { return document.documentElement.outerHTML; })();", new ScriptResultCallback(this, 1));
                break;
            default:
                super.onPageFinished(view, url);
                view.evaluateJavascript("(function() { return document.documentElement.outerHTML; })();", new ScriptResultCallback(this, 2));
                break;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (kind) {
            case 0:
                // Clears loading, shows the empty card, hides the loading view and shows a toast
                // with the error code.
                super.onReceivedError(view, errorCode, description, failingUrl);
                ScraperState scraperState = (ScraperState) state;
                scraperState.loading = false;
                Log.e("HoofootScraper", "WebView Error: " + description);
                HoofItemsFragment fragment = scraperState.views;
                fragment.emptyCard.setVisibility(View.VISIBLE);
                fragment.hideLoading();
                Activity activity = fragment.activity;
                fragment.showToast(activity, "Failed to load page. Error code: " + errorCode);
                break;
            case 1:
                super.onReceivedError(view, errorCode, description, failingUrl);
                ((HoofSourceCallback) ((JsonOptions) state).target).showNoLinkError();
                break;
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                break;
        }
    }
}
