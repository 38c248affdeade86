package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.channel.ConfigResponseHandler;

/**
 * Raw listener: the response is cast to JSONObject, and a different type throws
 * ClassCastException.
 */
public final class UpdateListener implements Response.Listener {
    @NonNull
    public final ConfigResponseHandler updateCallback;

    /**
     * Základní konstruktor pro vytvoření nového objektu
     *
     * @param updateCallback [@NonNull ConfigResponseHandler] Výstupní funkce pro získání výsledků
     */
    public UpdateListener(@NonNull ConfigResponseHandler updateCallback) {
        this.updateCallback = updateCallback;
    }

    /**
     * Zpracuje odpověď na požadavek
     *
     * @param response Odpověď na požadavek
     */
    @Override
    public final void onResponse(Object response) {
        // Získá odpověď na požadavek
        JSONObject obj = (JSONObject) response;

        // Získá objekt, který bude použit pro zpracování výsledků
        ConfigResponseHandler callback = this.updateCallback;

        // A missing or non-array "update" goes to onError without being logged to the console.
        try {
            // Získá pole s výsledky
            JSONArray updateArray = obj.getJSONArray("update");

            // Vrátí výsledky
            callback.onSuccess(updateArray);
        } catch (JSONException e) {
            // Pokud nastane chyba, vrátí chybu
            callback.onError(e.toString());
        }
    }
}
