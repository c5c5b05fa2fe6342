// Replacement server for the app's backend, which is not to be had: HTTPS on localhost, serving the API of notes/api.md from StubData.
package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves, under /common/services/REST, ServiceCountry.php, ServiceSearch.php, ServiceZone.php,
 * ServiceSpot.php, ServiceUser.php and ServiceAccount.php (?method=...&format=json), the uploaded
 * pictures under /media/n.jpg and the About page under /about.
 * System properties: server.keystore (PKCS12, required), server.keystore.password (changeit),
 * server.data (stubs/server/data.json), server.config (src/main/assets/api_configuration.json, the
 * app's configuration: API credentials and option lists).
 */
public final class StubServer {

    static final String REST = "/common/services/REST/";
    private static final Pattern SERVICE = Pattern.compile("(Service[A-Za-z]+)\\.php");
    private static final Pattern MEDIA = Pattern.compile("/media/(\\d+)\\.jpg");

    private final HttpsServer server;
    private final ExecutorService executor;
    private volatile StubData data;
    private volatile StubServices services;

    private StubServer(HttpsServer server, ExecutorService executor, StubData data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
        this.services = new StubServices(data);
    }

    /** Starts on the port (0 = any free one) with the keystore named by system property server.keystore. */
    public static StubServer start(int port) {
        return start(port, System.getProperty("server.keystore"));
    }

    public static StubServer start(int port, String keystore) {
        if (keystore == null) {
            throw new IllegalStateException("No keystore: set the system property server.keystore");
        }
        try {
            StubData data = load();
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore,
                    System.getProperty("server.keystore.password", "changeit").toCharArray())));
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            https.setExecutor(executor);
            StubServer stub = new StubServer(https, executor, data);
            https.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    stub.handle(exchange);
                }
            });
            https.start();
            return stub;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("The stub server did not start: " + e, e);
        }
    }

    private static SSLContext sslContext(String keystore, char[] password) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        // Sets up the JDK's TLS tables now, before a security provider added later in the same JVM
        // (Robolectric's Conscrypt) can be asked for curves it does not know.
        context.createSSLEngine();
        return context;
    }

    private static StubData load() throws IOException {
        return StubData.load(new File(System.getProperty("server.data", "stubs/server/data.json")),
                new File(System.getProperty("server.config", "src/main/assets/api_configuration.json")));
    }

    /** Forgets every write: the data is read again from its file. */
    public synchronized void reset() throws IOException {
        data = load();
        services = new StubServices(data);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "localhost:<port>", the server name the app is to be pointed at. */
    public String hostAndPort() {
        return "localhost:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Starts on the port given as argument (none = any free port) and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server on https://" + stub.hostAndPort() + REST);
        Thread.currentThread().join();
    }

    /* requests */

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher service = SERVICE.matcher(path.startsWith(REST) ? path.substring(REST.length()) : "");
            Matcher media = MEDIA.matcher(path);
            if (service.matches()) {
                api(exchange, service.group(1));
            } else if (media.matches()) {
                media(exchange, Integer.parseInt(media.group(1)));
            } else if (path.equals("/about")) {
                about(exchange);
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found: " + path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", "Server error: " + e);
        } finally {
            exchange.close();
        }
    }

    /** The envelope of notes/api.md section 3: {"WD<service>": {"status", "<method>": {"status", "response"}}}. */
    private void api(HttpExchange exchange, String service) throws IOException {
        StubRequest request = StubRequest.parse(exchange);
        String method = request.param("method");
        StubServices.Reply reply;
        synchronized (data) {
            reply = services.call(service, method, request, "https://" + hostAndPort());
            if (reply == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Unknown service: " + service);
                return;
            }
        }
        ObjectNode envelope = data.mapper.createObjectNode();
        ObjectNode root = envelope.putObject("WD" + service);
        root.put("status", "ok");
        ObjectNode node = root.putObject(method);
        node.put("status", reply.ok ? "ok" : "failed");
        node.set("response", reply.response);
        send(exchange, 200, "application/json; charset=utf-8", data.mapper.writeValueAsString(envelope));
    }

    private void media(HttpExchange exchange, int id) throws IOException {
        StubData.Picture picture;
        synchronized (data) {
            picture = id >= 1 && id <= data.pictures.size() ? data.pictures.get(id - 1) : null;
        }
        if (picture == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "No picture " + id);
        } else {
            send(exchange, 200, picture.contentType, picture.bytes);
        }
    }

    /** The page of the app's About screen: mobile_about + "&version=<v>&WD_LNG=<language>". */
    private void about(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int spots, countries;
        synchronized (data) {
            spots = data.spots.size();
            countries = data.countries.size();
        }
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>About</title></head><body>\n"
                + "<h1>About</h1>\n"
                + "<p>A surf spot atlas and log book: " + spots + " spots in " + countries + " countries.</p>\n"
                + "<p>Version: <span id=\"version\">" + escape(query.getOrDefault("version", "")) + "</span></p>\n"
                + "<p>Language: <span id=\"language\">" + escape(query.getOrDefault("WD_LNG", "")) + "</span></p>\n"
                + "</body></html>\n";
        send(exchange, 200, "text/html; charset=utf-8", html);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
