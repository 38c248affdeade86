package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.channel.ConfigResponseHandler;

/**
 * Raw listener: the response is cast to String, so it pairs with a string request such as
 * StringApiRequest.
 */
public final class ApiStringResponseListener implements Response.Listener {
    @NonNull
    public final ConfigResponseHandler updateCallback;

    /**
     * Zpracuje textovou odpověď ze serveru
     *
     * @param response Odpověď ze serveru
     */
    @Override
    public final void onResponse(Object response) {
        // Získá odpověď na API požadavek
        String resp = (String) response;

        // Získá zpětné volání
        ConfigResponseHandler callback = this.updateCallback;

        // The whole text must be one JSON object, with no wrapper stripped. A successful result
        // goes to saveBannerConfig, not onSuccess.
        try {
            // Získá data z odpovědi
            JSONObject data = new JSONObject(resp);

            // Předá data zpětnému volání
            callback.saveBannerConfig(data);
        } catch (JSONException e) {
            // Předá chybu zpětnému volání a vypíše ji do konzole
            callback.onError(e.toString());
            // Logged after onError, so a handler that throws skips this line.
            System.out.println("Error api response-" + e);
        }
    }
    public ApiStringResponseListener(@NonNull ConfigResponseHandler updateCallback) {
        this.updateCallback = updateCallback;
    }


}
