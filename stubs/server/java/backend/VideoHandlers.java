package backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/** My videos: deleting one (GoldApi Video/deleteVideo), publishing a video, and the products and video categories to tag them with. */
final class VideoHandlers {
    private VideoHandlers() {
    }

    static void register(Server server) {
        State st = server.state;
        server.route("api/Video/deleteVideo", r -> {
            JsonObject me = st.userByToken(r.token());
            JsonObject video = st.find("videos", "id", r.get("video_id"));
            JsonObject answer = new JsonObject();
            if (me == null || video == null || !State.same(video, "user_id", me.get("id").getAsString())) {
                answer.addProperty("code", 0);
                answer.addProperty("data_msg", "视频不存在或不属于你");
                return answer;
            }
            synchronized (st) {
                st.table("videos").remove(video);
            }
            answer.addProperty("code", 1);
            answer.addProperty("data_msg", "删除成功");
            return answer;
        });
        server.route("api/Video/create", r -> create(st, r, "videos", "content", "video_url", "video_category", "title", "tags", "goods_id", "cover"));
        server.route("api/Goods/lists", r -> paged(st.select("goods", g -> State.same(g, "is_sale", 1)), r));
        server.route("api/VideoCategory/lists", r -> paged(st.table("videoCategories"), r));
    }

    /** Stores the posted fields under the posting user (user_id) and answers the new row as a one-row list; an unknown user gets 400. */
    private static Object create(State st, Request r, String table, String... fields) {
        if (st.find("users", "id", r.get("user_id")) == null) {
            return new Server.Answer(400, "X-Reqid", "standin", Reply.fail(400, "用户不存在"));
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", Integer.parseInt(r.get("user_id")));
        for (String field : fields) {
            row.addProperty(field, r.get(field));
        }
        row.addProperty("create_time", System.currentTimeMillis() / 1000);
        return paged(Collections.singletonList(st.insert(table, row)), r);
    }

    /** A page of 20 with the page, pages and rows fields of Product, Classification and VideoList. */
    private static JsonObject paged(List<JsonObject> rows, Request r) {
        JsonObject page = State.page(rows, r.getInt("page", 1), 20);
        page.add("pages", page.get("pageCount"));
        page.add("rows", page.get("total"));
        return page;
    }
}
