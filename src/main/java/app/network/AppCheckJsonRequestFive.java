package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON-object request that always sends Content-Type application/json and the App Check token
 * header, no matter which method or URL it is given.
 */
public final class AppCheckJsonRequestFive extends JsonObjectRequest {

    /**
     * Konstruktor pro vytvoření nového objektu AppCheckJsonRequestFive.
     *
     * @param method       HTTP metoda, se kterou bude požadavek provádět.
     * @param url          URL, kterou požadavek bude volat.
     * @param request      JSONObject obsahující data, která jsou součástí požadavku.
     * @param listener     Listener, který bude volán po úspěšném provedení požadavku.
     * @param errorListener Listener, který bude volán po chybě při provádění požadavku.
     */
    public AppCheckJsonRequestFive(int method, String url, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Only forwards to JsonObjectRequest. A request passed as null means no body is sent.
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
        // Přidá do hlaviček hlavičku Content-Type a jejich hodnotu.
        headers.put("Content-Type", "application/json");
        // Přidá do hlaviček hlavičku X-Firebase-AppCheck a její hodnotu.
        headers.put("X-Firebase-AppCheck", "YOUR_APP_CHECK_TOKEN");
        // Vrátí hlavičky požadavku.
        return headers;
    }
}
