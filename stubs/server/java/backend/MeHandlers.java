package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

/** The "me" centre: fans and follows pages, my blacklist, profile writes, the region list, upload tokens and the Qiniu-form upload. */
final class MeHandlers {
    private static final String[] PROFILE_FIELDS = {"nickname", "sex", "intro", "avatar"};

    private MeHandlers() {
    }

    static void register(Server server) {
        State st = server.state;
        server.route("user/fans", r -> Reply.ok(State.page(users(st, "anchorId", r.get("userId"), "userId"), r.getInt("page", 1), 20)));
        server.route("user/stars", r -> Reply.ok(State.page(users(st, "userId", r.get("userId"), "anchorId"), r.getInt("page", 1), 20)));
        server.route("room/hitList", r -> {
            JsonObject me = me(st, r, "roomId");
            if (me == null) {
                return Reply.tokenExpired();
            }
            JsonArray list = new JsonArray();
            for (JsonObject hit : st.select("hits", h -> State.same(h, "userId", State.text(me, "id")))) {
                JsonObject user = st.find("users", "id", State.text(hit, "hitId"));
                if (user != null) {
                    JsonObject row = new JsonObject();
                    row.add("id", user.get("id"));
                    row.add("curroomnum", user.get("currentRoomNum"));
                    row.add("nickname", user.get("nickname"));
                    row.add("username", user.get("nickname"));
                    row.add("sex", user.get("sex"));
                    row.add("emceelecel", user.get("level"));
                    list.add(row);
                }
            }
            return Reply.ok(list);
        });
        server.route("user/editProfile", r -> {
            JsonObject me = st.userByToken(r.token());
            if (me == null) {
                return Reply.tokenExpired();
            }
            JsonObject profile = new JsonParser().parse(r.get("profile", "{}")).getAsJsonObject();
            for (String field : PROFILE_FIELDS) {
                if (profile.has(field)) {
                    me.add(field, profile.get(field));
                }
            }
            return Reply.ok("修改成功");
        });
        server.route("user/setBirthday", r -> set(st, me(st, r, "userId"), "birthday", r.get("birthday")));
        server.route("user/setEmotion", r -> set(st, me(st, r, "userid"), "emotion", r.get("roomid")));
        server.route("user/setProvince", r -> {
            JsonObject me = me(st, r, "userId");
            if (me == null) {
                return Reply.tokenExpired();
            }
            for (JsonObject province : st.table("locations")) {
                if (State.same(province, "id", r.get("province"))) {
                    me.add("province", province.get("title"));
                    for (JsonElement city : province.getAsJsonArray("city")) {
                        if (State.same(city.getAsJsonObject(), "id", r.get("city"))) {
                            me.add("city", city.getAsJsonObject().get("title"));
                            for (JsonElement area : city.getAsJsonObject().getAsJsonArray("area")) {
                                if (State.same(area.getAsJsonObject(), "id", r.get("district"))) {
                                    me.add("district", area.getAsJsonObject().get("title"));
                                }
                            }
                        }
                    }
                }
            }
            return Reply.ok("修改成功");
        });
        server.route("shop/common/location", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("error", 0);
            answer.add("data", Server.GSON.toJsonTree(st.table("locations")));
            return answer;
        });
        server.route("shop/common/qiniu-token", r -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "uploads");
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            // A Qiniu upload token is the access key, an HMAC-SHA1 signature of the encoded put
            // policy, and that encoded policy, joined by colons. Here the first part is a fixed
            // string and the middle part is a random UUID, so nothing signs the policy.
            String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject issued = new JsonObject();
            issued.addProperty("token", token);
            st.insert("uploadTokens", issued);
            JsonObject answer = new JsonObject();
            answer.addProperty("err_code", 0);
            answer.addProperty("token", token);
            answer.addProperty("domain", "http://127.0.0.1:" + server.port() + "/files");
            answer.addProperty("expire_time", policy.get("deadline").getAsLong());
            return answer;
        });
        server.route("up", r -> upload(st, r));
    }

    /** The Qiniu form upload: multipart fields token, key (optional) and file; the file is kept under its key. */
    private static Object upload(State st, Request r) {
        String type = String.valueOf(r.headers.getFirst("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String token = null, key = null, file = null;
        for (String part : body.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (head.contains("name=\"token\"")) {
                token = value;
            } else if (head.contains("name=\"key\"")) {
                key = value;
            } else if (head.contains("name=\"file\"")) {
                file = value;
            }
        }
        // Only the token's presence in uploadTokens is checked here; its deadline and scope are
        // ignored. Qiniu, by contrast, rejects an upload whose token has passed its deadline.
        if (token == null || st.find("uploadTokens", "token", token) == null) {
            return new Server.Answer(401, "X-Reqid", "standin", error("invalid token"));
        }
        if (file == null) {
            return new Server.Answer(400, "X-Reqid", "standin", error("file is empty"));
        }
        byte[] bytes = file.getBytes(StandardCharsets.ISO_8859_1);
        JsonObject stored = new JsonObject();
        stored.addProperty("size", bytes.length);
        stored.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        st.insert("uploads", stored);
        // Without a key, the stub names the file u<id>_<hex hash>, unlike Qiniu, which then uses
        // the file's hash as its key.
        stored.addProperty("key", key != null ? key : "u" + stored.get("id").getAsInt() + "_" + Integer.toHexString(file.hashCode()));
        JsonObject answer = new JsonObject();
        answer.add("key", stored.get("key"));
        // This hash is the hex of Java's String.hashCode over the body read as ISO-8859-1, unlike
        // Qiniu, which answers with the file's content etag.
        answer.addProperty("hash", Integer.toHexString(file.hashCode()));
        return new Server.Answer(200, "X-Reqid", "standin" + stored.get("id").getAsInt(), answer);
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    /** The signed-in user: the token header, or a token sent in the named parameter. */
    private static JsonObject me(State st, Request r, String tokenParam) {
        JsonObject me = st.userByToken(r.token());
        return me != null ? me : st.userByToken(r.get(tokenParam));
    }

    private static Object set(State st, JsonObject me, String field, String value) {
        if (me == null) {
            return Reply.tokenExpired();
        }
        me.addProperty(field, value);
        return Reply.ok("修改成功");
    }

    /** The users on the other side of the follows whose field equals id (fans: followers of id; stars: whom id follows). */
    private static List<JsonElement> users(State st, String field, String id, String other) {
        List<JsonElement> users = new ArrayList<>();
        for (JsonObject follow : st.select("follows", f -> State.same(f, field, id))) {
            JsonObject user = st.find("users", "id", State.text(follow, other));
            if (user != null) {
                users.add(AccountHandlers.visible(user));
            }
        }
        return users;
    }
}
