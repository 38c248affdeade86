package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import app.fragments.ChannelCallback;

/**
 * This is a raw listener, so the response comes in as Object and is cast to JSONObject. Any other
 * response type throws ClassCastException, and nothing here catches it.
 */
public final class ChannelsResponseListener implements Response.Listener, Response.ErrorListener {
    @NonNull
    public final ChannelCallback channelsCallback;

    public ChannelsResponseListener(@NonNull ChannelCallback channelsCallback) {
        this.channelsCallback = channelsCallback;
    }

    /**
     * Zpracuje odpověď se seznamem kanálů
     *
     * @param response Odpověď ze serveru
     */
    @Override
    public void onResponse(Object response) {
        // Získá zpětné volání
        ChannelCallback target = this.channelsCallback;
        
        // A missing or non-array "channels" key is reported through onError. Each response leads
        // to exactly one of onSuccess or onError.
        try {
            // Zkusí načíst kanály z JSON odpovědi
            target.onSuccess(((JSONObject) response).getJSONArray("channels"));
        } catch (JSONException e) {
            // Pokud se nepodaří načíst kanály, pošle chybu
            target.onError(e.toString());
        }
    }

    /**
     * Zpracuje chybu požadavku
     *
     * @param error Chyba
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Získá zprávu chyby
        String r = error.toString();

        // Předá chybu zpětnému volání
        this.channelsCallback.onError(r);
    }
}
