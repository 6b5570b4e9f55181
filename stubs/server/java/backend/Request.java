/*
 * Builds a request from an HttpExchange with the path stripped of leading slashes and the query
 * parameters first. Parameters from the body then overwrite any with the same name: the primitive
 * members of a JSON object, or the pairs of a form-encoded body. The raw body bytes are kept as
 * well. get treats an empty value as absent, and getInt truncates decimals and falls back on text
 * it cannot parse.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request: its path (no leading slash) and its parameters from the query, a form body or a JSON body. */
public class Request {
    public final String method;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final Headers headers;
    /** The raw body (a multipart upload's bytes). */
    public byte[] body;

    private Request(String method, String path, Headers headers) {
        this.method = method;
        this.path = path;
        this.headers = headers;
    }

    static Request parse(HttpExchange exchange) throws IOException {
        // From the request line's text: getPath() reads the "api" of "//api/Shop/slideShow" as a host.
        String path = URI.create(exchange.getRequestURI().toString().replaceFirst("^/+", "/")).getPath().replaceAll("^/+", "");
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestHeaders());
        request.form(exchange.getRequestURI().getRawQuery());
        request.body = read(exchange.getRequestBody());
        String body = new String(request.body, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !body.trim().isEmpty()) {
            JsonObject json = new JsonParser().parse(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    request.params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            request.form(body);
        }
        return request;
    }

    private void form(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The named parameter, null when absent or empty. */
    public String get(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    public String get(String name, String fallback) {
        String value = get(name);
        return value == null ? fallback : value;
    }

    public int getInt(String name, int fallback) {
        String value = get(name);
        try {
            return value == null ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The caller's token: the token parameter, a token header, or an Authorization header's last word. */
    public String token() {
        String token = get("token");
        if (token == null) {
            token = headers.getFirst("token");
        }
        String auth = headers.getFirst("Authorization");
        if (token == null && auth != null) {
            token = auth.substring(auth.lastIndexOf(' ') + 1);
        }
        return token;
    }
}
