package app.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.ApiErrorListener;
import app.network.ApiStringResponseListener;
import app.network.StringApiRequest;
import app.prefs.PrefsHelper;
import playon.app.org.MainActivity;

/**
 * Start-up steps of the splash screen: the update list first, then the config, which is stored in
 * the preferences before MainActivity opens. Any error still opens MainActivity.
 */
public final class ConfigResponseHandler {

    public final Activity activity;
    public final RequestQueue requestQueue;

    public ConfigResponseHandler(Activity activity) {
        this.activity = activity;
        this.requestQueue = Volley.newRequestQueue(activity);
    }

    /**
     * The first entry of the update list is the latest release. When its version is newer than the
     * installed one, the update dialog is shown and start-up stops there; otherwise the config is
     * requested.
     */
    public final void onSuccess(JSONArray update) {
        JSONObject latest = update.optJSONObject(0);
        if (latest != null) {
            final String link = latest.optString("link", "");
            try {
                String currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                String[] latestParts = latest.optString("version", "").split("\\.");
                String[] currentParts = currentVersion.split("\\.");
                boolean newer = false;
                // Compared part by part as numbers, so "1.10" is newer than "1.9".
                for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
                    int latestPart = i < latestParts.length ? Integer.parseInt(latestParts[i].trim()) : 0;
                    int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i].trim()) : 0;
                    if (latestPart != currentPart) {
                        newer = latestPart > currentPart;
                        break;
                    }
                }
                if (newer) {
                    MaterialDialog mDialog = new MaterialDialog.Builder(activity)
                            .setTitle("Update Available!")
                            .setMessage("A new version of the app is available. Please update to continue.")
                            .setCancelable(false)
                            .setPositiveButton("Update", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))))
                            .build();
                    mDialog.show();
                    return;
                }
            } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
                // A version that can't be read counts as no update.
                e.printStackTrace();
            }
        }
        StringApiRequest request = new StringApiRequest(Request.Method.GET, "https://streams.example/publish/app/api/config", new ApiStringResponseListener(this), new ApiErrorListener(this));
        requestQueue.add(request);
    }

    /**
     * Stores each config key under its own name, arrays as their JSON text, then opens
     * MainActivity.
     */
    public final void saveBannerConfig(JSONObject config) {
        String[] keys = {"user_type", "ad_changer", "externalADImage", "externalADLink", "smallBanner", "mediumBanner", "fullScreen", "adOverlay", "mab", "mab_name"};
        SharedPreferences.Editor editor = new PrefsHelper(activity).preferences.edit();
        for (String key : keys) {
            editor.putString(key, config.optString(key, ""));
        }
        editor.apply();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public final void onError(String error) {
        Toast.makeText(activity, "Failed to connect. Please check your internet connection!", Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
