package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON-object request whose getHeaders returns only the two fixed entries below: Content-Type and
 * the App Check token header.
 */
public final class AppCheckJsonRequestTwo extends JsonObjectRequest {
    /**
     * Konstruktor pro vytvoření nového objektu AppCheckJsonRequestTwo.
     *
     * @param method       Metoda HTTP požadavku.
     * @param url          Adresa URL požadavku.
     * @param request      JSONObject obsahující data požadavku.
     * @param listener     Listener pro úspěšnou odpověď.
     * @param errorListener Listener pro chybovou odpověď.
     */
    public AppCheckJsonRequestTwo(int method, String url, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Arguments pass through unchanged. The request body is sent as given, and the listeners
        // receive the parsed JSONObject.
        super(method, url, request, listener, errorListener);
    }

    /**
     * Vrátí hlavičky požadavku.
     *
     * @return Hlavičky požadavku.
     */
    @Override
    public final Map getHeaders() {
        // Vytvoří hlavičky požadavku.
        HashMap headers = new HashMap();
        // Nastaví hlavičku Content-Type na application/json.
        headers.put("Content-Type", "application/json");
        // Nastaví hlavičku X-Firebase-AppCheck.
        headers.put("X-Firebase-AppCheck", "YOUR_APP_CHECK_TOKEN");
        // Vrátí hlavičky požadavku.
        return headers;
    }
}
