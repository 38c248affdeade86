package holders;

import android.webkit.WebView;

/**
 * One scrape of a page: the WebView that loads it and the target that receives the result.
 * ScraperWebViewClient keeps it as its state for kinds 1 and 2.
 */
public final class JsonOptions {
    public final int kind;
    public Object target;
    public WebView webView;

    public JsonOptions(int kind) {
        this.kind = kind;
    }
}
