/*
 * Wraps the JDK's built-in HttpServer, or HttpsServer, bound to the loopback address. A single
 * root context sends every request to handle. Tests fill pages before the app makes its request
 * and read lastBody afterwards. close stops the server without waiting. ConcurrentHashMap and
 * volatile make writes from the test thread and the server's handler threads visible to each
 * other.
 */
package brarivo.centra.com.brarivo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A local HTTP(S) server for tests: answers each path (with its query) from a map, 404 otherwise,
 * and keeps the body of the last request. Hosts named by the code map to 127.0.0.1 through
 * src/test/resources/hosts; https uses src/test/resources/test-keystore.jks, which the test JVM trusts.
 */
public class TestServer implements AutoCloseable {
    /**
     * Keys are raw, still-encoded paths, optionally followed by "?" and the raw query.
     */
    public final Map<String, String> pages = new ConcurrentHashMap<>();
    /**
     * Overwritten on every request, including requests answered with 404, so it holds only the
     * most recent body.
     */
    public volatile String lastBody;
    private final HttpServer server;

    /** port 0 picks a free port. */
    public TestServer(int port, boolean https) throws Exception {
        // For https, the key store supplies the server's key and certificate. Passing null trust
        // managers and a null random source to init selects the JVM defaults.
        if (https) {
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream("src/test/resources/test-keystore.jks")) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server = s;
        } else {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        }
        // A context at "/" matches every path, so this one handler answers all requests.
        server.createContext("/", this::handle);
        // The server is started before the constructor returns, so url() can be used at once.
        server.start();
    }

    public TestServer() throws Exception {
        this(0, false);
    }

    /** The base url, e.g. http://127.0.0.1:1234/ */
    public String url() {
        // The port is read from the bound address, so when 0 was asked for, this is the free port
        // actually chosen.
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The whole request body is read before the lookup, so a POST's form data is kept even when
     * the path has no page.
     */
    private void handle(HttpExchange ex) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(body);
        lastBody = body.toString("UTF-8");
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        // The exact path with its query is tried first, then the path alone. For example,
        // "/hukamnama?x=1" falls back to the "/hukamnama" entry when no entry has that query.
        String page = pages.get(query == null ? path : path + "?" + query);
        if (page == null) {
            page = pages.get(path);
        }
        byte[] out = (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8);
        // The length is the exact byte count of the UTF-8 body, so the response is sent with a
        // fixed Content-Length rather than chunked.
        ex.sendResponseHeaders(page == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @Override
    public void close() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
