package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's content servers, on 127.0.0.1 and a free port. A request for
 * https://host/path arrives as /host/path and is answered from the data folder's file host/path
 * ("index.html" for a path ending in "/", "?query" appended when there is one, ".json" tried
 * when the plain name is missing). Computed from that file and the request: the channel list
 * (filtered by category, at most limit), the encrypted live links, and the JSONP wrapping of the
 * schedule hosts.
 */
public final class ContentServer {

    /** Public half (Base64 X.509) of the key pair whose private half RsaDecryptor holds. */
    static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlwDx1KJXQ9HL0eDDyzcZBqqE87nOQ35E3QnuQicMB13wINEPJzwW2fZKpNNZjvw4xS48PDgGS7URxyEQfCk5/muUN6LRKvAUu29ntCyu+g71iEDKh+c+0rlbQOJ091yJ2keZrjyW6cPtkwtC6FcRhrLDJ7/v79E1xbL/1z/WtMkN8tG/tdcqYocix1dWNLHmCTri11+WMDm4x3AdNPZ2vzXGZ16AymCezyodQ+Un9RDTD9bHXkJVsx1XpWdc4CYSe0tliuQQyPzupbCWePlTfxDFtS6E+4ruCCMPbqD8XWEhH3XE+tNmbhkX14G+Z/ylgSUsGzvSdvLZj17+871upQIDAQAB";

    /** Hosts whose .json answers are JSONP: cb(...). */
    static final List<String> JSONP_HOSTS = Arrays.asList("json.vnres.co", "json.yyzb456.top");

    private final File data;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger started = new AtomicInteger();
    private final AtomicInteger finished = new AtomicInteger();

    public ContentServer(File data) throws IOException {
        this.data = data;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.http.createContext("/", this::handle);
        this.http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "content-server");
            thread.setDaemon(true);
            return thread;
        }));
        this.http.start();
        System.out.println("[server] data " + data.getAbsolutePath() + " on 127.0.0.1:" + port());
    }

    public int port() {
        return this.http.getAddress().getPort();
    }

    /** Number of requests received so far. */
    public int requestCount() {
        return this.started.get();
    }

    /** Whether a request is being answered now. */
    public boolean busy() {
        return this.started.get() != this.finished.get();
    }

    public void stop() {
        this.http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        this.started.incrementAndGet();
        try {
            String[] parts = exchange.getRequestURI().getRawPath().split("/", 3);
            String host = parts.length > 1 ? parts[1] : "";
            String path = "/" + (parts.length > 2 ? parts[2] : "");
            String query = exchange.getRequestURI().getRawQuery();
            StringBuilder log = new StringBuilder("[server] ").append(exchange.getRequestMethod())
                    .append(" https://").append(host).append(path).append(query == null ? "" : "?" + query);
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                log.append("\n    ").append(header.getKey()).append(": ").append(String.join(", ", header.getValue()));
            }
            System.out.println(log);
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);

            File file = new File(this.data, host + path + (path.endsWith("/") ? "index.html" : "") + (query == null ? "" : "?" + query));
            if (!file.isFile() && query == null && !file.getName().contains(".")) {
                file = new File(file.getPath() + ".json");
            }
            if (!file.isFile() || !file.getCanonicalPath().startsWith(this.data.getCanonicalPath() + File.separator)) {
                respond(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = contentType(file.getName().replaceAll("\\?.*", ""));
            if (path.endsWith("/api/channels")) {
                respond(exchange, 200, type, channels(new JSONObject(text(file)), new JSONObject(body)).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/api/mainLiveLink")) {
                respond(exchange, 200, type, liveLinks(new JSONObject(text(file)), new JSONObject(body)).getBytes(StandardCharsets.UTF_8));
            } else if (JSONP_HOSTS.contains(host) && path.endsWith(".json")) {
                respond(exchange, 200, "application/javascript; charset=utf-8", ("cb(" + text(file).trim() + ")").getBytes(StandardCharsets.UTF_8));
            } else {
                respond(exchange, 200, type, Files.readAllBytes(file.toPath()));
            }
        } catch (JSONException | GeneralSecurityException | RuntimeException e) {
            e.printStackTrace();
            respond(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
            this.finished.incrementAndGet();
        }
    }

    /** {"channels":[...]}: the entries whose data.catagory holds the request's category, at most limit. */
    private String channels(JSONObject all, JSONObject request) throws JSONException {
        String category = request.optString("category");
        int limit = request.optInt("limit", Integer.MAX_VALUE);
        JSONArray channels = all.getJSONArray("channels");
        JSONArray result = new JSONArray();
        for (int i = 0; i < channels.length() && result.length() < limit; i++) {
            JSONObject channel = channels.getJSONObject(i);
            JSONArray categories = channel.getJSONObject("data").getJSONArray("catagory");
            for (int j = 0; j < categories.length(); j++) {
                if (categories.getString(j).equals(category)) {
                    result.put(channel);
                    break;
                }
            }
        }
        return new JSONObject().put("channels", result).toString();
    }

    /**
     * {"Data","Key","iv"}: {"LiveLink":[...]} of the request's collection and footballId (empty when
     * there are none), AES/CBC/PKCS5 with a fresh key and iv; the key RSA/ECB/PKCS1 with the public key.
     */
    private String liveLinks(JSONObject all, JSONObject request) throws JSONException, GeneralSecurityException {
        JSONObject collection = all.optJSONObject(request.optString("collection"));
        JSONArray links = collection == null ? null : collection.optJSONArray(request.optString("footballId"));
        String plain = new JSONObject().put("LiveLink", links == null ? new JSONArray() : links).toString();

        byte[] key = new byte[32];
        byte[] iv = new byte[16];
        this.random.nextBytes(key);
        this.random.nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY))));
        Base64.Encoder base64 = Base64.getEncoder();
        return new JSONObject()
                .put("Data", base64.encodeToString(aes.doFinal(plain.getBytes(StandardCharsets.UTF_8))))
                .put("Key", base64.encodeToString(rsa.doFinal(key)))
                .put("iv", base64.encodeToString(iv))
                .toString();
    }

    private static String contentType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "json":
                return "application/json; charset=utf-8";
            case "html":
                return "text/html; charset=utf-8";
            case "m3u8":
                return "application/vnd.apple.mpegurl";
            case "ts":
                return "video/mp2t";
            case "png":
                return "image/png";
            default:
                return "application/octet-stream";
        }
    }

    private static void respond(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String text(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
