package playon.app.org.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * Test side of the content-servers stand-in (stubs/server): starts it on the data folder named by
 * the system property "data" (the sample data by default), sends the app's https URLs to it, and
 * runs the main looper while Volley's threads and the stand-in work.
 */
public final class StandIn {

    /** System property naming the data folder. */
    public static final String DATA = "data";
    /** System property holding the running stand-in's port; the URL handler reads it anew each time. */
    private static final String PORT = "standin.port";
    private static final long STEP = 40;

    private static ContentServer server;
    private static File serverData;

    private StandIn() {
    }

    /** Starts the stand-in on the data folder of the property "data" and points https URLs at it. */
    public static ContentServer start() throws IOException {
        return start(new File(System.getProperty(DATA, "stubs/server/data")));
    }

    /**
     * Starts the stand-in on the given data folder, once per sandbox and folder (one on another
     * folder is stopped first), and points https URLs at it.
     */
    public static synchronized ContentServer start(File data) throws IOException {
        if (server != null && !data.equals(serverData)) {
            server.stop();
            server = null;
        }
        if (server == null) {
            server = new ContentServer(data);
            serverData = data;
            System.setProperty(PORT, Integer.toString(server.port()));
            try {
                URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Redirect() : null);
            } catch (Error alreadySet) {
                // The factory can be set once per JVM: an earlier sandbox's factory reads PORT too.
            }
        }
        return server;
    }

    /**
     * Runs the main looper, its clock following real time, until done holds or timeoutMillis pass.
     * Returns done's last value.
     */
    public static boolean runUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        for (long waited = 0; waited < timeoutMillis; waited += STEP) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(STEP);
        }
        return done.getAsBoolean();
    }

    /** Runs the main looper until the stand-in has had no request for a second, at most timeoutMillis. */
    public static void settle(long timeoutMillis) throws InterruptedException {
        // {request count last seen, quiet steps since it changed}
        final int[] seen = {-1, 0};
        runUntil(() -> {
            int count = server.requestCount();
            seen[1] = server.busy() || count != seen[0] ? 0 : seen[1] + 1;
            seen[0] = count;
            return seen[1] * STEP >= 1000;
        }, timeoutMillis);
    }

    /** Sends https://host/path to http://127.0.0.1:port/host/path. */
    private static final class Redirect extends URLStreamHandler {

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            return target(url).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
            return target(url).openConnection(Proxy.NO_PROXY);
        }

        @Override
        protected int getDefaultPort() {
            return 443;
        }

        /** No name look-ups for the made-up hosts (URL.equals and hashCode ask for them). */
        @Override
        protected InetAddress getHostAddress(URL url) {
            return null;
        }

        private static URL target(URL url) throws MalformedURLException {
            return new URL("http", "127.0.0.1", Integer.parseInt(System.getProperty(PORT)), "/" + url.getHost() + url.getFile());
        }
    }
}
