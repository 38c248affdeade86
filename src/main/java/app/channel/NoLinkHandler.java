/*
 * Holds the base URL derived in loadWebSource. When asked, it shows the same no-link retry message
 * on the owner's activity as showNoLinkError does.
 */
package app.channel;

import android.view.View;

import playon.app.org.HoofDetailActivity;

public final class NoLinkHandler {
    public final HoofSourceCallback owner;
    public final String baseUrl;

    public NoLinkHandler(HoofSourceCallback owner, String baseUrl) {
        this.owner = owner;
        this.baseUrl = baseUrl;
    }

    public void showNoLinkMessage() {
        HoofSourceCallback oh = owner;

        oh.activity.pageLoadingBar.setVisibility(View.GONE);
        final HoofDetailActivity self = oh.activity;
        self.secondOptionCard.setVisibility(View.VISIBLE);
        self.statusText.setVisibility(View.VISIBLE);

        self.statusText.setText("There is no link! please Try Again!");
    }
}
