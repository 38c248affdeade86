package app.network;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.channel.SocoLinkResponseHandler;

/**
 * Error side for SocoLinkResponseHandler requests. The handler is set once at construction, and
 * onError is called before the log line.
 */
public final class DataObjectErrorListener implements Response.ErrorListener{
    /**
     * Zpracuje odpověď na chybu.
     *
     * @param error Chyba, která nastala při volání API.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // Získá chybu jako řetězec.
        String msg = error.toString();

        // Získá instanci callbacku.
        final SocoLinkResponseHandler callback = dataErrorCallback;

        // Zavolá callback s chybou.
        callback.onError(msg);

        // Vypíše chybu do konzole.
        System.out.println("Error api response-"+error);
    }
    public DataObjectErrorListener(@NonNull SocoLinkResponseHandler dataErrorCallback) {
        this.dataErrorCallback = dataErrorCallback;
    }

    private @NonNull final SocoLinkResponseHandler dataErrorCallback;
}
