package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.channel.ConfigResponseHandler;

/**
 * Error side for ConfigResponseHandler requests. The handler is notified before the log line, so a
 * handler that throws skips the log.
 */
public final class UpdateErrorListener implements Response.ErrorListener {
    @NonNull
    public final ConfigResponseHandler updateErrorCallback;

    /**
     * Základní konstruktor pro vytvoření nového objektu
     *
     * @param updateErrorCallback [@NonNull ConfigResponseHandler] Výstupní funkce pro získání výsledků
     */
    public UpdateErrorListener(@NonNull ConfigResponseHandler updateErrorCallback) {
        // The handler is fixed at construction and is never replaced afterwards.
        this.updateErrorCallback = updateErrorCallback;
    }

    /**
     * Zpracuje chybu z požadavku
     *
     * @param error Chybová zpráva
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // Získá chybovou zprávu
        String errorCode = error.toString();

        // Získá objekt, který bude použit pro zpracování výsledků
        ConfigResponseHandler callback = this.updateErrorCallback;

        // Zpracuje chybu
        callback.onError(errorCode);

        // Vypíše chybu do konzole
        System.out.println("Error api response-" + error);
    }
}
