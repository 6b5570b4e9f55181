package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** The group-buy shop: slides, goods categories, recommended goods, open groups and their records, opening a group, goods feedback. */
final class GroupBuyHandlers {
    private GroupBuyHandlers() {
    }

    static void register(Server server) {
        State st = server.state;
        server.route("api/Shop/slideShow", r -> {
            JsonArray slides = new JsonArray();
            for (JsonObject s : st.select("slides", s -> State.same(s, "type", r.get("type", "1")))) {
                JsonObject slide = new JsonObject();
                slide.add("img_url", s.get("img_url"));
                slide.add("url", s.get("url"));
                slides.add(slide);
            }
            JsonObject answer = new JsonObject();
            answer.add("slide_lists", slides);
            return answer;
        });
        server.route("shop/slideShow", r -> {
            JsonArray banners = new JsonArray();
            for (JsonObject s : st.select("slides", s -> State.same(s, "type", r.get("type", "1")))) {
                JsonObject banner = new JsonObject();
                banner.add("image_url", s.get("img_url"));
                banner.add("target_url", s.get("url"));
                banners.add(banner);
            }
            return banners;
        });
        server.route("shop/recommendGoods", r -> State.page(st.select("goods", g -> State.same(g, "is_recommend", 1)),
                r.getInt("page", 1), ShopHandlers.PAGE_SIZE).get("list"));
        server.route("shop/goods/category", r -> ShopHandlers.list(st.select("goodsCategories", c -> true), 1, r.getInt("limit", ShopHandlers.PAGE_SIZE)));
        server.route("shop/group/list", r -> ShopHandlers.list(withProfile(st, st.select("groups",
                g -> State.same(g, "goods_id", r.get("cond[goods_id]")) && (r.get("cond[status]") == null || State.same(g, "status", r.get("cond[status]"))))),
                r.getInt("page", 1), r.getInt("limit", ShopHandlers.PAGE_SIZE)));
        server.route("shop/group/records", r -> ShopHandlers.list(withProfile(st, st.select("groupRecords",
                g -> (r.get("cond[goods_id]") == null || State.same(g, "goods_id", r.get("cond[goods_id]")))
                        && (r.get("cond[group_action_id]") == null || State.same(g, "group_action_id", r.get("cond[group_action_id]"))))),
                1, r.getInt("limit", ShopHandlers.PAGE_SIZE)));
        server.route("shop/group/open", r -> {
            JsonObject me = st.userByToken(r.token());
            if (me == null) {
                return ShopHandlers.tokenOver();
            }
            JsonObject goods = st.find("goods", "id", r.get("id"));
            if (goods == null) {
                return ShopHandlers.fail(1, "商品不存在");
            }
            JsonObject group = new JsonObject();
            group.add("goods_id", goods.get("id"));
            group.add("user_id", me.get("id"));
            group.addProperty("remain", goods.has("group_num") ? goods.get("group_num").getAsInt() - 1 : 1);
            group.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
            group.addProperty("status", 0);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", String.valueOf(st.insert("groups", group).get("id").getAsInt()));
            return ShopHandlers.ok(answer);
        });
        server.route("shop/goods/feedback", r -> {
            JsonObject me = st.userByToken(r.token());
            if (me == null) {
                return ShopHandlers.tokenOver();
            }
            if (r.get("content") == null || st.find("goods", "id", r.get("goods_id")) == null) {
                return ShopHandlers.fail(1, "反馈内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            feedback.add("user_id", me.get("id"));
            for (String field : new String[]{"goods_id", "content", "nick_name", "phone"}) {
                feedback.addProperty(field, r.get(field));
            }
            JsonObject answer = new JsonObject();
            answer.add("id", st.insert("goodsFeedback", feedback).get("id"));
            return ShopHandlers.ok(answer);
        });
    }

    /** Copies of the rows, each with its user's profile (user_id, nickname, avatar). */
    private static List<JsonObject> withProfile(State st, List<JsonObject> rows) {
        rows.replaceAll(row -> st.withProfile(row, "user_id"));
        return rows;
    }
}
