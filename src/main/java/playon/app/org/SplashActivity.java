/*
 * Launcher screen that shows the splash layout and posts the update check; what follows depends on
 * how ConfigResponseHandler handles the answer.
 */
package playon.app.org;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;

import org.json.JSONObject;

import app.channel.ConfigResponseHandler;
import app.network.AppCheckJsonRequest;
import app.network.UpdateErrorListener;
import app.network.UpdateListener;

/**
 * The launcher. Asks the update list; ConfigResponseHandler goes on from its answer.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // The handler is built first because it owns the queue the request goes on, and both
        // listeners wrap it. The body is an empty JSON object.
        ConfigResponseHandler handler = new ConfigResponseHandler(this);
        AppCheckJsonRequest request = new AppCheckJsonRequest(Request.Method.POST, "https://streams.example/publish/app/api/update", new JSONObject(), new UpdateListener(handler), new UpdateErrorListener(handler));
        handler.requestQueue.add(request);
    }
}
