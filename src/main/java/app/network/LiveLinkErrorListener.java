package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passes the Volley error text to the ResultListener. Unlike the other error listeners, it prints
 * nothing to stdout.
 */
public final class LiveLinkErrorListener implements Response.ErrorListener {
    public final ResultListener liveLinkErrorCallback;
    /**
     * Zpracuje chybu
     *
     * @param volleyError Chyba, která nastala při zpracování
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Získá zpětné volání pro chybu
        ResultListener callback = this.liveLinkErrorCallback;

        // Získá obsah chyby
        String errorContent = volleyError.toString();

        // Zpracuje chybu
        callback.onError(errorContent);
    }
    /**
     * Vytvoří instanci listeneru pro chybu
     *
     * @param liveLinkErrorCallback Zpětné volání, kterému bude předána chyba
     */
    public LiveLinkErrorListener(@NonNull ResultListener liveLinkErrorCallback) {
        this.liveLinkErrorCallback = liveLinkErrorCallback;
    }

}
