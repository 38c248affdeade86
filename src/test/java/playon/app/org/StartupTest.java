/*
 * Runs SplashActivity under Robolectric with StandIn started first, and checks the three ways
 * startup ends: the config is stored in "app_prefs" and MainActivity opens; a newer update shows a
 * dialog that halts startup; or a failed request shows a toast, after which MainActivity still
 * opens. Each test starts StandIn, builds the activity, then polls StandIn.runUntil with a limit
 * of 20000 until an activity start or a dialog appears. The shadow application and the preferences
 * are read afterwards to see what was started and stored, and write puts the files that StandIn is
 * given into the temporary folder.
 */
package playon.app.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import playon.app.org.support.StandIn;
import playon.app.org.support.Views;

/** The launcher asks the update list, then the config, stores it and opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Relative path inside the temporary folder; write joins it to the folder root, so update.json
     * lands at root/streams.example/publish/app/api/update.json.
     */
    private static final String API = "streams.example/publish/app/api/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Mode 0 is MODE_PRIVATE; the tests read the keys stored in this file to see what startup
     * kept.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0);

    @Test
    public void startUpStoresTheConfigAndOpensMain() throws Exception {
        // Started without a folder, unlike the other tests, so the values asserted below come from
        // what StandIn serves by itself.
        StandIn.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        assertTrue(StandIn.runUntil(() -> application.peekNextStartedActivity() != null, 20000));
        assertEquals(MainActivity.class.getName(), application.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("User", prefs.getString("user_type", null));
        assertEquals("Sample data from the content-servers stand-in", prefs.getString("ad_changer", null));
        // The null default tells a stored empty string apart from a missing key.
        assertEquals("", prefs.getString("externalADImage", null));
        // smallBanner is kept as JSON array text; only the first element's banner320_link is
        // checked.
        assertEquals("https://ads.example/small", new JSONArray(prefs.getString("smallBanner", "")).getJSONObject(0).getString("banner320_link"));
        assertEquals("Sponsor", prefs.getString("mab_name", null));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerUpdateShowsTheUpdateDialogAndStops() throws Exception {
        // "1.0.1" is newer than the app's "1.0" by its third part; the config is there but not asked.
        write(API + "update.json", "{\"update\":[{\"version\":\"1.0.1\",\"link\":\"https://streams.example/new.apk\"}]}");
        write(API + "config.json", "{\"user_type\":\"User\"}");
        StandIn.start(this.folder.getRoot());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(StandIn.runUntil(() -> ShadowDialog.getLatestDialog() != null, 20000));
        // Lets pending work run after the dialog appears, so the checks below would catch an
        // activity start or a stored key that came later.
        StandIn.settle(5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(Views.find(dialog.getWindow().getDecorView(), TextView.class, "Update Available!"));
        // No activity started, no key stored and the splash not finishing: the dialog stops
        // startup before the config is used.
        assertNull(application.peekNextStartedActivity());
        assertFalse(prefs.contains("user_type"));
        assertFalse(splash.isFinishing());

        // Clicking Update starts an ACTION_VIEW intent for the link given in update.json.
        Views.find(dialog.getWindow().getDecorView(), Button.class, "Update").performClick();
        Intent update = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://streams.example/new.apk", update.getDataString());
    }

    @Test
    public void errorsShowTheToastAndStillOpenMain() throws Exception {
        // No update list: the update request fails.
        StandIn.start(this.folder.getRoot());
        // The folder is still empty here; each call builds a fresh SplashActivity, which sees the
        // files written so far.
        assertOpensMainWithToast();

        // An update as old as the app goes on to the config, which is missing.
        write(API + "update.json", "{\"update\":[{\"version\":\"1.0\",\"link\":\"x\"}]}");
        // Version 1.0 equals the app's, so no dialog appears; config.json is still absent, so that
        // request fails.
        assertOpensMainWithToast();

        // A config that is not one JSON object.
        write(API + "config.json", "[]");
        assertOpensMainWithToast();
        assertFalse(prefs.contains("user_type"));
    }

    /**
     * Resetting first makes the latest toast one shown during this launch, not one left from an
     * earlier launch.
     */
    private void assertOpensMainWithToast() throws InterruptedException {
        ShadowToast.reset();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(StandIn.runUntil(() -> application.peekNextStartedActivity() != null, 20000));
        assertEquals(MainActivity.class.getName(), application.getNextStartedActivity().getComponent().getClassName());
        assertEquals("Failed to connect. Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    /**
     * Creates the nested API folders before writing the text as UTF-8.
     */
    private void write(String path, String text) throws Exception {
        File file = new File(this.folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
