package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Snatch (揪娃娃): snatch goods with their rounds, published rounds, join records and the per-user rank of a round, computed from stored entries; anchors by id or name. */
final class SnatchHandlers {
    private SnatchHandlers() {
    }

    static void register(Server server) {
        State st = server.state;
        server.route("shop/snatch/detail", r -> {
            JsonObject goods = st.find("snatchGoods", "id", r.get("id"));
            if (goods == null) {
                return ShopHandlers.fail(1, "此商品不存在或已下架~~");
            }
            JsonObject me = st.userByToken(r.token());
            JsonArray rounds = new JsonArray();
            List<JsonObject> rows = st.select("snatchRounds", x -> State.same(x, "goods_id", goods.get("id")));
            rows.sort(Comparator.comparing((JsonObject x) -> x.get("id").getAsInt()).reversed());
            for (JsonObject row : rows) {
                JsonObject round = drawn(st, row);
                if (me != null) {
                    List<JsonObject> mine = rank(st, row.get("id").getAsString());
                    mine.removeIf(x -> !State.same(x, "user_id", me.get("id")));
                    if (!mine.isEmpty()) {
                        round.add("selfrecord", mine.get(0));
                    }
                }
                rounds.add(round);
            }
            JsonObject answer = ShopHandlers.ok(goods);
            answer.add("rounds", rounds);
            return answer;
        });
        server.route("shop/snatch/list", r -> {
            List<JsonObject> rows = st.select("snatchRounds", x -> (r.get("cond[goods_id]") == null || State.same(x, "goods_id", r.get("cond[goods_id]")))
                    && (r.get("cond[status]") == null || State.same(x, "status", r.get("cond[status]")))
                    && (r.get("cond[lucky_user_id]") == null || State.same(x, "lucky_user_id", r.get("cond[lucky_user_id]"))));
            String[] sort = r.get("sort") == null ? null : r.get("sort").split(" ");
            if (sort != null) {
                Comparator<JsonObject> by = Comparator.comparing((JsonObject x) -> x.get(sort[0]).getAsDouble());
                rows.sort(sort.length > 1 && sort[1].equals("desc") ? by.reversed() : by);
            }
            rows.replaceAll(x -> {
                JsonObject round = drawn(st, x);
                round.add("goods", st.find("snatchGoods", "id", State.text(x, "goods_id")));
                return round;
            });
            return ShopHandlers.list(rows, r.getInt("page", 1), r.getInt("limit", ShopHandlers.PAGE_SIZE));
        });
        server.route("shop/snatch/records", r -> {
            List<JsonObject> rows = st.select("snatchRecords", x -> State.same(x, "round_id", r.get("cond[round_id]")));
            rows.replaceAll(x -> st.withProfile(x, "user_id"));
            return ShopHandlers.list(rows, r.getInt("page", 1), r.getInt("limit", ShopHandlers.PAGE_SIZE));
        });
        server.route("search/anchors", r -> {
            List<JsonObject> anchors = st.select("users", u -> "id".equals(r.get("type")) ? State.same(u, "id", r.get("result"))
                    : r.get("result") != null && State.text(u, "nickname").contains(r.get("result")));
            anchors.replaceAll(u -> LiveHandlers.anchorSummary(u, false));
            return Reply.ok(State.page(anchors, r.getInt("pageNum", 1), LiveHandlers.PAGE_SIZE));
        });
        server.route("shop/snatch/rank", r -> ShopHandlers.list(rank(st, r.get("cond[round_id]")), r.getInt("page", 1), r.getInt("limit", ShopHandlers.PAGE_SIZE)));
    }

    /** A copy of the round with its winner's profile, the codes the winner joined with and the time of the winner's last entry. */
    private static JsonObject drawn(State st, JsonObject x) {
        JsonObject round = st.withProfile(x, "lucky_user_id");
        int times = 0;
        for (JsonObject rec : st.select("snatchRecords", y -> State.same(y, "round_id", State.text(x, "id")) && State.same(y, "user_id", State.text(x, "lucky_user_id")))) {
            times += rec.get("code_num").getAsInt();
            round.add("lucky_time", rec.get("create_time"));
        }
        round.addProperty("lucky_user_times", times);
        return round;
    }

    /** One row per user of the round: codes joined, code_num summed, the last entry's place and time; most codes first. */
    private static List<JsonObject> rank(State st, String roundId) {
        Map<String, JsonObject> byUser = new LinkedHashMap<>();
        for (JsonObject rec : st.select("snatchRecords", x -> State.same(x, "round_id", roundId))) {
            JsonObject row = byUser.get(State.text(rec, "user_id"));
            if (row == null) {
                row = st.withProfile(rec, "user_id");
                row.add("round_id", rec.get("round_id"));
                row.addProperty("code_num", 0);
                row.addProperty("codes", "");
                byUser.put(State.text(rec, "user_id"), row);
            }
            row.addProperty("code_num", row.get("code_num").getAsInt() + rec.get("code_num").getAsInt());
            String codes = row.get("codes").getAsString();
            row.addProperty("codes", codes.isEmpty() ? State.text(rec, "codes") : codes + "," + State.text(rec, "codes"));
            row.add("city", rec.get("city"));
            row.add("last_ip", rec.get("ip"));
            row.add("last_time", rec.get("create_time"));
            row.addProperty("last_millisecond", 0);
        }
        List<JsonObject> rows = new ArrayList<>(byUser.values());
        rows.sort(Comparator.comparing((JsonObject x) -> x.get("code_num").getAsInt()).reversed());
        return rows;
    }
}
