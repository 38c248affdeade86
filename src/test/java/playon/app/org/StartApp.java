/*
 * Runs the launch from SplashActivity and prints what ends up on screen as an indented view tree
 * on standard output, without asserting anything. It waits for SplashActivity to queue a start of
 * MainActivity, then builds MainActivity from that same intent so its extras carry over, and lets
 * it settle. If no such start comes within 20000 ms, the splash screen is printed instead. A
 * showing dialog's views and the latest toast text follow the tree.
 */
package playon.app.org;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import playon.app.org.support.BrowserShadow;
import playon.app.org.support.StandIn;

/**
 * The start: runs the launcher against the content-servers stand-in and its data folder
 * (stubs/server/data, or -Ddata=folder) until MainActivity shows, lets it load, and prints the
 * screen's views with their texts. {@code mvn -q test -Dtest=StartApp}
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowserShadow.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIn.start();
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        if (StandIn.runUntil(() -> isMainActivity(application.peekNextStartedActivity()), 20000)) {
            screen = Robolectric.buildActivity(MainActivity.class, application.getNextStartedActivity()).setup().get();
            StandIn.settle(20000);
        } else {
            System.out.println("MainActivity did not show.");
        }
        System.out.println("Screen " + screen.getClass().getSimpleName() + ":");
        print(screen.findViewById(android.R.id.content), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * False while no start is queued, or for an intent that names no component.
     */
    private static boolean isMainActivity(Intent intent) {
        return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    /** One line per view: class, id name, text, and whether it is hidden; children of gone views left out. */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that are not resources, such as ones made at
                // run time; the raw number is printed then.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        // Gone views are printed, but their children are skipped; invisible groups are still
        // descended into.
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
