/*
 * Registers the shop's address, order, logistics and group-detail routes, and all but the last two
 * are wrapped in Server.mine with ShopHandlers::tokenOver and receive the caller's row as me.
 * Ownership is checked with owned, which compares a row's user_id to the caller's id; order detail
 * and list return copies built by withRecord. Order creation reads only the first goods entry,
 * prices it at group_price for type 2 and goods_price otherwise, adds shipping, and inserts the
 * row before it sets order_sn from the creation second and the new id. Confirm and refund change
 * the stored rows in place: confirm needs shipping_status 1, and refund needs pay_status 1 and
 * adds a refunds row.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/** Orders (create, pay info, lists by status, detail, confirm, delete, logistics, refund), delivery addresses and a group's detail. */
final class OrderHandlers {
    private OrderHandlers() {
    }

    static void register(Server server) {
        State st = server.state;
        server.route("shop/address/list", Server.mine(st, ShopHandlers::tokenOver, (me, r) -> ShopHandlers.list(st.select("addresses", a -> owned(a, me)), r.getInt("page", 1), r.getInt("limit", ShopHandlers.PAGE_SIZE))));
        server.route("shop/address/create", Server.mine(st, ShopHandlers::tokenOver, (me, r) -> {
            JsonObject address = new JsonObject();
            address.add("user_id", me.get("id"));
            String error = fillAddress(st, me, address, r);
            if (error != null) {
                return ShopHandlers.fail(1, error);
            }
            JsonObject answer = new JsonObject();
            answer.add("id", st.insert("addresses", address).get("id"));
            return ShopHandlers.ok(answer);
        }));
        server.route("shop/address/update", Server.mine(st, ShopHandlers::tokenOver, (me, r) -> {
            JsonObject address = st.find("addresses", "id", r.get("id"));
            if (address == null || !owned(address, me)) {
                return ShopHandlers.fail(1, "地址不存在");
            }
            String error = fillAddress(st, me, address, r);
            return error == null ? ShopHandlers.ok(new JsonObject()) : ShopHandlers.fail(1, error);
        }));
        server.route("shop/address/delete", Server.mine(st, ShopHandlers::tokenOver, (me, r) -> {
            JsonObject address = st.find("addresses", "id", r.get("id"));
            return address != null && owned(address, me) && st.table("addresses").remove(address) ? ShopHandlers.ok(new JsonObject()) : ShopHandlers.fail(1, "地址不存在");
        }));
        server.route("shop/order/create", Server.mine(st, ShopHandlers::tokenOver, (me, r) -> {
            JsonObject goods = st.find("goods", "id", r.get("goods[0][id]"));
            JsonObject address = st.find("addresses", "id", r.get("address_id"));
            int number = r.getInt("goods[0][number]", 0);
            int type = r.getInt("type", 1);
            if (goods == null || number < 1) {
                return ShopHandlers.fail(1, "商品不存在");
            }
            if (address == null || !owned(address, me)) {
                return ShopHandlers.fail(1, "请选择收货地址");
            }
            double price = Double.parseDouble(State.text(goods, type == 2 ? "group_price" : "goods_price"));
            double shipping = Double.parseDouble(State.text(goods, "shipping_fee") == null ? "0" : State.text(goods, "shipping_fee"));
            long now = System.currentTimeMillis() / 1000;
            JsonObject order = new JsonObject();
            order.add("user_id", me.get("id"));
            order.addProperty("type", type);
            order.addProperty("order_fee", String.format("%.2f", price * number + shipping));
            order.addProperty("shipping_fee", String.format("%.2f", shipping));
            for (String status : new String[]{"order_status", "pay_status", "shipping_status", "group_status"}) {
                order.addProperty(status, 0);
            }
            order.addProperty("remark", r.get("remark", ""));
            order.addProperty("create_time", String.valueOf(now));
            order.addProperty("group_action_id", r.getInt("group_action_id", 0));
            JsonObject shipTo = new JsonObject();
            shipTo.add("consignee", address.get("consignee"));
            shipTo.add("mobile", address.get("mobile"));
            shipTo.add("address", address.get("complete_address"));
            order.add("address", shipTo);
            st.insert("orders", order);
            order.addProperty("order_sn", String.format("SN%d%04d", now, order.get("id").getAsInt()));
            JsonObject line = new JsonObject();
            line.add("id", order.get("id"));
            line.add("order_id", order.get("id"));
            line.add("goods_id", goods.get("id"));
            line.add("goods_title", goods.get("title"));
            line.add("goods_image", goods.get("cover"));
            line.add("goods_price", goods.get("goods_price"));
            line.addProperty("real_price", String.format("%.2f", price));
            line.addProperty("number", number);
            line.addProperty("create_time", now);
            JsonArray lines = new JsonArray();
            lines.add(line);
            order.add("goods", lines);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", String.valueOf(order.get("id").getAsInt()));
            answer.add("order_sn", order.get("order_sn"));
            return ShopHandlers.ok(answer);
        }));
        server.route("shop/order/pay", Server.mine(st, ShopHandlers::tokenOver, (me, r) -> {
            JsonObject order = st.find("orders", "order_sn", r.get("order_sn"));
            if (order == null || !owned(order, me)) {
                return ShopHandlers.fail(1, "订单不存在");
            }
            if (order.get("pay_status").getAsInt() != 0) {
                return ShopHandlers.fail(1, "订单已支付");
            }
            String channel = r.get("pay_way", "wx");
            JsonObject pay = new JsonObject();
            if ("alipay".equals(channel)) {
                JsonObject biz = new JsonObject();
                biz.add("out_trade_no", order.get("order_sn"));
                biz.add("total_amount", order.get("order_fee"));
                pay.addProperty("order_string", "app_id=standin&method=alipay.trade.app.pay&biz_content=" + biz + "&sign=standin");
            } else {
                pay.addProperty("appid", "YOUR_WECHAT_APP_ID");
                pay.addProperty("partnerid", "standin");
                pay.addProperty("prepayid", "wx" + State.text(order, "order_sn"));
                pay.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                pay.addProperty("timestamp", System.currentTimeMillis() / 1000);
                pay.addProperty("package", "Sign=WXPay");
                pay.addProperty("sign", "standin");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("channel", channel);
            answer.addProperty("subject", "订单" + State.text(order, "order_sn"));
            answer.add("order_info", order);
            answer.add("pay", pay);
            return ShopHandlers.ok(answer);
        }));
        server.route("shop/order/list", Server.mine(st, ShopHandlers::tokenOver, (me, r) -> {
            List<JsonObject> rows = st.select("orders", o -> owned(o, me) && r.params.entrySet().stream()
                    .filter(e -> e.getKey().startsWith("cond[")).allMatch(e -> State.same(o, e.getKey().substring(5, e.getKey().length() - 1), e.getValue())));
            Collections.reverse(rows);
            rows.replaceAll(o -> withRecord(st, o));
            return ShopHandlers.list(rows, r.getInt("page", 1), r.getInt("limit", ShopHandlers.PAGE_SIZE));
        }));
        server.route("shop/order/detail", Server.mine(st, ShopHandlers::tokenOver, (me, r) -> {
            JsonObject order = st.find("orders", "id", r.get("id"));
            if (order == null || !owned(order, me)) {
                return ShopHandlers.fail(1, "订单不存在");
            }
            JsonObject answer = ShopHandlers.ok(withRecord(st, order));
            answer.addProperty("server_time", System.currentTimeMillis() / 1000);
            return answer;
        }));
        server.route("shop/order/confirm", Server.mine(st, ShopHandlers::tokenOver, (me, r) -> {
            JsonObject order = st.find("orders", "id", r.get("id"));
            if (order == null || !owned(order, me) || order.get("shipping_status").getAsInt() != 1) {
                return ShopHandlers.fail(1, "订单未发货");
            }
            order.addProperty("shipping_status", 2);
            order.addProperty("order_status", 2);
            return ShopHandlers.ok(new JsonObject());
        }));
        server.route("shop/order/delete", Server.mine(st, ShopHandlers::tokenOver, (me, r) -> {
            JsonObject order = st.find("orders", "id", r.get("id"));
            return order != null && owned(order, me) && st.table("orders").remove(order) ? ShopHandlers.ok(new JsonObject()) : ShopHandlers.fail(1, "订单不存在");
        }));
        server.route("shop/order/refund", Server.mine(st, ShopHandlers::tokenOver, (me, r) -> {
            JsonObject order = st.find("orders", "id", r.get("id"));
            if (order == null || !owned(order, me) || order.get("pay_status").getAsInt() != 1) {
                return ShopHandlers.fail(1, "订单未支付");
            }
            JsonObject refund = new JsonObject();
            refund.add("order_id", order.get("id"));
            for (String field : new String[]{"type", "reason", "explain"}) {
                refund.addProperty(field, r.get(field, ""));
            }
            st.insert("refunds", refund);
            return ShopHandlers.ok(new JsonObject());
        }));
        server.route("shop/order/logistics", r -> {
            JsonObject order = st.find("orders", "order_sn", r.get("order_no"));
            if (order == null || !order.has("shipping")) {
                return ShopHandlers.fail(1, "暂无物流信息");
            }
            return ShopHandlers.ok(order.getAsJsonObject("shipping"));
        });
        server.route("shop/group/detail", r -> {
            JsonObject group = st.find("groups", "id", r.get("id"));
            if (group == null) {
                return ShopHandlers.fail(1, "拼团不存在");
            }
            JsonObject answer = ShopHandlers.ok(group);
            answer.add("profile", st.profile(State.text(group, "user_id")));
            answer.add("goods", st.find("goods", "id", State.text(group, "goods_id")));
            JsonArray records = new JsonArray();
            for (JsonObject record : st.select("groupRecords", g -> State.same(g, "group_action_id", State.text(group, "id")))) {
                records.add(st.withProfile(record, "user_id"));
            }
            answer.add("records", records);
            return answer;
        });
    }

    /** A copy of the order; a group order's carries its record: the group joined (group_action_id, action) and the buyer's profile. */
    private static JsonObject withRecord(State st, JsonObject order) {
        JsonObject copy = State.copy(order);
        JsonObject group = st.find("groups", "id", State.text(order, "group_action_id"));
        if (group != null) {
            JsonObject record = new JsonObject();
            record.add("group_action_id", group.get("id"));
            record.add("profile", st.profile(State.text(order, "user_id")));
            record.add("action", group);
            copy.add("record", record);
        }
        return copy;
    }

    static boolean owned(JsonObject row, JsonObject me) {
        return State.same(row, "user_id", State.text(me, "id"));
    }

    /** Stores the sent fields; a mobile must be 11 digits starting with 1; a default address clears the others' default. */
    static String fillAddress(State st, JsonObject me, JsonObject address, Request r) {
        if (r.get("consignee") == null || r.get("street") == null || !r.get("mobile", "").matches("1\\d{10}")) {
            return "收货人、手机号码或地址有误";
        }
        for (String field : new String[]{"consignee", "mobile", "street", "city_address"}) {
            address.addProperty(field, r.get(field, ""));
        }
        for (String field : new String[]{"province_id", "city_id", "area_id", "is_default"}) {
            address.addProperty(field, r.getInt(field, 0));
        }
        address.addProperty("complete_address", r.get("city_address", "") + r.get("street"));
        if (r.getInt("is_default", 0) == 1) {
            for (JsonObject other : st.select("addresses", a -> owned(a, me) && a != address)) {
                other.addProperty("is_default", 0);
            }
        }
        return null;
    }
}
