package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.channel.ConfigResponseHandler;

/**
 * Error side for ConfigResponseHandler requests. The handler is notified first, and the error is
 * logged afterwards.
 */
public final class ApiErrorListener implements Response.ErrorListener {
    @NonNull
    public final ConfigResponseHandler apiErrorCallback;

    /**
     * Zpracuje chyby z API
     *
     * @param volleyError Chyba z API
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Získá chybovou zprávu z API
        String errorContent = volleyError.toString();
        // Získá zpětné volání
        ConfigResponseHandler callback = this.apiErrorCallback;
        // Předá chybovou zprávu zpětnému volání
        callback.onError(errorContent);
        // Vypíše chybovou zprávu do konzole
        System.out.println("Error api response-" + volleyError);
    }
    /**
     * The handler is fixed at construction and is never replaced afterwards.
     */
    public ApiErrorListener(@NonNull ConfigResponseHandler apiErrorCallback) {
        this.apiErrorCallback = apiErrorCallback;
    }

}
