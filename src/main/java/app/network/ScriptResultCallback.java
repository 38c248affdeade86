/*
 * Parses the HTML a scraping WebView returns and acts on it according to kind, which matches the
 * owning ScraperWebViewClient's kind. Kind 0 turns gallery anchors into ScrapedItem objects for
 * the fragment, and kind 1 hands the first player link to a HoofSourceCallback. Any other kind
 * pulls up to two HLS playlist URLs out of page scripts, builds one server entry per URL on the
 * detail activity and starts playback of the first. Each branch reports null or empty HTML through
 * its own failure path.
 */
package app.network;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import app.channel.HoofSourceCallback;
import app.channel.NoLinkHandler;
import app.fragments.HoofItemsFragment;
import app.media.LinkInfo;
import holders.JsonOptions;
import playon.app.org.HoofDetailActivity;

public final class ScriptResultCallback implements ValueCallback {

    /**
     * Must be a ScraperWebViewClient, since every branch casts it to reach the shared state.
     */
    public final WebViewClient owner;

    public ScriptResultCallback(WebViewClient owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final int kind;

    @Override
    public final void onReceiveValue(Object value) {
        switch (kind) {
            case 0:
                String galleryHtml = (String) value;
                ScraperWebViewClient scraperWebViewClient = (ScraperWebViewClient) owner;
                if (galleryHtml != null && !galleryHtml.isEmpty()) {
                    ScraperState scraperState = (ScraperState) scraperWebViewClient.state;
                    String strReplace = galleryHtml.replace("\\u003C", "<").replace("\\\"", "\"");
                    HoofItemsFragment fragment = scraperState.views;
                    ArrayList<ScrapedItem> scrapedItems = new ArrayList<>();
                    try {
                        // The base URI lets Jsoup resolve relative links, though attr below
                        // returns the raw attribute values.
                        Document doc = Jsoup.parse(strReplace, "https://hoofoot.com/");
                        // Picks anchors inside the element with id gallery whose own id starts
                        // with rut.
                        Elements anchors = doc.select("#gallery a[id^=rut]");
                        for (Element anchor : anchors) {
                            String href = anchor.attr("href");
                            Node img = anchor.selectFirst("img");
                            // Anchors without an image are skipped, so there can be fewer items
                            // than anchors.
                            if (img != null) {
                                String title = img.attr("alt");
                                String imageSrc = img.attr("src");
                                // Protocol-relative sources, which start with //, get https:
                                // prepended.
                                if (imageSrc.startsWith("//")) {
                                    imageSrc = "https:" + imageSrc;
                                }
                                System.out.println("ImageSrc- " + imageSrc);
                                // Hrefs that are only a query string get the site root prepended;
                                // other hrefs are kept as given.
                                String url = href.startsWith("?")
                                        ? "https://hoofoot.com/" + href
                                        : href;
                                ScrapedItem scrapedItem = new ScrapedItem();
                                scrapedItem.url = url;
                                scrapedItem.title = title;
                                scrapedItem.imageUrl = imageSrc;
                                scrapedItems.add(scrapedItem);
                            }
                        }
                        // Loading is cleared before the fragment gets the list, which is empty
                        // when no anchor matched.
                        scraperState.loading = false;
                        fragment.showItems(scrapedItems);
                        return;
                    } catch (Exception ex) {
                        scraperState.loading = false;
                        Log.e("HoofootScraper", "Parsing Error: " + ex.toString());
                        fragment.emptyCard.setVisibility(View.VISIBLE);
                        fragment.hideLoading();
                        Activity activity = fragment.activity;
                        fragment.showToast(activity, "Error parsing HTML data.");
                        return;
                    }
                }
                // Reached when the HTML is null or empty; it gives the same empty-state handling
                // with a retrieval-error toast.
                ScraperState scraperState2 = (ScraperState) scraperWebViewClient.state;
                scraperState2.loading = false;
                HoofItemsFragment fragment2 = scraperState2.views;
                fragment2.emptyCard.setVisibility(View.VISIBLE);
                fragment2.hideLoading();
                Activity activity2 = fragment2.activity;
                fragment2.showToast(activity2, "Failed to retrieve HTML source.");
                return;
            case 1:
                String sourceHtml = (String) value;
                ScraperWebViewClient scraperWebViewClient2 = (ScraperWebViewClient) owner;
                if (sourceHtml != null && !sourceHtml.isEmpty()) {
                    JsonOptions options = (JsonOptions) scraperWebViewClient2.state;
                    String strReplace2 = sourceHtml.replace("\\u003C", "<").replace("\\\"", "\"");
                    HoofSourceCallback callback = (HoofSourceCallback) options.target;
                    try {
                        // Looks for anchors inside an object element within the div whose id is
                        // player; only the first one is used.
                        Elements links = Jsoup.parse(strReplace2).select("div[id=player] object a");
                        if (links.isEmpty()) {
                            callback.showNoLinkError();
                            return;
                        }
                        String href = links.first().attr("href");
                        if (href == null || href.isEmpty()) {
                            callback.showNoLinkError();
                            return;
                        } else {
                            // The href is passed on as written, without resolving it against any
                            // base.
                            callback.loadWebSource(href);
                            return;
                        }
                    } catch (Exception ex2) {
                        callback.showNoLinkError();
                        return;
                    }
                }
                ((HoofSourceCallback) ((JsonOptions) scraperWebViewClient2.state).target).showNoLinkError();
                return;
            default:
                String streamHtml = (String) value;
                ScraperWebViewClient scraperWebViewClient3 = (ScraperWebViewClient) owner;
                if (streamHtml != null && !streamHtml.isEmpty()) {
                    String strReplace3 = streamHtml.replace("\\u003C", "<").replace("\\\"", "\"");
                    ArrayList<String> streamUrls = new ArrayList<>();
                    // Captures the quoted value after src: {hls: when it contains .m3u8. Example:
                    // src: {hls: 'a/b.m3u8?k=1'} yields a/b.m3u8?k=1. Matching is case-sensitive,
                    // so this pattern does not match backupSrc. Only the first match of each
                    // pattern is taken, so at most two URLs result, with the primary first.
                    Matcher primary = Pattern.compile("src\\s*:\\s*\\{hls\\s*:\\s*['\"]([^'\"]*?\\.m3u8[^'\"]*)['\"]").matcher(strReplace3);
                    if (primary.find()) {
                        streamUrls.add(primary.group(1));
                    }
                    Matcher backup = Pattern.compile("backupSrc\\s*:\\s*\\{hls\\s*:\\s*['\"]([^'\"]*?\\.m3u8[^'\"]*)['\"]").matcher(strReplace3);
                    if (backup.find()) {
                        streamUrls.add(backup.group(1));
                    }
                    // When no playlist URL is found, the handler shows its no-link message and the
                    // activity is left untouched.
                    if (streamUrls.isEmpty()) {
                        JsonOptions handlerOptions = (JsonOptions) scraperWebViewClient3.state;
                        ((NoLinkHandler) handlerOptions.target).showNoLinkMessage();
                        return;
                    }
                    NoLinkHandler noLinkHandler2 = (NoLinkHandler) ((JsonOptions) scraperWebViewClient3.state).target;
                    HoofDetailActivity hoofDetailActivity = noLinkHandler2.owner.activity;
                    // The server list is rebuilt from scratch for each result.
                    hoofDetailActivity.bannerItems.clear();
                    try {
                        ArrayList<String> adImages = new ArrayList<>();
                        ArrayList<String> adLinks = new ArrayList<>();
                        // The fullScreen pref must hold a JSON array of objects with full_ad and
                        // full_ad_link. A pref never stored reads as no ads; a malformed one
                        // throws here, so no servers are added.
                        JSONArray fullScreenAdArray = new JSONArray(hoofDetailActivity.prefsHelper.preferences.getString("fullScreen", "[]"));
                        for (int i2 = 0; i2 < fullScreenAdArray.length(); i2++) {
                            JSONObject adObj = fullScreenAdArray.getJSONObject(i2);
                            adImages.add(adObj.getString("full_ad"));
                            adLinks.add(adObj.getString("full_ad_link"));
                        }
                        // Ads rotate by index. With two URLs and one ad, both servers get that ad;
                        // with three ads, the servers get the first and second.
                        int positionIndex = 0;
                        for (int i = 0; i < streamUrls.size(); i++) {
                            String url = streamUrls.get(i);
                            if (url.startsWith("//")) {
                                url = "https:" + url;
                            }
                            String adImage = "";
                            String adLink = "";
                            if (!adImages.isEmpty()) {
                                // adLinks grows together with adImages in the same loop, so idx is
                                // valid for both lists.
                                int idx = i % adImages.size();
                                adImage = adImages.get(idx);
                                adLink = adLinks.get(idx);
                            }
                            // Servers are numbered from 1, as in Server 1 and Server 2.
                            positionIndex++;
                            // The handler's baseUrl is passed twice, once with a trailing slash
                            // and once without.
                            LinkInfo server = new LinkInfo(url, "Server " + positionIndex, noLinkHandler2.baseUrl + "/", noLinkHandler2.baseUrl, HoofDetailActivity.buildUserAgent(), adImage, adLink);
                            hoofDetailActivity.bannerItems.add(server);
                        }
                    } catch (Exception exp) {
                        // Falls back to the second-option card and a no-link status message; any
                        // servers added before the failure stay in the list.
                        hoofDetailActivity.pageLoadingBar.setVisibility(View.GONE);
                        hoofDetailActivity.secondOptionCard.setVisibility(View.VISIBLE);
                        hoofDetailActivity.statusText.setVisibility(View.VISIBLE);
                        hoofDetailActivity.statusText.setText("There is no link! please Try Again!");
                    }
                    // The adapter is set and refreshed even when no server was added, so the list
                    // shows the current contents, empty or not.
                    hoofDetailActivity.recyclerView.setAdapter(hoofDetailActivity.pageAdapter);
                    hoofDetailActivity.pageAdapter.notifyDataSetChanged();
                    if (!hoofDetailActivity.bannerItems.isEmpty()) {
                        // The first server becomes the current stream: its link, title, user agent
                        // and header values are copied onto the activity, and its title is shown.
                        LinkInfo linkInfo = hoofDetailActivity.bannerItems.get(0);
                        hoofDetailActivity.imageLink = linkInfo.link;
                        hoofDetailActivity.imageSource = linkInfo.title;
                        hoofDetailActivity.userAgentOverride = linkInfo.userAgent;
                        hoofDetailActivity.refererUrl = linkInfo.referer;
                        hoofDetailActivity.originUrl = linkInfo.origin;
                        hoofDetailActivity.durationText.setText(hoofDetailActivity.imageSource);
                        hoofDetailActivity.videoUri = Uri.parse(hoofDetailActivity.imageLink);
                        // Any previous player is released before a new data source is configured
                        // and playback starts.
                        if (hoofDetailActivity.player != null) {
                            hoofDetailActivity.player.release();
                        }
                        HoofDetailActivity.configureDataSource(hoofDetailActivity);
                        HoofDetailActivity.startPlayer(hoofDetailActivity);
                        try {
                            // A missing pref reads as an empty string, which JSONArray rejects
                            // with a JSONException, so no overlay is shown. Only the first entry
                            // of a stored array is used.
                            JSONArray adOverlayArray = new JSONArray(hoofDetailActivity.prefsHelper.preferences.getString("adOverlay", ""));
                            if (adOverlayArray.length() > 0) {
                                JSONObject adObj2 = adOverlayArray.getJSONObject(0);
                                hoofDetailActivity.adUrl = adObj2.getString("ad");
                                hoofDetailActivity.adLink = adObj2.getString("link");
                                hoofDetailActivity.adType = adObj2.getString("type");
                                hoofDetailActivity.showAd();
                            }
                        } catch (JSONException formatExceptionIgnored) {
                            formatExceptionIgnored.printStackTrace();
                        }
                    }
                    // With no server added, the catch's message stays.
                    hoofDetailActivity.pageLoadingBar.setVisibility(View.GONE);
                    // The status text is hidden only when at least one server exists.
                    if (!hoofDetailActivity.bannerItems.isEmpty()) {
                        hoofDetailActivity.statusText.setVisibility(View.GONE);
                    }
                    return;
                }
                ((NoLinkHandler) ((JsonOptions) scraperWebViewClient3.state).target).showNoLinkMessage();
                return;
        }
    }

}
