package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The server's data: tables of JSON rows seeded from the seed*.json files, the tokens issued and the captchas sent. */
public class State {
    public static final Path SEEDS = Paths.get("stubs", "server");

    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** token -> user id */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** phone -> the last captcha sent to it */
    public final Map<String, String> captchas = new HashMap<>();
    private final Random random = new Random();

    /** Each area's rows sit in a seed file of its own; tables of one name join. */
    public static State seeded() throws IOException {
        State state = new State();
        try (DirectoryStream<Path> seeds = Files.newDirectoryStream(SEEDS, "seed*.json")) {
            for (Path seed : seeds) {
                state.load(seed);
            }
        }
        return state;
    }

    public void load(Path seed) throws IOException {
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : root.entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                table(table.getKey()).add(row.getAsJsonObject());
            }
        }
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> select(String table, Predicate<JsonObject> filter) {
        return table(table).stream().filter(filter).collect(Collectors.toList());
    }

    /** The first row whose field, read as text, equals value. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (value != null && row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** Stores the row under the next free id and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        int id = 0;
        for (JsonObject existing : table(table)) {
            id = Math.max(id, existing.get("id").getAsInt());
        }
        row.addProperty("id", id + 1);
        table(table).add(row);
        return row;
    }

    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    /** The user a token was issued to, null for a token never issued or revoked. */
    public synchronized JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** Accounts are kept by national number: a China country code (86) before an 11-digit number is dropped. */
    public static String phone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.length() == 13 && digits.startsWith("86") ? digits.substring(2) : digits;
    }

    public synchronized String sendCaptcha(String phone) {
        String captcha = String.format("%06d", random.nextInt(1000000));
        captchas.put(phone(phone), captcha);
        return captcha;
    }

    public synchronized boolean captchaMatches(String phone, String captcha) {
        return captcha != null && captcha.equals(captchas.get(phone(phone)));
    }

    /** Checks the captcha and, when it matches, uses it up. */
    public synchronized boolean takeCaptcha(String phone, String captcha) {
        return captchaMatches(phone, captcha) && captchas.remove(phone(phone)) != null;
    }

    /** A page (1-based) of the rows: {page, pageCount, total, list}. */
    public static JsonObject page(List<? extends JsonElement> rows, int page, int size) {
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            list.add(rows.get(i));
        }
        result.addProperty("page", page);
        result.addProperty("pageCount", size <= 0 ? 0 : (rows.size() + size - 1) / size);
        result.addProperty("total", rows.size());
        result.add("list", list);
        return result;
    }

    public static JsonObject copy(JsonObject row) {
        return Server.GSON.fromJson(row, JsonObject.class);
    }

    /** The user's public profile (user_id, nickname, avatar); empty for an unknown user. */
    public synchronized JsonObject profile(String userId) {
        JsonObject user = find("users", "id", userId);
        JsonObject profile = new JsonObject();
        if (user != null) {
            profile.add("user_id", user.get("id"));
            profile.add("nickname", user.get("nickname"));
            profile.add("avatar", user.get("avatar"));
        }
        return profile;
    }

    /** A copy of the row with the profile of the user its userField names. */
    public JsonObject withProfile(JsonObject row, String userField) {
        JsonObject copy = copy(row);
        copy.add("profile", profile(text(row, userField)));
        return copy;
    }

    public static boolean same(JsonObject row, String field, Object value) {
        return Objects.equals(text(row, field), value == null ? null : String.valueOf(value));
    }
}
