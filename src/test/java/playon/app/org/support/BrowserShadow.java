package playon.app.org.support;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the browser's part for Robolectric's WebView, which loads nothing: loadUrl fetches the page
 * (through the stand-in, like any https URL) and then runs the client's onPageFinished, or its
 * onReceivedError when the page can't be had; evaluateJavascript answers any script with the page's
 * HTML as a JSON string, escaped as Chromium does. Use with {@code @Config(shadows = BrowserShadow.class)}.
 */
@Implements(WebView.class)
public class BrowserShadow extends ShadowWebView {

    @RealObject
    private WebView webView;
    private String html = "";

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        Handler main = new Handler(Looper.getMainLooper());
        try {
            this.html = fetch(url);
            main.post(() -> {
                WebViewClient client = getWebViewClient();
                if (client != null) {
                    client.onPageFinished(this.webView, url);
                }
            });
        } catch (IOException e) {
            main.post(() -> {
                WebViewClient client = getWebViewClient();
                if (client != null) {
                    client.onReceivedError(this.webView, WebViewClient.ERROR_CONNECT, e.toString(), url);
                }
            });
        }
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        if (callback != null) {
            String value = jsonString(this.html);
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(value));
        }
    }

    /** The page's text; an HTTP error's page too, as a browser shows it. */
    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A JSON string as Chromium writes evaluateJavascript's result: '<' escaped (u003C), '/' kept. */
    private static String jsonString(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            switch (c) {
                case '"':
                    json.append("\\\"");
                    break;
                case '\\':
                    json.append("\\\\");
                    break;
                case '\n':
                    json.append("\\n");
                    break;
                case '\r':
                    json.append("\\r");
                    break;
                case '\t':
                    json.append("\\t");
                    break;
                case '<':
                    json.append("\\u003C");
                    break;
                default:
                    if (c < 0x20) {
                        json.append(String.format("\\u%04X", (int) c));
                    } else {
                        json.append(c);
                    }
            }
        }
        return json.append('"').toString();
    }
}
