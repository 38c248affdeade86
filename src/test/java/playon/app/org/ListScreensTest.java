/*
 * Drives MainActivity under Robolectric and checks each list screen's rows, row taps and failure
 * handling against what StandIn serves. preferences() starts StandIn on its default data. A test
 * may restart it on a folder built by folder(), then call start() and reach each list's fragment
 * by tag, switching tabs with select(). Rows are read through row(), which scrolls and idles the
 * main looper so a holder exists. Launched screens come from the shadow application's
 * started-activity queue and toasts from its shown-toast list. refused() and sampleData() both
 * write the standin.port system property, so a test can break https connections and later point
 * them back.
 */
package playon.app.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.media.MediaInfo;
import playon.app.org.support.StandIn;

/**
 * The list screens of MainActivity against the content-servers stand-in: sample data,
 * data made for a test, or refused connections.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Image URL the sample items are expected to carry in the image extras of the detail screens.
     */
    private static final String SAMPLE_IMG = "https://img.example/placeholder.png";
    /**
     * Bet link saved in preferences under "mab"; the schedule bet card opens it, and a schedule
     * row passes it on as the match subtitle.
     */
    private static final String MAB = "https://bet.example/go";

    /**
     * A fresh folder per test, removed afterwards, so data written by folder() never reaches
     * another test.
     */
    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    /**
     * Shadow of the app, kept for its queue of started activities and its list of shown toasts.
     */
    private final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Set by start(); fragment() and select() read it, so they only work after start().
     */
    private MainActivity activity;

    @Before
    public void preferences() throws IOException {
        // With no folder StandIn serves the default data; tests that need other data call
        // StandIn.start again with a folder.
        StandIn.start();
        // commit() writes synchronously, so the values are stored before MainActivity reads them;
        // the Sponsor name is what the bet cards are expected to show.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putString("user_type", "User").putString("mab", MAB).putString("mab_name", "Sponsor").commit();
    }

    /** Back to the sample data, and https URLs pointed at it again after refused(). */
    @After
    public void sampleData() throws IOException {
        // Starting StandIn on the default data again and writing its port into standin.port undoes
        // the unused port that refused() set; failedLoadsShowErrorCardAndToastAndRetry calls this
        // mid-test before its retries.
        System.setProperty("standin.port", Integer.toString(StandIn.start().port()));
    }

    /** The live list as served, Yangon time, live mark, bet card; a row opens the match with its extras. */
    @Test
    public void liveListShowsMatchesAndOpensOne() throws Exception {
        start();
        RecyclerView rows = rows(fragment("MATCH_FRAGMENT"), R.id.recyclerKompas);
        assertEquals(2, rows.getAdapter().getItemCount());
        View row = row(rows, 0);
        assertEquals("Red City vs Blue Town", text(row, R.id.title));
        // matchTime is shown in Yangon time in this day.month.year hour:minute(AM/PM) form.
        assertEquals("11.1.2025 12:30(AM)", text(row, R.id.time));
        assertEquals(View.VISIBLE, row.findViewById(R.id.live).getVisibility());
        // Only the first entry is live, so the second row keeps its live mark gone.
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.live).getVisibility());
        assertEquals("Sponsor", text(row, R.id.betName));

        // Robolectric does not launch the screen; the intent is queued on the shadow application,
        // and started() takes it.
        row.performClick();
        Intent intent = started(MainDetailActivity.class);
        assertEquals("1001", intent.getStringExtra("id"));
        assertEquals("Red City vs Blue Town", intent.getStringExtra("title"));
        assertEquals("1", intent.getStringExtra("live"));
        assertEquals("1", intent.getStringExtra("hot"));
        assertEquals("Premier League", intent.getStringExtra("league"));
        assertEquals(SAMPLE_IMG, intent.getStringExtra("leagueLogo"));
        assertEquals(SAMPLE_IMG, intent.getStringExtra("img"));
        assertEquals(SAMPLE_IMG, intent.getStringExtra("img1"));
        // matchTime travels as a long extra; the default 0 would show if it were not passed.
        assertEquals(1736532000000L, intent.getLongExtra("matchTime", 0));
    }

    /** Live list: entries of the one league that MatchCallback leaves out are not listed. */
    @Test
    public void liveListLeavesOutTheExcludedLeague() throws Exception {
        // Template with id, league and title slots; every other field is empty or zero, so the
        // league alone decides whether an entry is listed.
        String entry = "{\"id\":\"%s\",\"data\":{\"league\":\"%s\",\"img\":\"\",\"img1\":\"\",\"leagueLogo\":\"\",\"live\":\"0\",\"hot\":\"0\",\"time\":\"\",\"title\":\"%s\",\"matchTime\":0}}";
        // League name that MatchCallback leaves out, written as escapes.
        String excluded = "\u101a\u1014\u1031\u1037\u1015\u103d\u1032\u1005\u1009\u103a\u1019\u101b\u103e\u102d\u1015\u102b\u104b";
        // Serves the two crafted entries at the path the live screen fetches, instead of the
        // default file.
        StandIn.start(folder("streams.example/publish/app/api/liveFootball.json", "{\"mainData\":["
                + String.format(entry, "1", excluded, "Left out") + "," + String.format(entry, "2", "Serie A", "Listed") + "]}"));
        start();
        // Only the entry with the ordinary league survives, so exactly one title is listed.
        assertEquals(Arrays.asList("Listed"), texts(rows(fragment("MATCH_FRAGMENT"), R.id.recyclerKompas), R.id.title));
    }

    /** Live list: an answer that fails to parse shows the error card and its toast once. */
    @Test
    public void liveListAnswerThatFailsToParseShowsOneToast() throws Exception {
        // The entry has an id but no data object, which the parse of the live list cannot read.
        StandIn.start(folder("streams.example/publish/app/api/liveFootball.json", "{\"mainData\":[{\"id\":\"1\"}]}"));
        start();
        assertTrue(fragment("MATCH_FRAGMENT").getView().findViewById(R.id.card_no_internet).isShown());
        // Counting with frequency checks that one failed parse produces exactly one toast, not
        // two.
        assertEquals(1, Collections.frequency(toasts(), "Error parsing JSON response."));
    }

    /**
     * Schedule A: JSONP, the six-hour window without early stop, Yangon date and time, hot badge,
     * started/upcoming indicator, bet card, row.
     */
    @Test
    public void scheduleListShowsWindowAndOpensRoom() throws Exception {
        // Reads the default schedule file relative to the working directory, so the test must run
        // from the project root.
        String sample = new String(Files.readAllBytes(new File("stubs/server/data/json.vnres.co/matches.json").toPath()), StandardCharsets.UTF_8);
        // Replaces match 503's fixed time with now plus 18000000 ms, which is five hours, so it
        // stays inside the six-hour window on any day the test runs.
        StandIn.start(folder("json.vnres.co/matches.json", sample.replace("1736539200000", Long.toString(System.currentTimeMillis() + 18000000L))));
        start();
        // select() switches the tab, waits for the load and returns the fragment found by its tag.
        RecyclerView rows = rows(select(R.id.iptv, "SOCO_FRAGMENT"), R.id.recyclerKompas);
        // 501 is past, 503 five hours ahead; 502 (2030) is past the window and between them.
        assertEquals(2, rows.getAdapter().getItemCount());
        View row = row(rows, 0);
        // The schedule row reuses the year and quality views for the two team names.
        assertEquals("Red City", text(row, R.id.year));
        assertEquals("Blue Town", text(row, R.id.quality));
        assertEquals("Premier League", text(row, R.id.title));
        assertEquals("11.1.2025", text(row, R.id.date_text));
        assertEquals("12:30(AM)", text(row, R.id.time_text));
        // Matches up to ten minutes ahead show the started indicator.
        assertEquals(Arrays.asList(R.drawable.ic_event_ended, R.drawable.ic_event_upcoming), indicators(rows));
        assertEquals(View.VISIBLE, row.findViewById(R.id.badge).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.badge).getVisibility());
        assertEquals("Sponsor", text(row, R.id.description_text));

        // The bet card opens the link by an intent with no set class, so started(null) skips the
        // class check.
        row.findViewById(R.id.action_card).performClick();
        assertEquals(MAB, started(null).getDataString());
        row.performClick();
        // soco_data is a parcelable MediaInfo: the match id is in position, the teams are in year
        // and quality, the room detail URLs are in tags and the bet link is in subtitle.
        MediaInfo match = started(SocoDetailActivity.class).getParcelableExtra("soco_data");
        assertEquals(501, match.position);
        assertEquals("Red City", match.year);
        assertEquals("Blue Town", match.quality);
        assertEquals(1736532000000L, (long) match.timestamp);
        assertEquals(Arrays.asList("https://json.vnres.co/room/101/detail.json", "https://json.vnres.co/room/102/detail.json"), match.tags);
        assertEquals(MAB, match.subtitle);

        // The hot row rebound to the other match, as a recycled row is, hides its badge.
        ((RecyclerView.Adapter) rows.getAdapter()).onBindViewHolder(rows.getChildViewHolder(row), 1);
        assertEquals(View.GONE, row.findViewById(R.id.badge).getVisibility());
    }

    /** Schedule B: stops at the first match past the window (601 shown; 602 stops it, so 603 is left out). */
    @Test
    public void secondScheduleStopsAtFirstMatchPastWindow() throws Exception {
        // Schedule B needs no crafted folder; the default data already holds a match past the
        // window.
        start();
        RecyclerView rows = rows(select(R.id.tv, "YYZB_FRAGMENT"), R.id.recyclerKompas);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = row(rows, 0);
        assertEquals("East Hill", text(row, R.id.year));
        assertEquals("11.1.2025", text(row, R.id.date_text));
        row.performClick();
        MediaInfo match = started(SocoDetailActivity.class).getParcelableExtra("soco_data");
        assertEquals(601, match.position);
        // This match lists a single room detail URL on the second schedule's host.
        assertEquals(Arrays.asList("https://json.yyzb456.top/room/201/detail.json"), match.tags);
    }

    /**
     * Highlights list: titles, the score text built from the two goal counts, and the extras
     * passed to the detail screen on a tap.
     */
    @Test
    public void highlightListShowsHighlightsAndOpensOne() throws Exception {
        start();
        RecyclerView rows = rows(select(R.id.highlight, "HIGHLIGHT_FRAGMENT"), R.id.mRecycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        View row = row(rows, 0);
        assertEquals("Red City vs Blue Town", text(row, R.id.title));
        // The score joins go1 and go2 with " - ", the same two values the intent carries.
        assertEquals("2 - 1", text(row, R.id.goal));
        row.performClick();
        Intent intent = started(HighlightDetailActivity.class);
        assertEquals("h1", intent.getStringExtra("id"));
        assertEquals("Red City vs Blue Town", intent.getStringExtra("title"));
        assertEquals("2", intent.getStringExtra("go1"));
        assertEquals("1", intent.getStringExtra("go2"));
        assertEquals("Premier League", intent.getStringExtra("league"));
        assertEquals(SAMPLE_IMG, intent.getStringExtra("img"));
        assertEquals(SAMPLE_IMG, intent.getStringExtra("img1"));
    }

    /** Scraped highlights: only the gallery's "rut" anchors with an image; protocol-relative images and query links made whole. */
    @Test
    public void galleryListShowsScrapedItemsAndOpensOne() throws Exception {
        start();
        RecyclerView rows = rows(select(R.id.hoof, "HOOF_FRAGMENT"), R.id.mRecycler);
        // Only the two qualifying anchors are listed, in the order they appear on the page.
        assertEquals(Arrays.asList("Red City vs Blue Town", "East Hill vs West Lake"), texts(rows, R.id.itemTitleText));
        row(rows, 0).performClick();
        Intent intent = started(HoofDetailActivity.class);
        assertEquals("Red City vs Blue Town", intent.getStringExtra("title"));
        // The query-only link is resolved against the site, which gives this full page link.
        assertEquals("https://hoofoot.com/?match=red-city-blue-town", intent.getStringExtra("pageLink"));
        assertEquals(SAMPLE_IMG, intent.getStringExtra("image"));
    }

    /** Channels: the "Myanmar" channels for any user type but "User"; a failed refresh shows the toast. */
    @Test
    public void channelListShowsChannelsAndOpensOne() throws Exception {
        // Overrides the "User" type set in preferences(), so the Myanmar channels are listed.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putString("user_type", "Admin").commit();
        start();
        RecyclerView rows = rows(fragment("CHANNEL_FRAGMENT"), R.id.mRecycler);
        assertEquals(Arrays.asList("Sports One", "News Two"), texts(rows, R.id.title));
        row(rows, 1).performClick();
        Intent intent = started(ChannelDetailActivity.class);
        assertEquals("c2", intent.getStringExtra("id"));
        assertEquals("News Two", intent.getStringExtra("title"));
        assertEquals(SAMPLE_IMG, intent.getStringExtra("image"));

        // Breaks https connections before the pull, so the reload is refused.
        refused();
        // SwipeRefreshLayout has no getter for its listener, so refreshListener() reads it by
        // reflection; calling onRefresh runs the fragment's reload without a gesture.
        refreshListener(fragment("CHANNEL_FRAGMENT").getView().findViewById(R.id.swipe_refresh_layout)).onRefresh();
        // The toast appears only after onRefresh returns, so runUntil polls for it for up to 10000
        // ms.
        assertTrue(StandIn.runUntil(() -> toasts().contains("Fail to load Channels.Check Internet Connection or Need VPN. Please Reload!"), 10000));
    }

    /** Pull-to-refresh of each list loads the same rows again, none twice. */
    @Test
    public void refreshLoadsTheSameRows() throws Exception {
        start();
        // Each row holds the nav item, the fragment tag, the recycler id and the swipe layout id;
        // the two layout families use different ids.
        Object[][] lists = {
                {R.id.sports, "MATCH_FRAGMENT", R.id.recyclerKompas, R.id.swiperefresh},
                {R.id.iptv, "SOCO_FRAGMENT", R.id.recyclerKompas, R.id.swiperefresh},
                {R.id.tv, "YYZB_FRAGMENT", R.id.recyclerKompas, R.id.swiperefresh},
                {R.id.highlight, "HIGHLIGHT_FRAGMENT", R.id.mRecycler, R.id.swipe_refresh_layout},
                {R.id.hoof, "HOOF_FRAGMENT", R.id.mRecycler, R.id.swipe_refresh_layout},
        };
        for (Object[] list : lists) {
            Fragment fragment = select((Integer) list[0], (String) list[1]);
            int count = rows(fragment, (Integer) list[2]).getAdapter().getItemCount();
            SwipeRefreshLayout swipe = fragment.getView().findViewById((Integer) list[3]);
            refreshListener(swipe).onRefresh();
            // Waits for the reload; a refresh that appended rows instead of replacing them would
            // raise the count checked next.
            StandIn.settle(15000);
            assertEquals(list[1] + " rows after refresh", count, rows(fragment, (Integer) list[2]).getAdapter().getItemCount());
            // The spinner must be stopped once the reload is done.
            assertTrue(list[1] + " spinner", !swipe.isRefreshing());
        }
    }

    /** A failing server shows each list's error card and toast; its retry card loads it again. */
    @Test
    public void failedLoadsShowErrorCardAndToastAndRetry() throws Exception {
        // Refused before start, so the first load of every list fails.
        refused();
        start();
        // Each row adds the error card, the retry control and the expected toast; the live list
        // reports a refused load with its parse error toast and the gallery with a page error
        // code.
        Object[][] lists = {
                {R.id.sports, "MATCH_FRAGMENT", R.id.recyclerKompas, R.id.card_no_internet, R.id.card_try_again, "Error parsing JSON response."},
                {R.id.iptv, "SOCO_FRAGMENT", R.id.recyclerKompas, R.id.card_no_internet, R.id.card_try_again, "Failed to load Live Football. Please Reload!"},
                {R.id.tv, "YYZB_FRAGMENT", R.id.recyclerKompas, R.id.card_no_internet, R.id.card_try_again, "Failed to load Live Football. Please Reload!"},
                {R.id.highlight, "HIGHLIGHT_FRAGMENT", R.id.mRecycler, R.id.reloadBackgroundCard, R.id.reload, "Failed to load Highlight Football. Please Reload!"},
                {R.id.hoof, "HOOF_FRAGMENT", R.id.mRecycler, R.id.reloadBackgroundCard, R.id.reload, "Failed to load page. Error code: -6"},
        };
        for (Object[] list : lists) {
            View view = select((Integer) list[0], (String) list[1]).getView();
            assertTrue(list[1] + " error card", StandIn.runUntil(() -> view.findViewById((Integer) list[3]).isShown(), 10000));
            // The error card already marks the end of the load, so the toast gets only 2000 ms.
            assertTrue(list[1] + " toast", StandIn.runUntil(() -> toasts().contains(list[5]), 2000));
        }
        // Pulling the highlights after the failed load, before any list was installed.
        refreshListener(select(R.id.highlight, "HIGHLIGHT_FRAGMENT").getView().findViewById(R.id.swipe_refresh_layout)).onRefresh();
        // Points connections back at the default data before the retries.
        sampleData();
        for (Object[] list : lists) {
            View view = select((Integer) list[0], (String) list[1]).getView();
            // Each list's retry control must start a new load on its own.
            view.findViewById((Integer) list[4]).performClick();
            RecyclerView rows = view.findViewById((Integer) list[2]);
            // Success means the error card is hidden and the adapter has rows; the adapter is
            // checked for null because a list that only ever failed may have none.
            assertTrue(list[1] + " rows after retry", StandIn.runUntil(() -> !view.findViewById((Integer) list[3]).isShown()
                    && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 10000));
        }
    }

    /** Scraped highlights: a page without gallery items shows the empty card and its toast. */
    @Test
    public void galleryWithoutItemsShowsEmptyCard() throws Exception {
        // StandIn starts on an empty folder that holds none of the default files.
        StandIn.start(this.temp.newFolder());
        start();
        View view = select(R.id.hoof, "HOOF_FRAGMENT").getView();
        assertTrue(StandIn.runUntil(() -> view.findViewById(R.id.reloadBackgroundCard).isShown() && toasts().contains("No highlights found."), 10000));
    }

    // --- helpers

    /** Starts MainActivity and runs it until the stand-in has been quiet for a second. */
    private void start() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible.
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle(15000);
    }

    private Fragment fragment(String tag) {
        Fragment fragment = this.activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Fails with the tag as message when no fragment with that tag is added.
        assertNotNull(tag, fragment);
        return fragment;
    }

    /** Taps the bottom navigation item and lets its fragment load. */
    private Fragment select(int item, String tag) throws Exception {
        // Sets the selected item on the activity's bottomNavigation field directly, as a tap
        // would.
        this.activity.bottomNavigation.setSelectedItemId(item);
        StandIn.settle(15000);
        return fragment(tag);
    }

    private static RecyclerView rows(Fragment fragment, int id) {
        RecyclerView rows = fragment.getView().findViewById(id);
        // A null adapter means the list never loaded, so the failure names the fragment's tag.
        assertNotNull(fragment.getTag() + " has no adapter", rows.getAdapter());
        return rows;
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView rows, int position) {
        // Scrolling alone lays nothing out until the main looper runs; idling it for 100 ms lets
        // layout bind the holder.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        // Fails when no holder is bound at that position, for example when the position is past
        // the item count.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> texts(RecyclerView rows, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Scrolls to each row in turn, so lists longer than the screen are read whole.
            texts.add(text(row(rows, i), id));
        }
        return texts;
    }

    private static List<Integer> indicators(RecyclerView rows) {
        List<Integer> drawables = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            ImageView indicator = row(rows, i).findViewById(R.id.indicator);
            // getCreatedFromResId gives the resource id the drawable was loaded from, which is
            // compared with R.drawable values.
            drawables.add(shadowOf(indicator.getDrawable()).getCreatedFromResId());
        }
        return drawables;
    }

    /** The activity started last, of the given class (any, when null). */
    private Intent started(Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so each call takes one start;
        // two taps need two calls in order.
        Intent intent = this.application.getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (screen != null) {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    private List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : this.application.getShownToasts()) {
            // toast_info (tv_toast) or toast_layout (tvMessage), as each screen inflates.
            TextView text = toast.getView().findViewById(R.id.tv_toast);
            // Falls back to tvMessage when the toast's view has no tv_toast.
            texts.add((text != null ? text : (TextView) toast.getView().findViewById(R.id.tvMessage)).getText().toString());
        }
        return texts;
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout swipe) throws Exception {
        // mListener is a private field of SwipeRefreshLayout; the name must match the library's
        // field for the lookup to succeed.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
    }

    /** A data folder holding the given files: path, text, path, text... */
    private File folder(String... files) throws IOException {
        File folder = this.temp.newFolder();
        // Arguments are taken in path and text pairs, so an odd count would index past the end.
        for (int i = 0; i < files.length; i += 2) {
            File file = new File(folder, files[i]);
            // Creates the host and path folders first, so nested paths such as a host/api/file can
            // be written.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return folder;
    }

    /**
     * Points StandIn's https redirect (it reads this property on each connection) at a loopback
     * port that nobody listens on, so connections are refused until sampleData().
     */
    private static void refused() throws IOException {
        // Port 0 asks for any free loopback port; the socket is closed when the try ends, so
        // nothing listens there afterwards.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("standin.port", Integer.toString(socket.getLocalPort()));
        }
    }
}
