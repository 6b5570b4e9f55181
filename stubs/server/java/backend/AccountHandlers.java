package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/** Accounts: captchas, the logins (password, captcha, third party, token), registration, user info, coin records. */
final class AccountHandlers {
    private static final String[] PRIVATE = {"password", "openids"};

    private AccountHandlers() {
    }

    static void register(Server server) {
        State st = server.state;
        server.route("user/sendCaptcha", r -> {
            String phone = r.get("phone");
            if (State.phone(phone).length() < 5) {
                return Reply.fail(1, "手机号码不正确");
            }
            st.sendCaptcha(phone);
            return Reply.ok("验证码已发送");
        });
        server.route("user/checkCaptcha", r -> st.captchaMatches(r.get("phone"), r.get("captcha"))
                ? Reply.ok(null) : Reply.fail(2, "验证码错误"));
        server.route("user/login", r -> {
            JsonObject user = st.find("users", "phone", State.phone(r.get("phone")));
            if (user == null || !State.same(user, "password", r.get("password"))) {
                return Reply.fail(1, "手机号或密码错误");
            }
            return Reply.ok(loginInfo(user, st.issueToken(user)));
        });
        server.route("user/loginByCaptcha", r -> {
            String phone = State.phone(r.get("phone"));
            if (!st.takeCaptcha(phone, r.get("captcha"))) {
                return Reply.fail(2, "验证码错误");
            }
            JsonObject user = st.find("users", "phone", phone);
            if (user == null) {
                user = newUser(st, phone, null);
                user.addProperty("distributorId", r.get("type"));
            }
            return Reply.ok(loginInfo(user, st.issueToken(user)));
        });
        server.route("user/register", r -> {
            String phone = State.phone(r.get("phone"));
            if (phone.length() < 5 || r.get("password") == null) {
                return Reply.fail(1, "手机号或密码不能为空");
            }
            if (st.find("users", "phone", phone) != null) {
                return Reply.fail(3, "该手机号已注册");
            }
            JsonObject user = newUser(st, phone, r.get("password"));
            return Reply.ok(loginInfo(user, st.issueToken(user)));
        });
        server.route("user/autoLogin", r -> {
            JsonObject user = st.userByToken(r.token());
            return user == null ? Reply.tokenExpired() : Reply.ok(loginInfo(user, r.token()));
        });
        server.route("user/thirdLogin", r -> {
            String key = r.get("loginFrom") + ":" + r.get("openId");
            if (r.get("openId") == null) {
                return Reply.fail(1, "授权失败");
            }
            JsonObject user = null;
            for (JsonObject row : st.table("users")) {
                if (row.has("openids") && row.getAsJsonArray("openids").toString().contains("\"" + key + "\"")) {
                    user = row;
                }
            }
            if (user == null) {
                user = newUser(st, null, null);
                user.add("openids", new JsonArray());
                user.getAsJsonArray("openids").add(key);
                JsonElement profile = r.get("token") == null ? null : new JsonParser().parse(r.get("token"));
                if (profile != null && profile.isJsonObject()) {
                    JsonObject p = profile.getAsJsonObject();
                    if (p.has("nickname")) {
                        user.add("nickname", p.get("nickname"));
                    }
                    if (p.has("unionid")) {
                        user.add("wxunionid", p.get("unionid"));
                    }
                }
            }
            return Reply.ok(loginInfo(user, st.issueToken(user)));
        });
        server.route("user/getUserInfo", r -> {
            JsonObject viewer = st.userByToken(r.token());
            if (r.token() != null && viewer == null) {
                return Reply.tokenExpired();
            }
            JsonObject user = st.find("users", "id", r.get("userId"));
            return user == null ? Reply.fail(4, "用户不存在") : Reply.ok(userInfo(st, user, viewer));
        });
        server.route("user/getCoinInDetail", r -> coinRecords(st, r, "touid"));
        server.route("user/getCoinOutDetail", r -> coinRecords(st, r, "uid"));
    }

    /** The signed-in user's coin records where they are the receiver (touid) or the sender (uid), newest first, offset/length. */
    private static JsonObject coinRecords(State st, Request r, String side) {
        JsonObject me = st.userByToken(r.token());
        if (me == null) {
            return Reply.tokenExpired();
        }
        List<JsonObject> rows = st.select("coinRecords", row -> State.same(row, side, State.text(me, "id")));
        rows.sort((a, b) -> Long.compare(b.get("addtime").getAsLong(), a.get("addtime").getAsLong()));
        int offset = Math.max(0, r.getInt("offset", 0));
        int length = r.getInt("length", 10);
        return Reply.ok(rows.subList(Math.min(offset, rows.size()), Math.min(rows.size(), offset + length)));
    }

    static JsonObject newUser(State st, String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        st.insert("users", user);
        user.addProperty("nickname", "用户" + user.get("id").getAsInt());
        user.addProperty("level", "1");
        user.addProperty("memberLevel", 1);
        user.addProperty("coinBalance", 0);
        user.addProperty("broadcasting", "n");
        return user;
    }

    /** The user as others may see them: without password and third-party ids. */
    static JsonObject visible(JsonObject user) {
        JsonObject copy = State.copy(user);
        for (String field : PRIVATE) {
            copy.remove(field);
        }
        if (!copy.has("payPwd")) {
            copy.addProperty("payPwd", "1");
        }
        return copy;
    }

    /** LoginInfo: the user's fields, userId, token, and the coin balance as totalBalance. */
    static JsonObject loginInfo(JsonObject user, String token) {
        JsonObject info = visible(user);
        info.add("userId", user.get("id"));
        info.addProperty("token", token);
        info.add("phoneNumber", user.get("phone"));
        info.add("totalBalance", user.get("coinBalance"));
        return info;
    }

    /** me.UserInfo: the user's fields with follow counts, the coins of the gifts they sent and whether the viewer follows them. */
    static JsonObject userInfo(State st, JsonObject user, JsonObject viewer) {
        JsonObject info = visible(user);
        String id = State.text(user, "id");
        info.add("phoneNumber", user.get("phone"));
        info.addProperty("niuCoin", user.has("niuCoin") ? State.text(user, "niuCoin") : "0");
        info.addProperty("totalContribution", (long) st.select("coinRecords", c -> State.same(c, "uid", id)).stream().mapToDouble(c -> c.get("coin").getAsDouble()).sum());
        info.addProperty("followersCount", String.valueOf(st.select("follows", f -> State.same(f, "anchorId", id)).size()));
        info.addProperty("followeesCount", String.valueOf(st.select("follows", f -> State.same(f, "userId", id)).size()));
        info.addProperty("isAttention", viewer != null && !st.select("follows",
                f -> State.same(f, "anchorId", id) && State.same(f, "userId", State.text(viewer, "id"))).isEmpty() ? 1 : 0);
        info.addProperty("isHit", viewer != null && !st.select("hits",
                h -> State.same(h, "hitId", id) && State.same(h, "userId", State.text(viewer, "id"))).isEmpty() ? 1 : 0);
        if (viewer == user) {
            WalletHandlers.memberFigures(st, user, info);
        }
        return info;
    }
}
