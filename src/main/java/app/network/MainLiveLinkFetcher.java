/*
 * Posts a JSON body naming a collection and a football id to a live-link endpoint through a Volley
 * queue that each fetcher creates for itself. Wrapper listeners route the response or the error to
 * a ResultListener.
 */
package app.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainLiveLinkFetcher {

    public final RequestQueue requestQueue;

    public MainLiveLinkFetcher(Context context) {
        this.requestQueue = Volley.newRequestQueue(context);
    }

    public final void fetchLiveLink(String footballId, String collection, final ResultListener callback) {
        AppCheckJsonRequestTwo request;
        JSONObject postData = new JSONObject();
        try {
            postData.put("collection", collection);
            postData.put("footballId", footballId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        request = new AppCheckJsonRequestTwo(Request.Method.POST, "https://livelinks.example/publish/service/api/mainLiveLink", postData, new LiveLinkListener(callback), new LiveLinkErrorListener(callback));
        requestQueue.add(request);
    }
}
