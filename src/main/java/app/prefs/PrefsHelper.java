package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's preferences, where the start-up config is stored key by key.
 */
public final class PrefsHelper {

    public final SharedPreferences preferences;

    public PrefsHelper(Context context) {
        this.preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The config's "user_type", e.g. "User" or "Admin". Empty before the first config.
     */
    public final String getUserType() {
        return this.preferences.getString("user_type", "");
    }

    /**
     * The config's "ad_changer" text that the screens run as their marquee.
     */
    public final String getAdChangerText() {
        return this.preferences.getString("ad_changer", "");
    }
}
