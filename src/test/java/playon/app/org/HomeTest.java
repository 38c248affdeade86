/*
 * Starts MainActivity through Robolectric, with the config that store() puts in "app_prefs",
 * against the StandIn server. It checks which fragment, navigation, banner slider and fallback
 * image each user type gets, and the external-ad, exit and restricted-app dialogs. It also checks
 * that refresh rebuilds the activity, that bottom navigation shows each fragment and reuses it,
 * and that the privacy policy activity opens. tearDown lets the server settle so a load from one
 * test does not reach the next.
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

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import java.util.stream.Collectors;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.fragments.ChannelsFragment;
import app.fragments.HighlightFragment;
import app.fragments.HoofItemsFragment;
import app.fragments.SocoFragment;
import app.fragments.SocoListFragment;
import app.fragments.YyzbListFragment;
import playon.app.org.support.StandIn;
import playon.app.org.support.Views;

/** The home screen, its bottom navigation and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Two banner entries, the second with an empty banner320; the screen is expected to keep only
     * the first.
     */
    private static final String BANNERS = "[{\"banner320\":\"https://img.example/placeholder.png\",\"banner320_link\":\"https://ads.example/small\"},{\"banner320\":\"\",\"banner320_link\":\"\"}]";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The shadow records the activities started, which getNextStartedActivity() hands back in
     * order.
     */
    private final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /** Lets the screens' loads finish, so that none reaches the next test. */
    @After
    public void tearDown() throws Exception {
        // Waits up to 10 seconds for the screens' loads to finish.
        StandIn.settle(10000);
    }

    @Test
    public void userHomeShowsMatchListNavigationAndSlider() {
        // Empty external-ad strings mean no external-ad dialog, which the assertNull on the latest
        // dialog confirms.
        store("User", "", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Fragment match = main.getSupportFragmentManager().findFragmentByTag("MATCH_FRAGMENT");
        assertTrue(match instanceof SocoFragment && match.isAdded() && !match.isHidden());
        assertEquals(View.VISIBLE, main.bottomNavigation.getVisibility());
        // "User" gets five navigation items; the other types get two and a hidden bar.
        assertEquals(5, main.bottomNavigation.getMenu().size());
        assertEquals(View.VISIBLE, main.bannerSlider.getVisibility());
        // The entry with an empty banner320 is left out.
        assertEquals(1, main.bannerItems.size());
        assertEquals(View.GONE, main.fallbackImage.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void otherUserTypesGetChannelsAndTheFallbackImageWhichAsksToExit() {
        // Any type other than "User" is expected to get the channel list as its only screen.
        store("Admin", "", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();

        assertTrue(fragments.findFragmentByTag("CHANNEL_FRAGMENT") instanceof ChannelsFragment);
        assertNull(fragments.findFragmentByTag("MATCH_FRAGMENT"));
        assertEquals(View.GONE, main.bottomNavigation.getVisibility());
        assertEquals(2, main.bottomNavigation.getMenu().size());
        assertEquals(View.GONE, main.bannerSlider.getVisibility());
        assertEquals(View.VISIBLE, main.fallbackImage.getVisibility());

        // The fallback image opens an exit dialog instead of a link.
        main.fallbackImage.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Views.find(dialog, TextView.class, "Do you want to exit the app?"));
        Views.find(dialog, Button.class, "Exit").performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void userWithNoBannersGetsNoSlider() {
        store("User", "", "");
        // Only the empty entry is left, so the slider has nothing to show.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit().putString("smallBanner", "[{\"banner320\":\"\",\"banner320_link\":\"\"}]").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(0, main.bannerItems.size());
        assertEquals(View.GONE, main.bannerSlider.getVisibility());
        // The fallback image stays hidden for "User" even with no banners; it appears only for
        // other types.
        assertEquals(View.GONE, main.fallbackImage.getVisibility());
    }

    @Test
    public void externalAdDialogOpensItsLinkAndCloses() {
        // Both strings are non-empty, so the dialog is expected to show on start.
        store("User", "https://img.example/placeholder.png", "https://ads.example/external");
        Robolectric.buildActivity(MainActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled and closes only through its close button.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.linkAdImage).performClick();
        Intent ad = application.getNextStartedActivity();
        // Tapping the image starts a VIEW intent for the stored link.
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("https://ads.example/external", ad.getDataString());
        dialog.findViewById(R.id.adCloseButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refreshBuildsTheScreenAgain() {
        store("User", "", "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        Fragment match = first.getSupportFragmentManager().findFragmentByTag("MATCH_FRAGMENT");

        // The refresh button is expected to recreate the activity; idling lets that run, after
        // which controller.get() returns the new instance.
        first.findViewById(R.id.refresh_soco).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity second = controller.get();
        assertNotSame(first, second);
        Fragment again = second.getSupportFragmentManager().findFragmentByTag("MATCH_FRAGMENT");
        assertTrue(again instanceof SocoFragment && again.isAdded());
        // The recreated activity holds a new match fragment, not the old one.
        assertNotSame(match, again);
    }

    @Test
    public void privacyIconOpensThePolicyPageAndUpClosesIt() throws Exception {
        store("User", "", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Registered in the manifest: the package manager knows it.
        assertNotNull(main.getPackageManager().getActivityInfo(new ComponentName(main, PrivacyPolicyActivity.class), 0));

        main.findViewById(R.id.privacy).performClick();
        Intent opened = application.getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), opened.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, opened).setup().get();
        ShadowWebView web = shadowOf((WebView) policy.findViewById(R.id.webview));
        // The policy page loads this address in its WebView and sets a WebViewClient.
        assertEquals("https://privacypolicy.streambox.example/", web.getLastLoadedUrl());
        assertNotNull(web.getWebViewClient());

        // The Up button finishes the policy screen.
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void restrictedAppShowsItsDialogOnResume() {
        store("User", "", "");
        // A disabled one is passed over; the last of the list still counts.
        install("com.guoshi.httpcanary", "Canary", false);
        install("pcap.file.reader", "Pcap Reader", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        View view = dialog.getWindow().getDecorView();
        assertNotNull(Views.find(view, TextView.class, "Restricted App!"));
        // The message quotes the label of the enabled app.
        assertNotNull(Views.find(view, TextView.class, "Please first uninstall the app mentioned below. If that app is present, you will not be able to use the PlayOn app.!\n\" Pcap Reader \""));

        // Resuming shows the dialog again as a new instance.
        controller.pause().resume();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        Views.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "Exit").performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void eachNavigationItemShowsItsFragmentAddedOnce() throws Exception {
        // No content: the lists stay empty, and only the navigation is at work.
        StandIn.start(this.folder.getRoot());
        store("User", "", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment match = fragments.findFragmentByTag("MATCH_FRAGMENT");

        // Visits each item, returns to sports, and then visits highlight a second time to check
        // that its fragment is reused.
        Object[][] items = {
                {R.id.iptv, "SOCO_FRAGMENT", SocoListFragment.class},
                {R.id.tv, "YYZB_FRAGMENT", YyzbListFragment.class},
                {R.id.highlight, "HIGHLIGHT_FRAGMENT", HighlightFragment.class},
                {R.id.hoof, "HOOF_FRAGMENT", HoofItemsFragment.class},
                {R.id.sports, "MATCH_FRAGMENT", SocoFragment.class},
                {R.id.highlight, "HIGHLIGHT_FRAGMENT", HighlightFragment.class},
        };
        Fragment highlight = null;
        for (Object[] item : items) {
            main.bottomNavigation.setSelectedItemId((Integer) item[0]);
            // Idling lets the fragment transaction commit before the lookup.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = fragments.findFragmentByTag((String) item[1]);
            assertTrue(item[1] + " shown", ((Class<?>) item[2]).isInstance(shown) && shown.isAdded() && !shown.isHidden());
            for (Fragment other : screens(fragments)) {
                // Every other fragment in the container must be hidden, not removed.
                assertTrue(other == shown || other.isHidden());
            }
            if (item[1].equals("HIGHLIGHT_FRAGMENT")) {
                // The first highlight fragment is kept, and the second visit must show that same
                // instance.
                highlight = highlight == null ? shown : highlight;
                assertSame(highlight, shown);
            }
        }
        // The match fragment created at start must survive the whole round.
        assertSame(match, fragments.findFragmentByTag("MATCH_FRAGMENT"));
        // Five fragments, one per tag, proves that no visit added a second copy.
        assertEquals(5, screens(fragments).size());
    }

    /** The fragments in the home screen's container (Glide adds one of its own elsewhere). */
    private static List<Fragment> screens(FragmentManager fragments) {
        // Filtering by the container id leaves out fragments added elsewhere.
        return fragments.getFragments().stream().filter(f -> f.getId() == R.id.fragment_container).collect(Collectors.toList());
    }

    /** Stores the config keys the home screen reads, as ConfigResponseHandler does. */
    private static void store(String userType, String externalImage, String externalLink) {
        // Mode 0 is Context.MODE_PRIVATE; the same "app_prefs" file is the one the screens read.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
                .putString("user_type", userType)
                .putString("externalADImage", externalImage)
                .putString("externalADLink", externalLink)
                .putString("smallBanner", BANNERS)
                .commit();
    }

    private static void install(String packageName, String label, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.enabled = enabled;
        // The package manager then lists this package, with its enabled flag, for the screen to
        // find.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
