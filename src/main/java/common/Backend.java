/*
 * Sends plain HTTP requests to the backend at baseUrl: get reads the whole response body as UTF-8
 * text, and post writes a byte body and throws IOException on any status of 300 or above. Both
 * methods build their connection through open, which joins baseUrl and the path and sets 5-second
 * connect and read timeouts. Both disconnect in finally, whether the exchange succeeds or throws.
 */
package common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The one place the clients of the backend find it: GET a path, POST a body to a path.
 */
public final class Backend {

    /** The backend's address: this machine's stand-in server unless the backend.url property says otherwise. */
    public static volatile String baseUrl = System.getProperty("backend.url", "http://127.0.0.1:8089/");

    public static String get(String path) throws IOException {
        HttpURLConnection connection = open(path);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the body in 8 KB chunks until read returns -1, so a body of any length is
            // read in full before it is decoded.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    public static void post(String path, byte[] body) throws IOException {
        HttpURLConnection connection = open(path);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() >= 300) {
                throw new IOException("POST " + path + ": " + connection.getResponseCode());
            }
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String path) throws IOException {
        // Only one leading slash is stripped, so if baseUrl ends in '/' then both 'logs' and
        // '/logs' resolve to the same URL. baseUrl is read on each call, so a change to it applies
        // from the next request.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path.replaceFirst("^/", "")).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        return connection;
    }
}
