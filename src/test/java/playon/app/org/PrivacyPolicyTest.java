package playon.app.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import playon.app.org.support.StandIn;

/** J17: the privacy policy opens its page in the WebView; up closes it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void opensItsPageAndUpClosesIt() throws Exception {
        StandIn.start();
        // Registered in the manifest: the package manager knows it.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class), 0));
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();

        ShadowWebView web = shadowOf((WebView) policy.findViewById(R.id.webview));
        assertEquals("https://privacypolicy.streambox.example/", web.getLastLoadedUrl());
        assertNotNull(web.getWebViewClient());

        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }
}
