/*
 * Thin Volley StringRequest subclass that delivers the raw response body to the listener as text.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class StringApiRequest extends StringRequest {
    /**
     * Passes all arguments unchanged to StringRequest, adding no headers or body.
     */
    public StringApiRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
