/*
 * Mutable state of one gallery scrape; the callbacks clear loading when they finish or fail.
 */
package app.network;

import android.webkit.WebView;

import app.fragments.HoofItemsFragment;

public final class ScraperState {

    public HoofItemsFragment views;
    public WebView webView;
    public boolean loading;
}
