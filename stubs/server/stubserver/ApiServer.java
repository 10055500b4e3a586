/*
 * Stand-in for the app's web API server, which can't be had here (see README). It is not the real
 * server: a small HTTP server on 127.0.0.1 that answers the app's requests
 * ({apiUrl}{module}/{action}.html?sign=..., form POST or multipart, JSON reply
 * {"code":..,"message":..,"data":..}, code 0 on success as the app reads it) from an in-memory Store seeded from data.json beside it.
 * The actions live in the *Actions classes of this package, one class a group of modules; the pages
 * of the app's own site (ApiClient.siteUrl) that its web views load, in SitePages.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class ApiServer {

    /** One action of the API: computes the reply's data from the request and the store. */
    public interface Action {
        Object handle(Request request) throws ApiError;
    }

    static final Logger LOG = Logger.getLogger("stubserver");

    /** The token and app version that the app signs with (ApiClient.signToken, the manifest's versionCode). */
    public static final String SIGN_TOKEN = "YOUR_SIGN_TOKEN";
    public static final String APP_VERSION_CODE = "1";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Action> actions = new HashMap<>();
    private final HttpServer http;
    public final Store store;

    private ApiServer(int port) throws IOException {
        store = Store.seeded();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::serveApi);
        http.createContext("/files/", this::serveFile);
        http.createContext("/m/index/", this::servePage);
        http.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-api");
            thread.setDaemon(true);
            return thread;
        }));
        UserActions.register(this);
        PaperActions.register(this);
        SchoolActions.register(this);
        ShopActions.register(this);
        ContentActions.register(this);
    }

    /** Starts a server on 127.0.0.1 at the given port (0: any free one). */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        LOG.info("API stand-in at " + server.apiUrl());
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The value for ApiClient.apiUrl. */
    public String apiUrl() {
        return baseUrl() + "api/";
    }

    public String baseUrl() {
        return siteUrl() + "/";
    }

    /** The value for ApiClient.siteUrl, the app's own site (SitePages). */
    public String siteUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    void on(String module, String action, Action handler) {
        actions.put(module + "/" + action, handler);
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            Request request = Request.parse(exchange, this);
            Action action = actions.get(request.module + "/" + request.action);
            if (action == null) {
                throw new ApiError(404, "no such action: " + request.module + "/" + request.action);
            }
            request.checkSign(SIGN_TOKEN, APP_VERSION_CODE);
            Object data;
            synchronized (store) {
                data = action.handle(request);
            }
            reply.addProperty("code", 0);
            reply.addProperty("message", "success");
            reply.add("data", gson.toJsonTree(data));
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("message", e.getMessage());
            reply.add("data", null);
        } catch (RuntimeException e) {
            LOG.warning("action failed: " + e);
            reply.addProperty("code", 500);
            reply.addProperty("message", String.valueOf(e));
            reply.add("data", null);
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** GET of an uploaded or seeded file: /files/{name}. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] body;
        synchronized (store) {
            body = store.files.get(name);
        }
        if (body == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/octet-stream", body);
        }
    }

    /** GET of a page of the app's site: /m/index/{page}?{query}. */
    private void servePage(HttpExchange exchange) throws IOException {
        String html;
        synchronized (store) {
            html = SitePages.page(store, exchange.getRequestURI().getPath().substring("/m/index/".length()),
                    Request.decodeForm(exchange.getRequestURI().getRawQuery()));
        }
        if (html == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in on its own: ApiServer [port]. */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiClient.apiUrl = " + server.apiUrl());
        System.out.println("ApiClient.siteUrl = " + server.siteUrl());
    }
}
