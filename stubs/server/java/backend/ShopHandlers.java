package backend;

import com.google.gson.JsonObject;

import java.util.List;

/** cn.evmerix.data's shop answers ({err_code, err_msg, ...}; lists with page, limit, total) and expandData's HAL lists. */
final class ShopHandlers {
    static final int PAGE_SIZE = 10;

    private ShopHandlers() {
    }

    static void register(Server server) {
        State st = server.state;
        server.route("shop/goods/list", r -> {
            String search = r.get("search");
            String category = r.get("cond[category]");
            List<JsonObject> rows = st.select("goods", g -> (search == null || String.valueOf(State.text(g, "title")).contains(search))
                    && (category == null || State.same(g, "goods_category", category))
                    && (r.get("cond[is_sale]") == null || State.same(g, "is_sale", r.get("cond[is_sale]"))));
            return list(rows, r.getInt("page", 1), r.getInt("limit", PAGE_SIZE));
        });
        server.route("shop/goods/detail", r -> {
            JsonObject goods = st.find("goods", "id", r.get("id"));
            return goods == null ? fail(1, "商品不存在") : ok(goods);
        });
        server.route("shop/community/count", r -> {
            JsonObject me = st.userByToken(r.token());
            if (me == null) {
                return tokenOver();
            }
            JsonObject count = new JsonObject();
            count.addProperty("dynamic", st.select("community", c -> State.same(c, "user_id", State.text(me, "id"))).size());
            count.addProperty("server_time", String.valueOf(System.currentTimeMillis() / 1000));
            return ok(count);
        });
    }

    static JsonObject ok(JsonObject fields) {
        JsonObject answer = Server.GSON.toJsonTree(fields).getAsJsonObject();
        answer.addProperty("err_code", 0);
        answer.addProperty("err_msg", "ok");
        return answer;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("err_code", code);
        answer.addProperty("err_msg", msg);
        return answer;
    }

    static JsonObject tokenOver() {
        return fail(Reply.TOKEN_EXPIRED, "登录失效，请重新登录");
    }

    /** One page (1-based; a page below 1 is the first) of rows as ApiResponseListBean reads it. */
    static JsonObject list(List<JsonObject> rows, int page, int limit) {
        page = Math.max(1, page);
        JsonObject part = State.page(rows, page, limit);
        JsonObject answer = fail(0, "ok");
        answer.add("data", part.get("list"));
        answer.addProperty("page", page);
        answer.addProperty("limit", limit);
        answer.addProperty("total", rows.size());
        return answer;
    }

    /** expandData's HAL list: _embedded.{name}, page, page_count, page_size, total_items. */
    static JsonObject hal(String name, List<JsonObject> rows, int page, int size) {
        JsonObject part = State.page(rows, Math.max(1, page), size);
        JsonObject embedded = new JsonObject();
        embedded.add(name, part.get("list"));
        JsonObject answer = new JsonObject();
        answer.add("_embedded", embedded);
        answer.add("page", part.get("page"));
        answer.add("page_count", part.get("pageCount"));
        answer.addProperty("page_size", size);
        answer.add("total_items", part.get("total"));
        return answer;
    }

    static JsonObject halError(int status, String detail) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("detail", detail);
        return answer;
    }
}
