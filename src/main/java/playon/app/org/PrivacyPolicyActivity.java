/*
 * Shows the privacy policy web page in a WebView below a toolbar whose up arrow closes the screen.
 */
package playon.app.org;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Make top bar
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebView webView =findViewById(R.id.webview);
        // With a plain WebViewClient, followed links load inside this WebView instead of opening
        // an external browser.
        webView.setWebViewClient(new WebViewClient());

        webView.loadUrl("https://privacypolicy.streambox.example/");

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen on the first tap, unlike the double press on the detail
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
