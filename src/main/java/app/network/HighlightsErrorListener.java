package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.fragments.HighlightCallback;

public final class HighlightsErrorListener implements Response.ErrorListener {
    /**
     * Metoda, která je volána při selhání API požadavku.
     *
     * @param error Chyba, která způsobila selhání požadavku.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // Získá chybovou zprávu.
        String errorMessage = error.toString();

        // Získá instanci zpětného volání.
        HighlightCallback errorCallback = this.highlightErrorCallback;

        // Předá chybovou zprávu zpětnému volání.
        errorCallback.onError(errorMessage);

        // Vypíše chybovou zprávu do konzole.
        System.out.println("Error api response-"+error);
    }

    public HighlightsErrorListener(@NonNull HighlightCallback highlightErrorCallback) {
        this.highlightErrorCallback = highlightErrorCallback;
    }

    private @NonNull final HighlightCallback highlightErrorCallback;
}
