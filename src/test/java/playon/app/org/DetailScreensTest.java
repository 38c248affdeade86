/*
 * Drives five detail activities through Robolectric and checks what each one fetches, lists and
 * plays against the StandIn server, whose received requests RequestLog records. Each test first
 * stores the sample config with config() and sometimes removes a preference with forget(). It then
 * starts the screen through start(), which builds the intent with the same extras its list screen
 * gives and keeps the controller so that close() can tear the activity down. sent() blocks until
 * RequestLog holds a request for a URL and returns that request's headers. Every play assertion
 * therefore comes after a sent() call, because fetching and playing finish asynchronously.
 */
package playon.app.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.adapters.OptionViewHolder;
import app.media.LinkInfo;
import app.media.MediaInfo;
import playon.app.org.support.RequestLog;
import playon.app.org.support.StandIn;
import playon.app.org.support.Views;

/**
 * The five detail screens, started with the extras their list screens give, against
 * the content-servers stand-in and its sample data: links fetched, servers listed, the first
 * played with its headers (as the stand-in received them), and the rules around them.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /**
     * The URL the first server resolves to in the match, schedule, scraped and channel data; the
     * tests wait on it through sent() before they check the screen.
     */
    private static final String STREAM = "https://cdn.example/hls/stream.m3u8";
    /**
     * The link of the first highlight server, so the highlight tests wait on this URL instead of
     * STREAM.
     */
    private static final String MIRROR = "https://mirror.example/hls/highlight.m3u8";
    /** A stream the stand-in does not have: the player fails on it. */
    private static final String MISSING = "https://cdn.example/hls/missing.m3u8";
    /**
     * The User-agent expected when the link data carries its own headers; where the data gives
     * none, the tests instead expect an agent starting with "Dalvik/".
     */
    private static final String AGENT = "Mozilla/5.0 (Linux; Android 14) Stand-in";
    private static final String IMAGE = "https://img.example/placeholder.png";
    private static final String NO_LINK = "There is no link! please Try Again!";
    /**
     * One hour in milliseconds; start times are built as now plus parts of it, so the distance to
     * the match decides whether a screen counts down or plays.
     */
    private static final long HOUR = 3600000L;

    /**
     * Set by start() before setup() runs, so close() can pause, stop and destroy whichever
     * activity the test started.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void standIn() throws Exception {
        // RequestLog is started before StandIn, so the log exists before the server begins taking
        // requests.
        RequestLog.start();
        StandIn.start();
    }

    @After
    public void close() {
        // The field stays null when a test throws before start(), and this guard keeps that
        // failure from being hidden behind a NullPointerException.
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    // Match detail

    @Test
    public void matchDetailPlaysFirstServerWithItsHeaders() throws Exception {
        // Stores user type "User", which the tests expect to bring the overlay ad.
        config("User");
        // With no full-screen ads stored, the servers still play.
        forget("fullScreen");
        // Live "1" plays at once, an hour before the start.
        MainDetailActivity screen = start(MainDetailActivity.class, match("1001", "1", System.currentTimeMillis() + HOUR));
        // Blocks until the player has requested the stream, so the server list and the player
        // below are already set.
        Headers sent = sent(STREAM);

        // The title "Red City vs Blue Town" is expected to be split at "vs" with the surrounding
        // spaces kept: "Red City " on the left, " Blue Town" on the right.
        assertEquals("Red City ", screen.teamOneText.getText().toString());
        assertEquals(" Blue Town", screen.teamTwoText.getText().toString());
        // The countdown stays hidden because live is "1", even though the start is an hour away.
        assertEquals(View.GONE, screen.countdownText.getVisibility());
        // "MM Voice Stream" is left out; labels keep the response position.
        assertEquals(Arrays.asList("Server 1", "Server 3"), titles(screen.relatedList));
        // The adapter shows the same two entries as relatedList, so the left-out entry never
        // reaches the list on screen.
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
        // The label under the player names the server now playing, here the first one listed.
        assertEquals("Server 1", screen.playerTimeText.getText().toString());
        assertEquals(STREAM, screen.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The Referer carries a trailing slash and the Origin does not; both are checked against
        // the stream's host.
        assertEquals(AGENT, sent.get("User-agent"));
        assertEquals("https://cdn.example/", sent.get("Referer"));
        assertEquals("https://cdn.example", sent.get("Origin"));

        // "User" gets the overlay ad; skip hides it.
        assertEquals(View.VISIBLE, screen.adOverlay.getVisibility());
        assertEquals(View.VISIBLE, screen.adOverlay.adImage.getVisibility());
        // Skipping hides the whole overlay, not only its image.
        screen.adOverlay.skipAdButton.performClick();
        assertEquals(View.GONE, screen.adOverlay.getVisibility());
    }

    @Test
    public void matchSkipBeforeAnyStreamHidesTheOverlay() throws Exception {
        config("User");
        // The stand-in has no links for this match: no stream starts.
        MainDetailActivity screen = start(MainDetailActivity.class, match("9999", "1", System.currentTimeMillis()));
        // Waits until the live-link API has been asked; the later wait on loadProgress then shows
        // that the empty answer was handled.
        sent("https://livelinks.example/publish/service/api/mainLiveLink");
        assertTrue(StandIn.runUntil(() -> screen.loadProgress.getVisibility() == View.GONE, 10000));
        // With no links, no player is ever built.
        assertNull(screen.player);

        assertEquals(View.VISIBLE, screen.adOverlay.getVisibility());
        screen.adOverlay.skipAdButton.performClick();
        assertEquals(View.GONE, screen.adOverlay.getVisibility());
        // Skip must only hide the overlay and must not finish the screen when nothing is playing.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void matchCountsDownUntilFiveMinutesBeforeStart() throws Exception {
        // Any type other than "User" gets no overlay ad.
        config("Guest");
        // The start is 300000 ms (5 min) plus HOUR/2 (30 min) away, 35 minutes in all. Counting
        // down to 5 minutes before the start leaves 30 minutes, which shows as "00:29:" once a few
        // milliseconds have passed.
        MainDetailActivity screen = start(MainDetailActivity.class, match("1001", "0", System.currentTimeMillis() + 300000L + HOUR / 2));

        assertTrue(screen.countdownText.getText().toString().startsWith("00:29:"));
        assertEquals(View.VISIBLE, screen.statusText.getVisibility());
        // No servers are fetched while the countdown runs.
        assertTrue(screen.relatedList.isEmpty());
        // Idling 31 minutes carries the clock past the 30-minute countdown with a minute to spare,
        // so the fetch and play that follow the countdown can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals(View.GONE, screen.countdownText.getVisibility());
        sent(STREAM);
        assertEquals(Arrays.asList("Server 1", "Server 3"), titles(screen.relatedList));
        // "Guest" sees no overlay ad even after the stream starts.
        assertEquals(View.GONE, screen.adOverlay.getVisibility());
    }

    @Test
    public void matchServerChoiceShowsAdDialogAndPlayerErrorShowsRetry() throws Exception {
        config("User");
        MainDetailActivity screen = start(MainDetailActivity.class, match("1001", "1", 1736532000000L));
        sent(STREAM);
        ExoPlayer first = screen.player;
        ((LinkInfo) screen.relatedList.get(1)).link = MISSING;

        // choose() idles the main looper, so the click's dialog and player switch have already
        // happened.
        choose(screen.recyclerView, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String countdown = ((TextView) dialog.findViewById(R.id.countdown)).getText().toString();
        assertTrue(countdown, countdown.endsWith(" seconds remaining "));
        assertEquals("Server 3", screen.playerTimeText.getText().toString());
        // Choosing a server builds a new player instead of reusing the first one.
        assertNotSame(first, screen.player);
        // Still showing after 9 seconds and gone after 10: the ad dialog stays open for ten
        // seconds of its countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        // The chosen stream is requested with the headers of its server's entry, as the first
        // stream was.
        assertEquals("https://cdn.example", sent(MISSING).get("Origin"));

        // The stream fails: the retry card shows, and retry prepares the chosen stream again.
        assertTrue(StandIn.runUntil(() -> screen.firstOptionCard.getVisibility() == View.VISIBLE, 30000));
        assertEquals(View.VISIBLE, screen.loadingCard.getVisibility());
        assertEquals(View.GONE, screen.progressCard.getVisibility());
        // The request count is taken before the retry click, so any request beyond it proves that
        // the retry prepared the stream again.
        int tries = RequestLog.requests(MISSING).size();
        screen.firstOptionCard.performClick();
        // The retry shows the progress card at once, before any new request is made.
        assertEquals(View.VISIBLE, screen.progressCard.getVisibility());
        assertTrue(StandIn.runUntil(() -> RequestLog.requests(MISSING).size() > tries, 10000));
    }

    @Test
    public void matchFullscreenResizeAndDoubleBack() throws Exception {
        config("User");
        MainDetailActivity screen = start(MainDetailActivity.class, match("1002", "0", System.currentTimeMillis() + HOUR));

        // The button toggles: the first click enters fullscreen in landscape with a full-height
        // player, and the second returns to portrait.
        screen.fullscreenButton.performClick();
        assertTrue(screen.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.playerView.getLayoutParams().height);
        assertEquals(View.VISIBLE, screen.closeButton.getVisibility());
        screen.fullscreenButton.performClick();
        assertFalse(screen.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(View.GONE, screen.closeButton.getVisibility());

        // Three clicks of the lock button are expected to step through FIXED_WIDTH, ZOOM and FILL
        // in that order.
        assertEquals(Arrays.asList(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
                AspectRatioFrameLayout.RESIZE_MODE_FILL), resizeCycle(screen.lockButton, screen.playerView));

        // The first back press leaves the screen open; only the second one finishes it.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    // Schedule detail

    @Test
    public void scheduleDetailFetchesEachRoomAndPlaysFirst() throws Exception {
        config("User");
        // The parcel lists two room URLs, and the screen is expected to fetch each of them.
        SocoDetailActivity screen = start(SocoDetailActivity.class, schedule(1736532000000L));
        sent(STREAM);
        // Three entries: two servers from room 101 and one from room 102.
        assertTrue(StandIn.runUntil(() -> screen.relatedItems.size() == 3, 10000));

        assertEquals("Red City VS Blue Town", screen.playerTitle.getText().toString());
        // Room 101 has HD and SD, room 102 SD only; the rooms answer in either order.
        List<String> titles = titles(screen.relatedItems);
        // Sorted because the two rooms can answer in either order, which changes the list order.
        titles.sort(null);
        assertEquals(Arrays.asList("HD Server", "SD Server", "SD Server"), titles);
        // Whichever room answered first, the live label shows the first entry in the unsorted
        // list.
        assertEquals(titles(screen.relatedItems).get(0), screen.liveLabel.getText().toString());
        // The rooms give no headers: the built agent, no Referer.
        Headers sent = sent(STREAM);
        // Only the prefix is checked, because the rest of the built agent depends on the runtime.
        assertTrue(sent.get("User-agent"), sent.get("User-agent").startsWith("Dalvik/"));
        assertNull(sent.get("Referer"));
        assertEquals(View.VISIBLE, screen.adOverlay.getVisibility());
    }

    @Test
    public void scheduleCountsDownUntilTenMinutesBeforeStart() throws Exception {
        config("Guest");
        // The start is 600000 ms (10 min) plus 30 min away, 40 minutes in all; counting down to 10
        // minutes before leaves 30 minutes, shown as "00:29:".
        SocoDetailActivity screen = start(SocoDetailActivity.class, schedule(System.currentTimeMillis() + 600000L + HOUR / 2));

        assertTrue(screen.timerView.getText().toString().startsWith("00:29:"));
        // The rooms are not fetched during the countdown.
        assertTrue(screen.relatedItems.isEmpty());
        // Idling 31 minutes passes the 30-minute countdown, after which the rooms are fetched and
        // the first stream plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals(View.GONE, screen.timerView.getVisibility());
        sent(STREAM);
        assertTrue(StandIn.runUntil(() -> screen.relatedItems.size() == 3, 10000));
        assertEquals(View.GONE, screen.adOverlay.getVisibility());
    }

    // Highlight detail

    @Test
    public void highlightDetailPlaysFirstServerFromTheMirror() throws Exception {
        config("User");
        forget("fullScreen");
        // Highlight h1 is expected to list MIRROR first and STREAM second, so the first play
        // requests MIRROR.
        HighlightDetailActivity screen = start(HighlightDetailActivity.class, highlight());
        Headers sent = sent(MIRROR);

        assertEquals("Red City ", screen.TV_titleL.getText().toString());
        assertEquals(" Blue Town", screen.TV_titleR.getText().toString());
        assertEquals(Arrays.asList("Server 1", "Server 2"), titles(screen.items));
        // The links keep the order of the response: the first server plays from MIRROR.
        assertEquals(MIRROR, screen.items.get(0).link);
        assertEquals(STREAM, screen.items.get(1).link);
        assertEquals("Server 1", screen.L_loading.getText().toString());
        assertEquals(AGENT, sent.get("User-agent"));
        assertEquals("https://cdn.example/", sent.get("Referer"));
        assertEquals("https://cdn.example", sent.get("Origin"));
        // The highlight screen's overlay shows for "User", as the match screen's does.
        assertEquals(View.VISIBLE, screen.adOverlayView.getVisibility());
    }

    @Test
    public void highlightServerChoiceAndPlayerErrorShowsRetry() throws Exception {
        config("User");
        HighlightDetailActivity screen = start(HighlightDetailActivity.class, highlight());
        sent(MIRROR);
        // The second server is pointed at MISSING so that choosing it leads to a player error.
        screen.items.get(1).link = MISSING;

        choose(screen.recyclerView, 1);
        // Choosing a server shows a dialog at once, as on the match screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Server 2", screen.L_loading.getText().toString());
        // The chosen stream is still requested with the server's own User-agent.
        assertEquals(AGENT, sent(MISSING).get("User-agent"));

        // On the error, the screen shows prevCard and cardView_track0 and hides loadingCard.
        assertTrue(StandIn.runUntil(() -> screen.prevCard.getVisibility() == View.VISIBLE, 30000));
        assertEquals(View.VISIBLE, screen.cardView_track0.getVisibility());
        assertEquals(View.GONE, screen.loadingCard.getVisibility());
        // The count is taken before the retry, so any later request proves the stream was prepared
        // again.
        int tries = RequestLog.requests(MISSING).size();
        screen.prevCard.performClick();
        assertEquals(View.VISIBLE, screen.loadingCard.getVisibility());
        assertTrue(StandIn.runUntil(() -> RequestLog.requests(MISSING).size() > tries, 10000));
    }

    @Test
    public void highlightDetailRefusesRestrictedApp() throws Exception {
        config("User");
        // Installs an enabled package with the label "Capture"; the screen is expected to refuse
        // to run while it is present.
        PackageInfo capture = new PackageInfo();
        capture.packageName = "com.guoshi.httpcanary";
        capture.applicationInfo = new ApplicationInfo();
        capture.applicationInfo.packageName = capture.packageName;
        capture.applicationInfo.nonLocalizedLabel = "Capture";
        capture.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(capture);

        HighlightDetailActivity screen = start(HighlightDetailActivity.class, highlight());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View window = dialog.getWindow().getDecorView();
        // The message ends with the app's label quoted on a new line.
        assertNotNull(Views.find(window, TextView.class, "Please first uninstall the app mentioned below. If that app is present,"
                + " you will not be able to use the PlayOn app.!\n\" Capture \""));
        // Exit is the only way out of the dialog, and it finishes the screen.
        Views.find(window, TextView.class, "Exit").performClick();
        assertTrue(screen.isFinishing());
    }

    // Scraped highlight detail

    @Test
    public void scrapedHighlightPlaysPageStreamWithPageOrigin() throws Exception {
        config("User");
        forget("fullScreen");
        // A page with a match query, which is expected to contain a player whose stream is STREAM.
        HoofDetailActivity screen = start(HoofDetailActivity.class, scraped("https://hoofoot.com/?match=red-city-blue-town"));
        Headers sent = sent(STREAM);

        // The page gives two servers, STREAM first and MIRROR second.
        assertEquals(Arrays.asList("Server 1", "Server 2"), titles(screen.bannerItems));
        assertEquals(STREAM, screen.bannerItems.get(0).link);
        assertEquals(MIRROR, screen.bannerItems.get(1).link);
        assertEquals("Server 1", screen.durationText.getText().toString());
        // The Referer and Origin come from the page's player host, not from the stream's host.
        assertEquals("https://player.example/", sent.get("Referer"));
        assertEquals("https://player.example", sent.get("Origin"));
        // The page gives no agent, so the built "Dalvik/" agent is sent.
        assertTrue(sent.get("User-agent"), sent.get("User-agent").startsWith("Dalvik/"));
        assertEquals(View.VISIBLE, screen.contentCard.getVisibility());
    }

    @Test
    public void scrapedPageWithoutPlayerShowsNoLinkAndRetries() throws Exception {
        config("User");
        // The site's root page has no player, which leads to the no-link state.
        HoofDetailActivity screen = start(HoofDetailActivity.class, scraped("https://hoofoot.com/"));

        // The retry card appears together with the NO_LINK message.
        assertTrue(StandIn.runUntil(() -> screen.secondOptionCard.getVisibility() == View.VISIBLE, 10000));
        assertEquals(NO_LINK, screen.statusText.getText().toString());
        assertNull(screen.player);
        // Retrying hides the card and fetches the page again, which makes two requests for it in
        // all.
        screen.secondOptionCard.performClick();
        assertEquals(View.GONE, screen.secondOptionCard.getVisibility());
        assertTrue(StandIn.runUntil(() -> RequestLog.requests("https://hoofoot.com/").size() == 2, 10000));
    }

    // Channel detail

    @Test
    public void channelDetailPlaysFirstLinkWithItsHeaders() throws Exception {
        config("User");
        ChannelDetailActivity screen = start(ChannelDetailActivity.class, channel());
        // Channel c1's first link is expected to play with its own headers, as on the match
        // screen.
        Headers sent = sent(STREAM);

        // "MM Voice Replay" is left out.
        assertEquals(Arrays.asList("HD"), titles(screen.stories));
        assertEquals(1, screen.story.getAdapter().getItemCount());
        assertEquals("HD", screen.video_subtitle.getText().toString());
        assertEquals(AGENT, sent.get("User-agent"));
        assertEquals("https://cdn.example/", sent.get("Referer"));
        assertEquals("https://cdn.example", sent.get("Origin"));
        // The info text comes from the stored config and is visible while "ad_changer" is stored
        // non-empty.
        assertEquals("Sample data from the content-servers stand-in", screen.info.getText().toString());
        assertEquals(View.VISIBLE, screen.info.getVisibility());
    }

    @Test
    public void channelPlayerErrorShowsPlayCardThatRetries() throws Exception {
        config("User");
        ChannelDetailActivity screen = start(ChannelDetailActivity.class, channel());
        sent(STREAM);
        // The STREAM request count is taken before any retry.
        int plays = RequestLog.requests(STREAM).size();
        // The play card is expected to play whatever cachedText holds, so setting it to MISSING
        // makes the next play fail.
        screen.cachedText = MISSING;
        screen.play_card.performClick();

        // After the error, the play card and the thumbnail show again and the video frame is
        // hidden.
        assertTrue(StandIn.runUntil(() -> screen.play_card.getVisibility() == View.VISIBLE, 30000));
        assertEquals(View.VISIBLE, screen.all_thumbnail.getVisibility());
        assertEquals(View.GONE, screen.video_frame.getVisibility());
        // The link is set back to STREAM so the retry can succeed and make a new request.
        screen.cachedText = STREAM;
        screen.play_card.performClick();
        assertEquals(View.VISIBLE, screen.video_frame.getVisibility());
        assertTrue(StandIn.runUntil(() -> RequestLog.requests(STREAM).size() > plays, 10000));
    }

    @Test
    public void channelFullscreenResizeInfoAndDoubleBack() throws Exception {
        config("User");
        // An empty "ad_changer" is expected to hide the info text.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("ad_changer", "").commit();
        ChannelDetailActivity screen = start(ChannelDetailActivity.class, channel());
        assertEquals(View.GONE, screen.info.getVisibility());

        // minimize toggles fullscreen, and in fullscreen the vertical part of the layout is
        // hidden.
        screen.minimize.performClick();
        assertTrue(screen.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.video_view.getLayoutParams().height);
        assertEquals(View.GONE, screen.vertical.getVisibility());
        screen.minimize.performClick();
        assertFalse(screen.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(View.VISIBLE, screen.vertical.getVisibility());

        // The speed button cycles the resize modes in the same order as the match screen's lock
        // button.
        assertEquals(Arrays.asList(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
                AspectRatioFrameLayout.RESIZE_MODE_FILL), resizeCycle(screen.speed, screen.video_view));

        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    // Starting the screens as their callers do

    /** The extras ItemClickListener (kind 20) gives a live match row. */
    private static Intent match(String id, String live, long matchTime) {
        // The matchTime extra is a long, and the countdown tests depend on it.
        return new Intent(RuntimeEnvironment.getApplication(), MainDetailActivity.class)
                .putExtra("id", id).putExtra("title", "Red City vs Blue Town").putExtra("live", live).putExtra("hot", "1")
                .putExtra("league", "Premier League").putExtra("leagueLogo", IMAGE).putExtra("img", IMAGE).putExtra("img1", IMAGE)
                .putExtra("matchTime", matchTime);
    }

    /** The parcel SocoResponseListener builds of schedule 501 (rooms 101 and 102), ItemClickListener (kind 21) sends. */
    private static Intent schedule(long matchTime) {
        MediaInfo match = new MediaInfo();
        match.position = 501;
        match.year = "Red City";
        match.quality = "Blue Town";
        match.rating = IMAGE;
        match.status = IMAGE;
        match.title = "Premier League";
        match.image = IMAGE;
        match.timestamp = matchTime;
        match.genre = "1";
        // Each room URL in tags is fetched separately, which is why two rooms give three servers.
        match.tags = new ArrayList<>(Arrays.asList("https://json.vnres.co/room/101/detail.json", "https://json.vnres.co/room/102/detail.json"));
        return new Intent(RuntimeEnvironment.getApplication(), SocoDetailActivity.class).putExtra("soco_data", match);
    }

    /** The extras ItemClickListener (kind 19) gives highlight h1. */
    private static Intent highlight() {
        return new Intent(RuntimeEnvironment.getApplication(), HighlightDetailActivity.class)
                .putExtra("id", "h1").putExtra("title", "Red City vs Blue Town").putExtra("go1", "2").putExtra("go2", "1")
                .putExtra("league", "Premier League").putExtra("img", IMAGE).putExtra("img1", IMAGE);
    }

    /** The extras JsonOptions gives a scraped row. */
    private static Intent scraped(String pageLink) {
        return new Intent(RuntimeEnvironment.getApplication(), HoofDetailActivity.class)
                .putExtra("title", "Red City vs Blue Town").putExtra("pageLink", pageLink).putExtra("image", IMAGE);
    }

    /** The extras AdapterCallback (kind 16) gives channel c1. */
    private static Intent channel() {
        return new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class)
                .putExtra("id", "c1").putExtra("title", "Sports One").putExtra("image", IMAGE);
    }

    /**
     * The controller is stored before setup(), so close() still reaches it if setup throws.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> started = Robolectric.buildActivity(type, intent);
        this.controller = started;
        // setup() runs create, start and resume, so the screen's fetches are already under way
        // when it returns.
        return started.setup().get();
    }

    /** The sample config stored as ConfigResponseHandler stores it, with the given user type. */
    private static void config(String userType) throws Exception {
        // The path is relative, so it resolves against the working directory the tests run in.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(
                Paths.get("stubs/server/data/streams.example/publish/app/api/config.json")), StandardCharsets.UTF_8));
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit();
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // optString turns non-string JSON values into strings, so every key is stored as a
            // string, as the screens read them.
            editor.putString(key, config.optString(key, ""));
        }
        // user_type is written after the file's keys, so it replaces any user_type the file holds.
        editor.putString("user_type", userType).commit();
    }

    /** A preference as never stored. */
    private static void forget(String key) {
        // remove() leaves the key absent, so the screen falls back to its default for it.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().remove(key).commit();
    }

    // Reading the screens

    /** Waits for the stand-in to receive a request for url; its first request's headers. */
    private static Headers sent(String url) throws InterruptedException {
        // Fails with the URL in the message if 20 seconds pass without a request for it.
        assertTrue(url + " requested", StandIn.runUntil(() -> !RequestLog.requests(url).isEmpty(), 20000));
        // Only the first request counts; a retry's request is ignored here.
        return new Headers(RequestLog.requests(url).get(0));
    }

    /**
     * Parses one logged request, kept as "Name: value" lines.
     */
    private static final class Headers {
        private final String lines;

        Headers(String lines) {
            this.lines = lines;
        }

        /**
         * The match is case-sensitive and must be followed by ": ", so names must be spelled as
         * logged, for example "User-agent". The first matching line wins, and null means no such
         * header.
         */
        String get(String name) {
            for (String line : this.lines.split("\n")) {
                if (line.startsWith(name + ": ")) {
                    // Skips the name and the two characters ": ".
                    return line.substring(name.length() + 2);
                }
            }
            return null;
        }
    }

    /**
     * Each element is cast to LinkInfo, so a list of any other type throws ClassCastException.
     */
    private static List<String> titles(List<?> links) {
        List<String> titles = new ArrayList<>();
        for (Object link : links) {
            titles.add(((LinkInfo) link).title);
        }
        return titles;
    }

    /** Clicks the server row at position. */
    private static void choose(RecyclerView list, int position) {
        ((OptionViewHolder) list.findViewHolderForAdapterPosition(position)).card.performClick();
        // Idling runs the work the click posted, such as the dialog and the player switch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The resize modes after each of three clicks on button. */
    private static List<Integer> resizeCycle(View button, StyledPlayerView player) {
        List<Integer> modes = new ArrayList<>();
        // Three clicks are enough to show the full cycle of modes after the first one.
        for (int i = 0; i < 3; i++) {
            button.performClick();
            modes.add(player.getResizeMode());
        }
        return modes;
    }
}
