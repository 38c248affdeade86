package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.fragments.YyzbResponseListener;

/**
 * Returns only the matches that start within the next six hours.
 */
public final class UpcomingMatchesListener implements Response.Listener<String> {
    @NonNull
    public final YyzbResponseListener matchesCallback;

    public UpcomingMatchesListener(@NonNull YyzbResponseListener matchesCallback) {
        this.matchesCallback = matchesCallback;
    }

    @Override
    public final void onResponse(final String s) {
        // Získá zpětné volání
        YyzbResponseListener target = matchesCallback;
        // Strips a wrapper around the JSON by keeping the text from the first '{' up to, but not
        // including, the last ')'. For example, "cb({...})" becomes "{...}". If either character
        // is absent, substring throws and the catch below reports it.
        try {
            // Očistí odpověď
            final String cleaned = s.substring(s.indexOf('{'), s.lastIndexOf(')'));
            // Převede očištěnou odpověď na JSON objekt
            final JSONObject raw = new JSONObject(cleaned);
            // If key "0" is absent, neither callback is called. If "0" is not an array,
            // getJSONArray throws and the error goes to onError.
            JSONObject data = raw.getJSONObject("data");

            // Zkontroluje, zda existuje klíč "0" a jeho hodnota je pole
            if (data.has("0") && data.getJSONArray("0") instanceof JSONArray) {
                // Získá pole zápasů
                JSONArray rawArr = data.getJSONArray("0");

                // Časová hranice: nyní + 6 hodin
                final long timeStamp = System.currentTimeMillis() + 21600000L;
                // 21600000 ms = 6 h × 3600 s × 1000. matchTime must be in epoch milliseconds for
                // this window to mean six hours.
                JSONArray result = new JSONArray();

                // Přidává zápasy do výsledného pole, dokud nenarazí na zápas za časovou hranicí
                for (int i = 0; i < rawArr.length(); i++) {
                    final JSONObject match = rawArr.getJSONObject(i);
                    if (match.getLong("matchTime") <= timeStamp) {
                        result.put(match);
                    } else {
                        // Stopping at the first match past the window depends on the array being
                        // sorted by matchTime. A later entry that is inside the window is dropped.
                        break;
                    }
                }
                // Předá výsledek zpětnému volání
                target.onSuccess(result);
            }
        } catch (Exception e) {
            // Při chybě ji vypíše do konzole a předá ji zpětnému volání
            String text = "Error in getYYZB: " + e.toString();
            System.out.println(text);
            target.onError(text);
        }
    }
}
