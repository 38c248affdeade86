package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON-object request with the same two fixed headers as the other App Check request classes,
 * built anew on every getHeaders call.
 */
public final class AppCheckJsonRequestThree extends JsonObjectRequest {
    /**
     * Konstruktor pro vytvoření nového instance požadavku.
     *
     * @param method    HTTP metoda požadavku
     * @param url       URL adresa požadavku
     * @param request   Objekt s daty požadavku
     * @param listener  Listener pro výsledek požadavku
     * @param errorListener Listener pro chybu požadavku
     */
    public AppCheckJsonRequestThree(int method, String url, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Only forwards to JsonObjectRequest. All of the behaviour specific to this class is in
        // getHeaders.
        super(method, url, request, listener, errorListener);
    }

    /**
     * Vrátí hlavičky požadavku.
     *
     * @return Hlavičky požadavku
     */
    @Override
    public final Map getHeaders() {
        // Vytvoří objekt pro ukládání hlaviček
        HashMap headers = new HashMap();

        // Přidá do hlaviček hlavičku Content-Type
        headers.put("Content-Type", "application/json");

        // Přidá do hlaviček hlavičku AppCheck
        headers.put("X-Firebase-AppCheck", "YOUR_APP_CHECK_TOKEN");

        // Vrátí hlavičky
        return headers;
    }
}
