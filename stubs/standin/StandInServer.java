package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server (not the real backend) for every backend the app fetches from or posts to.
 * GET answers the body last POSTed under the path, else the file stored under the path in its data
 * folder (stubs/standin/data); POST stores the body under the path. It listens on this machine only.
 * The app finds it through common.Backend.baseUrl.
 * Start: mvn -q compile exec:java -Dexec.mainClass=standin.StandInServer [-Dstandin.port=PORT]
 */
public final class StandInServer {

    public static final File DATA = new File("stubs/standin/data");

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, byte[]> posted = new ConcurrentHashMap<>();
    private final Set<String> answered = ConcurrentHashMap.newKeySet();

    private StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0: any free one) answering from the data folder. */
    public static StandInServer start(int port, File dataDir) throws IOException {
        return new StandInServer(port, dataDir);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The body last POSTed under the path, or null. */
    public byte[] stored(String path) {
        return posted.get(path.startsWith("/") ? path : "/" + path);
    }

    /** Whether it has answered a request under the path (its whole answer sent). */
    public boolean answered(String path) {
        return answered.contains(path.startsWith("/") ? path : "/" + path);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int code = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            posted.put(path, exchange.getRequestBody().readAllBytes());
            body = new byte[0];
        } else {
            body = posted.get(path);
            File file = new File(dataDir, path);
            if (body == null && file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
                body = Files.readAllBytes(file.toPath());
            }
            if (body == null) {
                code = 404;
                body = new byte[0];
            }
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        answered.add(path);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(Integer.getInteger("standin.port", 8089), DATA);
        System.out.println("stand-in server at " + server.url() + " serving " + DATA.getAbsolutePath());
    }
}
