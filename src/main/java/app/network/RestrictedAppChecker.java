/*
 * Checks the device against a fixed list of package names and can show a dialog whose only way out
 * finishes the activity. findRestrictedApp asks the activity's PackageManager for each name in
 * order and stops at the first match that is installed and enabled. showRestrictedDialog is static
 * and needs only an activity and a message.
 */
package app.network;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import playon.app.org.R;

public final class RestrictedAppChecker {

    public final AppCompatActivity activity;

    public RestrictedAppChecker(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is built non-cancelable, so its single Exit button, which finishes the activity,
     * is the way out. appName is shown as the message body.
     */
    public static void showRestrictedDialog(AppCompatActivity activity, String appName) {
        MaterialDialog mDialog = new MaterialDialog.Builder(activity)
                .setTitle("Restricted App!")
                .setMessage(appName)
                .setCancelable(false)
                .setAnimation(R.raw.hacker)
                .setPositiveButton("Exit", R.drawable.ic_power, new FinishOnClickListener(activity))
                .build();
        mDialog.show();
    }

    // Returns the first installed and enabled traffic-capture or patching app, if any.
    public final ApplicationInfo findRestrictedApp() {
        PackageManager pm = activity.getPackageManager();
        String[] restrictedApps = {
            "com.guoshi.httpcanary",
            "app.greyshirts.sslcapture",
            "com.guoshi.httpcanary.premium",
            "com.minhui.networkcapture.pro",
            "com.minhui.networkcapture",
            "com.egorovandreyrm.pcapremote",
            "com.packagesniffer.frtparlak",
            "jp.co.taosoftware.android.packetcapture",
            "com.emanuelef.remote_capture",
            "com.minhui.wifianalyzer",
            "com.evbadroid.proxymon",
            "com.evbadroid.wicapdemo",
            "com.evbadroid.wicap",
            "com.luckypatchers.luckypatcherinstaller",
            "ru.UbLBBRLf.jSziIaUjL",
            "com.orange.labs.draeneg",
            "tech.httptoolkit.android.v1",
            "pcap.file.reader"
        };

        // The bound 18 equals the array's length, so a new entry also needs the bound raised.
        for (int i = 0; i < 18; i++) {
            String app = restrictedApps[i];
            try {
                // A package that is not installed throws NameNotFoundException; the exception is
                // logged and the loop moves on.
                ApplicationInfo ai = pm.getApplicationInfo(app, 128);
                // Installed but disabled packages are passed over.
                if (ai.enabled) {
                    Log.d("Helper", "Found restricted app: " + app);
                    return ai;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.d("Helper", "Package not found: " + app);
            }
        }
        // Returns null when no listed package is both installed and enabled.
        Log.d("Helper", "No restricted app found");
        return null;
    }
}
