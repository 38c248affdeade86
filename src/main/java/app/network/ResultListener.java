/*
 * Callback for a fetch, which receives either an error message or the JSON array result.
 */
package app.network;

import org.json.JSONArray;

public interface ResultListener {

    void onError(String message);

    void onSuccess(JSONArray result);
}
