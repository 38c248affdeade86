/*
 * Robolectric tests for app-wide start-up: the app-open ad cycle driven by MainActivity starts,
 * and how notification clicks open screens depending on the stored user type. Each test runs under
 * a fresh application. The nested app classes store a user type before App starts, and shows()
 * counts ad displays through the log.
 */
package playon.app.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import app.channel.AppOpenAdManager;
import playon.app.org.support.StandIn;

/** App-wide start (ads, app-open ad, OneSignal) and notification clicks. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Records activities started from the application. getNextStartedActivity takes them one by
     * one, so a null means nothing more was started.
     */
    private final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /** Lets the screens' loads finish, so that none reaches the next test. */
    @After
    public void tearDown() throws Exception {
        StandIn.settle(10000);
    }

    @Test
    public void appStartsAdsAndShowsTheLoadedAppOpenAdOnce() {
        App app = (App) RuntimeEnvironment.getApplication();
        // App.getApp must hand back the running application instance.
        assertSame(app, App.getApp());
        AppOpenAdManager manager = app.appOpenAdManager;
        assertNotNull(manager);

        // The first start of MainActivity finds no ad: one is loaded.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);
        // loadTime was set within the last minute, so the ad was loaded by this start.
        assertTrue(System.currentTimeMillis() - manager.loadTime < 60000);
        assertEquals(0, shows());

        // The next start shows it once; it is dropped and the next one loaded.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, shows());
        assertNotNull(manager.appOpenAd);
        // A shown ad is not reused: the manager now holds a different, newly loaded one.
        assertNotSame(loaded, manager.appOpenAd);
        assertFalse(manager.isShowingAd);
    }

    @Test
    public void appOpenAdIsNotShownWhenStaleOrWhileOneShows() {
        AppOpenAdManager manager = ((App) RuntimeEnvironment.getApplication()).appOpenAdManager;
        // Other screens neither load nor show one.
        Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        // PrivacyPolicyActivity leaves no ad loaded, so the next MainActivity start loads the
        // first one.
        assertNull(manager.appOpenAd);
        Robolectric.buildActivity(MainActivity.class).setup();

        // Four hours old: not shown, a fresh one is loaded.
        AppOpenAd stale = manager.appOpenAd;
        assertNotNull(stale);
        // Ages the ad by 4 × 3600 × 1000 + 1000 = 14,401,000 ms, one second past four hours, so
        // the next start finds it stale.
        manager.loadTime -= 4 * 3600 * 1000L + 1000;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, shows());
        assertNotSame(stale, manager.appOpenAd);
        assertTrue(System.currentTimeMillis() - manager.loadTime < 60000);

        // While one shows, neither shown nor loaded.
        AppOpenAd fresh = manager.appOpenAd;
        // Set by hand to act as if an ad were already on screen.
        manager.isShowingAd = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, shows());
        // assertSame proves no replacement load happened either.
        assertSame(fresh, manager.appOpenAd);
    }

    @Test
    @Config(application = AdminApp.class)
    public void oneSignalIsSetUpOnlyForUser() throws Exception {
        // Under AdminApp no click listener is registered, so a live click starts nothing.
        assertTrue(OneSignal.getNotifications().clickListeners.isEmpty());
        OneSignal.getNotifications().deliverClick(new JSONObject().put("type", "live").put("id", "1"));
        assertNull(application.getNextStartedActivity());
    }

    @Test
    @Config(application = UserApp.class)
    public void liveNotificationOpensTheMatchDetail() throws Exception {
        // matchTime arrives as a string and must come out as a long extra.
        OneSignal.getNotifications().deliverClick(new JSONObject().put("type", "live").put("id", "7").put("title", "East Hill vs West Lake")
                .put("live", "1").put("hot", "0").put("league", "League").put("leagueLogo", "https://img.example/l.png")
                .put("img", "https://img.example/a.png").put("img1", "https://img.example/b.png").put("matchTime", "1700000000000"));

        Intent intent = application.getNextStartedActivity();
        assertEquals(MainDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Exactly these two flags, so the detail screen starts a fresh task in place of the old
        // one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        Bundle extras = intent.getExtras();
        assertEquals("7", extras.getString("id"));
        assertEquals("East Hill vs West Lake", extras.getString("title"));
        assertEquals("1", extras.getString("live"));
        assertEquals("0", extras.getString("hot"));
        assertEquals("League", extras.getString("league"));
        assertEquals("https://img.example/l.png", extras.getString("leagueLogo"));
        assertEquals("https://img.example/a.png", extras.getString("img"));
        assertEquals("https://img.example/b.png", extras.getString("img1"));
        assertEquals(1700000000000L, extras.getLong("matchTime"));
    }

    @Test
    @Config(application = UserApp.class)
    public void otherNotificationTypesOpenNothingAndMissingFieldsGetDefaults() throws Exception {
        OneSignal.getNotifications().deliverClick(new JSONObject().put("type", "news").put("id", "7"));
        OneSignal.getNotifications().deliverClick(new JSONObject().put("id", "7"));
        // A type other than live, no type at all, and a null payload are all ignored.
        OneSignal.getNotifications().deliverClick(null);
        // One null check covers all three clicks, since anything started would still be queued.
        assertNull(application.getNextStartedActivity());

        OneSignal.getNotifications().deliverClick(new JSONObject().put("type", "live"));
        Bundle extras = application.getNextStartedActivity().getExtras();
        assertEquals("", extras.getString("id"));
        assertEquals("", extras.getString("title"));
        // The default -1 would show if matchTime were missing; 0 proves it was put with its
        // default.
        assertEquals(0L, extras.getLong("matchTime", -1));

        // A matchTime that is no number: opened still, without it.
        OneSignal.getNotifications().deliverClick(new JSONObject().put("type", "live").put("id", "8").put("matchTime", "soon"));
        extras = application.getNextStartedActivity().getExtras();
        assertEquals("8", extras.getString("id"));
        // A parse failure only drops the key; the screen still opens with the id.
        assertFalse(extras.containsKey("matchTime"));
    }

    /** How many times an app-open ad reported itself shown. */
    private static long shows() {
        // Relies on the exact tag and message text the manager logs; changing either makes these
        // counts zero.
        return ShadowLog.getLogsForTag("AppOpenAdManager").stream().filter(log -> log.msg.equals("Ad showed fullscreen content.")).count();
    }

    /** The app started with user type "User" stored, and no click listener left by earlier apps. */
    public static class UserApp extends App {

        /**
         * Package-private hook so AdminApp can change only the stored type.
         */
        String userType() {
            return "User";
        }

        @Override
        public void onCreate() {
            // Listeners left by an earlier test's application would otherwise still receive the
            // clicks.
            OneSignal.getNotifications().clickListeners.clear();
            // commit writes synchronously. It runs before super.onCreate so that App's start reads
            // this type from the same app_prefs file PrefsHelper uses.
            getSharedPreferences("app_prefs", 0).edit().putString("user_type", userType()).commit();
            super.onCreate();
        }
    }

    /** The app started with user type "Admin" stored. */
    public static class AdminApp extends UserApp {

        @Override
        String userType() {
            return "Admin";
        }
    }
}
