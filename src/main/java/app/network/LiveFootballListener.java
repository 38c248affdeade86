package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fragments.MatchCallback;

/**
 * Typed to JSONObject, so it pairs with a JSON-object request. Each response leads to exactly one
 * of onSuccess or onError.
 */
public final class LiveFootballListener implements Response.Listener<JSONObject> {
    /**
     * Public and final. The non-null rule is stated only on the constructor parameter.
     */
    public final MatchCallback mainDataCallback;

    /**
     * Zpracuje odpověď na API požadavek o živých fotbalových zápasech.
     *
     * @param response JSON objekt obsahující seznam živých fotbalových zápasů.
     */
    @Override
    public final void onResponse(JSONObject response) {
        // Získá odkaz na zpětné volání pro zpracování výsledků.
        MatchCallback callback = this.mainDataCallback;
        // A missing or non-array "mainData" is reported with a "getLiveFootball" prefix, both on
        // stdout and to onError.
        try {
            // Získá seznam živých fotbalových zápasů z odpovědi.
            final JSONArray mainData = response.getJSONArray("mainData");

            // Zavolá zpětné volání pro zpracování výsledků.
            callback.onSuccess(mainData);
        } catch (JSONException e) {
            // Pokud nastala chyba při zpracování odpovědi, vytiskne chybovou zprávu a zavolá zpětné volání pro zpracování chyby.
            String error = "Error in getLiveFootball: " + e.toString();
            System.out.println(error);
            callback.onError(error);
        }
    }

    /**
     * Konstruktor pro vytvoření nové instance tohoto objektu.
     *
     * @param mainDataCallback Zpětné volání pro zpracování výsledků.
     */
    public LiveFootballListener(@NonNull MatchCallback mainDataCallback) {
        this.mainDataCallback = mainDataCallback;
    }

}
