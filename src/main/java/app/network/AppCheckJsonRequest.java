package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON-object request that sends a fixed set of headers, built in getHeaders.
 */
public final class AppCheckJsonRequest extends JsonObjectRequest {
    /**
     * Konstruktor pro vytvoření objektu.
     *
     * @param method HTTP metoda požadavku
     * @param url URL požadavku
     * @param request Tělo požadavku
     * @param listener Listener pro zpětné volání
     * @param errorListener ErrorListener pro zpětné volání
     */
    public AppCheckJsonRequest(int method, String url, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, request, listener, errorListener);
    }

    /**
     * Vrátí hlavičky požadavku.
     *
     * @return Hlavičky požadavku
     */
    @Override
    public final Map getHeaders() {
        // Vytvoří hlavičky
        HashMap headers = new HashMap();
        // Nastaví hlavičku Content-Type
        headers.put("Content-Type", "application/json");
        // Nastaví hlavičku X-Firebase-AppCheck
        headers.put("X-Firebase-AppCheck", "YOUR_APP_CHECK_TOKEN");
        // Builds a fresh map on each call. Content-Type and the App Check token header are the
        // only two entries.
        return headers;
    }
}
