package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Binding a phone or a third-party account to the signed-in user, real-name approval, setting the pay password (WalletHandlers checks it). */
final class BindHandlers {
    private static final String[] BIND_PLATFORMS = {null, null, "wechat", "qq"};

    private BindHandlers() {
    }

    static void register(Server server) {
        State st = server.state;
        for (JsonObject row : st.table("payPasswords")) {
            JsonObject user = st.find("users", "id", State.text(row, "userId"));
            if (user != null) {
                user.addProperty("payPwd", "2");
            }
        }
        // bindUser's fields as the app fills them: userId holds the token, gender the kind (1 phone, 2 WeChat, 3 QQ);
        // a phone comes in headImg with its captcha in unionId, a WeChat name in openId, a QQ name in nickname, the openid in accessToken.
        server.route("user/bindUser", r -> {
            JsonObject me = st.userByToken(r.get("userId", r.token()));
            if (me == null) {
                return Reply.tokenExpired();
            }
            int kind = r.getInt("gender", 0);
            if (kind == 1) {
                JsonObject fail = bindPhone(st, me, r.get("headImg"), r.get("unionId"));
                return fail != null ? fail : done("绑定成功", State.text(me, "phone"));
            }
            if (kind < 2 || kind > 3 || r.get("accessToken") == null) {
                return Reply.fail(1, "绑定失败");
            }
            if (!me.has("openids")) {
                me.add("openids", new JsonArray());
            }
            me.getAsJsonArray("openids").add(BIND_PLATFORMS[kind] + ":" + r.get("accessToken"));
            me.addProperty(kind == 2 ? "wetChatName" : "qqName", kind == 2 ? r.get("openId") : r.get("nickname"));
            return done("绑定成功", null);
        });
        // After a third-party login username/idcard carry that account's openid/platform: the phone is bound to it.
        // Otherwise they are the real name and id card of an approval request, stored for review with the phone.
        server.route("user/realNameBindPhone", r -> {
            JsonObject me = st.userByToken(r.token());
            if (me == null) {
                return Reply.tokenExpired();
            }
            String key = r.get("idcard") + ":" + r.get("username");
            boolean thirdParty = me.has("openids") && me.getAsJsonArray("openids").toString().contains("\"" + key + "\"");
            if (!thirdParty && (r.get("username") == null || r.get("idcard") == null || !r.get("idcard").matches("\\d{17}[\\dXx]"))) {
                return Reply.fail(1, "请填写真实姓名和18位身份证号");
            }
            JsonObject fail = bindPhone(st, me, r.get("mobilePhoneNumber"), r.get("smsCode"));
            if (fail != null) {
                return fail;
            }
            if (!thirdParty) {
                JsonObject approval = st.find("approvals", "userId", State.text(me, "id"));
                if (approval == null) {
                    approval = new JsonObject();
                    approval.add("userId", me.get("id"));
                    st.insert("approvals", approval);
                }
                approval.addProperty("realName", r.get("username"));
                approval.addProperty("idcard", r.get("idcard"));
                approval.addProperty("phone", State.text(me, "phone"));
                approval.addProperty("isCheck", 1);
            }
            return done(thirdParty ? "绑定成功" : "已提交审核", State.text(me, "phone"));
        });
        // roomId carries the user id, categoryid the token: status 1 once a request was sent, isCheck 1 in review, 2 approved.
        server.route("anchor/haveCommitted", r -> {
            JsonObject me = st.userByToken(r.get("categoryid", r.token()));
            JsonObject answer = new JsonObject();
            JsonObject approval = me == null ? null : st.find("approvals", "userId", State.text(me, "id"));
            boolean approved = me != null && "已认证".equals(State.text(me, "approveid"));
            answer.addProperty("status", approval != null || approved ? 1 : 0);
            answer.addProperty("isCheck", approved ? 2 : approval != null ? approval.get("isCheck").getAsInt() : 0);
            return answer;
        });
        // The pay password arrives hashed; userId holds the token. payPwd tells the app "1" none set, "2" set.
        server.route("user/setPassword", r -> {
            JsonObject me = st.userByToken(r.get("userId", r.token()));
            if (me == null) {
                return Reply.tokenExpired();
            }
            if (r.get("pwd") == null) {
                return Reply.fail(1, "密码不能为空");
            }
            JsonObject row = st.find("payPasswords", "userId", State.text(me, "id"));
            if (row == null) {
                row = new JsonObject();
                row.add("userId", me.get("id"));
                st.insert("payPasswords", row);
            }
            row.addProperty("pwd", r.get("pwd"));
            me.addProperty("payPwd", "2");
            return done("支付密码设置成功", null);
        });
    }

    private static JsonObject done(String msg, Object data) {
        JsonObject reply = Reply.ok(data);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** Uses up the phone's captcha and gives the phone to the user; null when done, else the failure. */
    private static JsonObject bindPhone(State st, JsonObject me, String phone, String captcha) {
        String number = State.phone(phone);
        if (number.length() < 5) {
            return Reply.fail(1, "手机号码不正确");
        }
        JsonObject owner = st.find("users", "phone", number);
        if (owner != null && owner != me) {
            return Reply.fail(3, "该手机号已绑定其他账号");
        }
        if (!st.takeCaptcha(number, captcha)) {
            return Reply.fail(2, "验证码错误");
        }
        me.addProperty("phone", number);
        return null;
    }
}
