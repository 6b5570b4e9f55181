package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

/** The H5 vote activity (vote.votehost.example, live.votehost.example): WeChat vote orders for a price tier (left unpaid), writing paid votes once per order, page shares. */
final class VoteHandlers {
    private VoteHandlers() {
    }

    static void register(Server server) {
        State st = server.state;
        server.route("OpenAPI/v1/payment/appWeixin", r -> {
            JsonObject me = st.userByToken(r.token());
            if (me == null) {
                return Reply.tokenExpired();
            }
            JsonObject choice = st.find("rechargeChoices", "productId", r.get("num"));
            if (choice == null) {
                return Reply.fail(1, "充值档位不存在");
            }
            JsonObject order = new JsonObject();
            order.add("userId", me.get("id"));
            order.add("money", choice.get("rmbAmount"));
            order.addProperty("channel", "wechat");
            order.addProperty("status", "unpaid");
            order.addProperty("orderNo", UUID.randomUUID().toString().replace("-", ""));
            st.insert("voteOrders", order);
            // WeChat Pay expects a prepay id issued by WeChat and a signature made with the
            // merchant key; this stub hands back the order's own number as the prepay id, with
            // fixed app, partner and sign values.
            return Reply.ok(WalletHandlers.wechatPay(order));
        });
        server.route("api/vote/vote", r -> {
            JsonObject player = st.find("votePlayers", "id", r.get("pid"));
            int num = r.getInt("num", 0);
            if (player == null || num <= 0 || r.get("orderno") == null) {
                return status(0, "投票信息错误", null);
            }
            if (st.find("votes", "orderno", r.get("orderno")) != null) {
                return status(0, "该订单已投票", null);
            }
            JsonObject vote = new JsonObject();
            for (String field : new String[]{"pid", "gid", "orderno", "money", "os", "platform", "paytime"}) {
                vote.addProperty(field, r.get(field));
            }
            vote.addProperty("num", num);
            st.insert("votes", vote);
            player.addProperty("votes", player.get("votes").getAsInt() + num);
            return status(1, "投票成功", player);
        });
        server.route("activity/GetGift/shared", r -> {
            if (r.get("code") == null) {
                return status(0, "分享信息错误", null);
            }
            JsonObject share = new JsonObject();
            share.addProperty("code", r.get("code"));
            share.addProperty("type", r.get("type"));
            st.insert("voteShares", share);
            return status(1, "分享成功", null);
        });
    }

    private static JsonObject status(int status, String msg, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }
}
