package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.fragments.YyzbResponseListener;

/**
 * Passes the Volley error text to the callback first and only then logs it, so a callback that
 * throws skips the log line.
 */
public final class ErrorLogListener implements Response.ErrorListener {
    @NonNull
    public final YyzbResponseListener highlightCallbackError;

    public ErrorLogListener(@NonNull YyzbResponseListener highlightCallbackError) {
        this.highlightCallbackError = highlightCallbackError;
    }

    /**
     * Zpracuje chybovou odpověď API.
     *
     * @param volleyError Chyba, která nastala při volání API.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Získá obsah chyby.
        String content = volleyError.toString();

        // Předá obsah chyby callbacku.
        highlightCallbackError.onError(content);

        // Vytiskne obsah chyby do konzole.
        System.out.println("Error api response-" + volleyError);
    }
}
