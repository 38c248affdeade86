/*
 * Receives the chosen stream link for the Hoof detail screen. It may first show a ten second ad
 * dialog, then copies the link's fields onto the activity and rebuilds playback through
 * configureDataSource and startPlayer. loadWebSource instead loads a page in a new WebView, not
 * added to any layout here. Its client gets a JsonOptions carrying a NoLinkHandler, so a failed
 * lookup can show the same message as showNoLinkError.
 */
package app.channel;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;

import app.adapters.RowClickListener;
import app.adapters.SourceCallback;
import app.media.LinkInfo;
import playon.app.org.HoofDetailActivity;
import playon.app.org.R;
import holders.JsonOptions;
import app.network.ScraperWebViewClient;

public final class HoofSourceCallback implements SourceCallback {
    public final HoofDetailActivity activity;

    public HoofSourceCallback(HoofDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the page loading bar and shows the second option card with a retry message.
     */
    public void showNoLinkError() {
        final HoofDetailActivity self = activity;

        self.pageLoadingBar.setVisibility(View.GONE);
        self.secondOptionCard.setVisibility(View.VISIBLE);
        self.statusText.setVisibility(View.VISIBLE);
        self.statusText.setText("There is no link! please Try Again!");
    }

    @Override
    public void onSourceSelected(LinkInfo link, int totalCount, int remaining) {
        // Equal counts return at once. For example, 3 and 3 does nothing, while 3 and 2 goes on to
        // play the link.
        if (totalCount == remaining) return;

        final HoofDetailActivity self = activity;

        // An adImage of at most one character skips the ad dialog. The playback setup below runs
        // either way.
        if (link.adImage.length() > 1) {
            Dialog dialog = new Dialog(self, R.style.StyleDialog);
            // Not cancelable, so the back button cannot close it; only the timer or the count
            // card's listener ends it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog);

            ImageView thumbnailImage = dialog.findViewById(R.id.thumbnail_image);
            TextView countdownView = dialog.findViewById(R.id.countdown);
            MaterialCardView countCard = dialog.findViewById(R.id.count_card);

            RequestBuilder<Drawable> request = Glide.with(self).load(link.adImage).placeholder(R.drawable.dark_ads_logo);
            request.into(thumbnailImage);
            thumbnailImage.setOnClickListener(new RowClickListener(2, self, link));

            // Timer variant 1 dismisses the dialog after ten seconds even if nothing is tapped.
            CountdownDialogTimer errorCountDown = new CountdownDialogTimer(countdownView, dialog, 1);
            errorCountDown.start();

            countCard.setOnClickListener(new DialogDismissClickListener(errorCountDown, dialog, 1));

            dialog.show();
        }

        // Every link field is copied onto the activity before the data source and player are
        // rebuilt from it.
        self.imageLink = link.link;
        self.imageSource = link.title;
        self.userAgentOverride = link.userAgent;
        self.refererUrl = link.referer;
        self.originUrl = link.origin;
        self.videoUri = Uri.parse(self.imageLink);

        // An existing player is released first. Both branches then set the title text and rebuild
        // the data source and player the same way.
        if(self.player!=null) {
            self.player.release();
            self.durationText.setText(self.imageSource);
            HoofDetailActivity.configureDataSource(self);
            HoofDetailActivity.startPlayer(self);
        } else {
            self.durationText.setText(self.imageSource);
            HoofDetailActivity.configureDataSource(self);
            HoofDetailActivity.startPlayer(self);
        }
    }

    public void loadWebSource(String normaliedStr) {
        String normalizedUrl = "";
        try {
            Uri uri = Uri.parse(normaliedStr);
            normalizedUrl = uri.getScheme() + "://" + uri.getHost();
        } catch (Exception ignored) {
        }

        NoLinkHandler onNoLink = new NoLinkHandler(this, normalizedUrl);

        // The options carry the handler and the WebView to the ScraperWebViewClient, created with
        // mode 2, which receives the page events.
        JsonOptions options = new JsonOptions(17);
        options.target = onNoLink;

        WebView webView = new WebView(activity);
        options.webView = webView;

        WebSettings settings = webView.getSettings();
        // JavaScript is turned on before loadUrl, so the page's scripts run during this load.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new ScraperWebViewClient(options, 2));
        webView.loadUrl(normaliedStr);
    }
}
