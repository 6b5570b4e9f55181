// Stand-in for the app's backend (live.example, api.store.example, api-server.example ...): an HTTP server on 127.0.0.1 answering from in-memory state seeded from stubs/server/seed*.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

public class Server {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A handler for the signed-in user. */
    public interface Mine {
        Object handle(JsonObject me, Request request) throws Exception;
    }

    /** Runs the handler for the token's user; an unknown token gets the expired answer. */
    static Handler mine(State st, Supplier<JsonObject> expired, Mine handler) {
        return r -> {
            JsonObject me = st.userByToken(r.token());
            return me == null ? expired.get() : handler.handle(me, r);
        };
    }

    /** An answer with its own HTTP status and one header. */
    public static class Answer {
        final int status;
        final String header;
        final String value;
        final Object body;

        public Answer(int status, String header, String value, Object body) {
            this.status = status;
            this.header = header;
            this.value = value;
            this.body = body;
        }
    }

    public final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    public Server(State state) {
        this.state = state;
        AccountHandlers.register(this);
        LiveHandlers.register(this);
        ShopHandlers.register(this);
        MeHandlers.register(this);
        GroupBuyHandlers.register(this);
        BindHandlers.register(this);
        WalletHandlers.register(this);
        HomeHandlers.register(this);
        RoomHandlers.register(this);
        SnatchHandlers.register(this);
        VideoHandlers.register(this);
        OrderHandlers.register(this);
        VoteHandlers.register(this);
    }

    /** Paths are matched without the leading slash and without regard to case. */
    public void route(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    public Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            Request request = Request.parse(exchange);
            Handler handler = routes.get(request.path.toLowerCase(Locale.ROOT));
            int slash = request.path.lastIndexOf('/');
            if (handler == null && slash > 0) {
                handler = routes.get(request.path.substring(0, slash).toLowerCase(Locale.ROOT));
                request.params.put("pathId", request.path.substring(slash + 1));
            }
            if (handler == null) {
                status = 404;
                answer = Reply.fail(404, "no handler for " + request.path);
            } else {
                synchronized (state) {
                    answer = handler.handle(request);
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = Reply.fail(500, String.valueOf(e));
        }
        if (answer instanceof Answer) {
            Answer a = (Answer) answer;
            status = a.status;
            exchange.getResponseHeaders().set(a.header, a.value);
            answer = a.body;
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** For tests: a server with fresh seeded state on a free port, and backend.url pointing at it. */
    public static Server startLocal() throws IOException {
        Server server = new Server(State.seeded()).start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /** mvn -q test-compile exec:java@server [-Dexec.args=PORT] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Server server = new Server(State.seeded()).start(port);
        System.out.println("stand-in backend on http://127.0.0.1:" + server.port() + "/");
    }
}
