package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fragments.HighlightCallback;

public final class HighlightsListener implements Response.Listener {
    public final HighlightCallback highlightCallback;
    /**
     * Zpracuje odpověď na požadavek.
     *
     * @param response Odpověď na požadavek.
     */
    @Override
    public final void onResponse(Object response) {
        // Získá odpověď na požadavek.
        JSONObject responseObj = (JSONObject) response;

        // Získá zpětné volání.
        HighlightCallback highlightCallback = this.highlightCallback;

        try {
            // Získá pole "highlightData" z odpovědi na požadavek.
            final JSONArray highlightData = responseObj.getJSONArray("highlightData");

            // Předá pole "highlightData" zpětnému volání.
            highlightCallback.onSuccess(highlightData);
        } catch (JSONException e) {
            // Získá chybovou zprávu.
            String errorMessage = "Error in getHighlights: " + e.toString();

            // Vypíše chybovou zprávu do konzole.
            System.out.println(errorMessage);

            // Předá chybovou zprávu zpětnému volání.
            highlightCallback.onError(errorMessage);
        }
    }
    /**
     * Konstruktor pro vytvoření nového objektu HighlightsListener.
     *
     * @param highlightCallback Zpětné volání pro zpracování výsledků.
     */
    public HighlightsListener(@NonNull HighlightCallback highlightCallback) {
        this.highlightCallback = highlightCallback;
    }
}
