package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.channel.SocoLinkResponseHandler;

/**
 * Unwraps a string response and hands its "data" object to the handler.
 */
public final class DataObjectListener implements Response.Listener<String> {
    @NonNull
    public final SocoLinkResponseHandler dataCallback;

    /**
     * Základní konstruktor pro vytvoření nového objektu
     *
     * @param dataCallback [@NonNull SocoLinkResponseHandler] Výstupní funkce pro získání výsledků
     */
    public DataObjectListener(@NonNull SocoLinkResponseHandler dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * Volá se, když je odpověď přijata.
     *
     * @param s odpověď přijatá ze serveru.
     */
    @Override
    public final void onResponse(String s) {
        // Získá odkaz na callback
        SocoLinkResponseHandler callback = dataCallback;

        // Uses the same cut as the other string listeners: from the first '{' up to the last ')'.
        // If a character is missing, StringIndexOutOfBoundsException is thrown. That is not a
        // JSONException, so it is not caught here.
        try {
            // Odstraní zbytečné znaky z odpovědi serveru
            final String cleaned = s.substring(s.indexOf('{'), s.lastIndexOf(')'));
            // Získá data z odpovědi serveru
            final JSONObject rawObject = new JSONObject(cleaned);

            // Pokud odpověď obsahuje data, zavolá callback s daty
            if (rawObject.has("data")) {
                // A "data" value that exists but is not an object makes getJSONObject throw, and
                // the error goes to onError.
                callback.onResponse(rawObject.getJSONObject("data"));
            } else {
                // Pokud odpověď neobsahuje data, zavolá callback s chybou
                callback.onError("data object not found");
            }
        } catch (JSONException e) {
            // Zavolá callback s chybou, pokud došlo k chybě při zpracování JSON odpovědi
            callback.onError(e.toString());
        }
    }
}
