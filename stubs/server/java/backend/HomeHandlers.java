package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The home tab: live index and lists (Index2 rows), the app version, videos, pictures, likes and comments. */
final class HomeHandlers {
    private HomeHandlers() {
    }

    static void register(Server server) {
        State st = server.state;
        server.route("live/index", r -> indexRows(st, 0, r.getInt("page", 1)));
        // ISource.loadHotAnchors(kind, page) posts the kind (0 hot, 1 newest) as "page" and the page as "pageSize".
        server.route("live/hotList", r -> indexRows(st, r.getInt("page", 0), r.getInt("pageSize", 1)));
        server.route("live/hot", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject anchor : anchors(st, 0)) {
                list.add(LiveHandlers.anchorSummary(anchor, false));
            }
            return Reply.ok(State.page(list, r.getInt("page", 1), LiveHandlers.PAGE_SIZE));
        });
        server.route("OpenAPI/v1/Config/getAppVersion", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.add("data", st.table("appVersion").get(0));
            return reply;
        });
        server.route("download/obrifen.apk", r -> new Server.Answer(200, "Content-Disposition", "attachment; filename=obrifen.apk", "APK"));
        // is_recommend 1 asks for the recommended videos only.
        server.route("api/video/homepage", r -> videoPage(st, r, st.select("videos", v -> !"1".equals(r.get("is_recommend")) || State.same(v, "is_recommend", 1))));
        server.route("api/Video/lists", r -> videoPage(st, r, st.table("videos")));
        server.route("api/image/homepage", r -> videoPage(st, r, st.table("images")));
        server.route("api/video/getlists", r -> videoPage(st, r, st.select("videos", v -> State.same(v, "user_id", r.get("userid")))));
        server.route("api/video/VideoInfo/videoId", r -> {
            JsonObject video = st.find("videos", "id", r.get("videoId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", video == null ? 0 : 1);
            JsonObject goods = video == null ? null : st.find("goods", "id", State.text(video, "goods_id"));
            if (goods != null) {
                JsonObject recommend = new JsonObject();
                recommend.addProperty("goodsId", State.text(goods, "id"));
                recommend.addProperty("goodsImage", State.text(goods, "cover"));
                recommend.addProperty("goodsTitle", State.text(goods, "title"));
                recommend.addProperty("discountPrice", State.text(goods, "group_price"));
                recommend.addProperty("ordinaryPrice", State.text(goods, "goods_price"));
                reply.add("goddessRecommend", recommend);
            }
            return reply;
        });
        server.route("api/video/lovevideo", r -> {
            JsonObject reply = new JsonObject();
            List<JsonObject> mine = st.select("videoLikes", l -> State.same(l, "videoId", r.get("videoId")) && State.same(l, "userId", r.get("userId")));
            if (mine.isEmpty()) {
                JsonObject like = new JsonObject();
                like.addProperty("videoId", r.get("videoId"));
                like.addProperty("userId", r.get("userId"));
                st.insert("videoLikes", like);
            } else {
                st.table("videoLikes").removeAll(mine);
            }
            reply.addProperty("Error", 200);
            reply.addProperty("Msg", mine.isEmpty() ? "点赞成功" : "取消点赞");
            return reply;
        });
        server.route("api/comment/addComment", r -> {
            JsonObject me = st.userByToken(r.token());
            JsonObject reply = new JsonObject();
            String content = r.get("content");
            if (me == null || st.find("videos", "id", r.get("id")) == null || content == null || content.trim().isEmpty()) {
                reply.addProperty("status", 0);
                reply.addProperty("msg", me == null ? "请先登录" : "评论失败");
                return reply;
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("videoId", r.get("id"));
            comment.addProperty("type", r.get("type"));
            comment.addProperty("userId", State.text(me, "id"));
            comment.addProperty("content", content);
            comment.addProperty("createTime", System.currentTimeMillis() / 1000);
            st.insert("videoComments", comment);
            reply.addProperty("status", 1);
            reply.addProperty("msg", "评论成功");
            return reply;
        });
        server.route("column/videos", r -> {
            JsonObject page = State.page(st.table("columns"), r.getInt("page", 1), 10);
            JsonObject reply = new JsonObject();
            reply.addProperty("Error", 200);
            reply.add("totalcout", page.get("total"));
            reply.add("list", page.get("list"));
            return reply;
        });
        server.route("api/comment/GetVideoComment", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.select("videoComments", c -> State.same(c, "videoId", r.get("videoId")))) {
                JsonObject row = State.copy(c);
                JsonObject user = st.find("users", "id", State.text(c, "userId"));
                row.add("nickname", user == null ? null : user.get("nickname"));
                row.add("avatar", user == null ? null : user.get("avatar"));
                rows.add(0, row);
            }
            JsonObject page = State.page(rows, r.getInt("page", 1), 20);
            page.addProperty("status", 1);
            page.add("pages", page.get("pageCount"));
            return page;
        });
    }

    /** The anchors, hot (kind 0: live first, then by audience) or newest (kind 1: latest account first). */
    private static List<JsonObject> anchors(State st, int kind) {
        List<JsonObject> anchors = st.select("users", u -> u.has("currentRoomNum"));
        Comparator<JsonObject> order = kind == 1
                ? Comparator.comparing((JsonObject u) -> -u.get("id").getAsInt())
                : Comparator.comparing((JsonObject u) -> "y".equals(State.text(u, "broadcasting")) ? 0 : 1)
                .thenComparing(u -> -(u.has("online") ? u.get("online").getAsInt() : 0));
        anchors.sort(order);
        return anchors;
    }

    /** Index2 rows: the banner row (type 0) and one page of anchors (type 1). */
    private static JsonArray indexRows(State st, int kind, int page) {
        JsonArray rows = new JsonArray();
        JsonObject bannerRow = new JsonObject();
        bannerRow.addProperty("type", 0);
        bannerRow.add("banner", Server.GSON.toJsonTree(st.table("liveBanners")));
        rows.add(bannerRow);
        for (com.google.gson.JsonElement e : State.page(anchors(st, kind), page, LiveHandlers.PAGE_SIZE).getAsJsonArray("list")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("type", 1);
            row.add("liveRoomId", u.get("id"));
            row.add("liveNickName", u.get("nickname"));
            row.add("liveAvatar", u.get("avatar"));
            row.add("liveCover", u.get("snap"));
            row.add("liveCity", u.get("city"));
            row.add("liveRoomNum", u.get("currentRoomNum"));
            row.add("liveBroadcasting", u.get("broadcasting"));
            row.addProperty("liveOnLine", u.has("online") ? u.get("online").getAsInt() : 0);
            rows.add(row);
        }
        return rows;
    }

    /** VideoList: a page of the videos (or pictures), newest first, with uploader, counts and the caller's like and follow. */
    private static JsonObject videoPage(State st, Request r, List<JsonObject> videos) {
        JsonObject me = st.userByToken(r.token());
        String myId = me == null ? null : State.text(me, "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : videos) {
            JsonObject row = State.copy(v);
            JsonObject user = st.find("users", "id", State.text(v, "user_id"));
            row.add("nickname", user == null ? null : user.get("nickname"));
            row.add("avatar", user == null ? null : user.get("avatar"));
            String id = State.text(v, "id");
            row.addProperty("comment_count", String.valueOf(st.select("videoComments", c -> State.same(c, "videoId", id)).size()));
            row.addProperty("laudCount", st.select("videoLikes", l -> State.same(l, "videoId", id)).size());
            row.addProperty("isLaud", st.select("videoLikes", l -> State.same(l, "videoId", id) && State.same(l, "userId", myId)).isEmpty() ? 0 : 1);
            row.addProperty("isAttention", st.select("follows", f -> State.same(f, "userId", myId) && State.same(f, "anchorId", State.text(v, "user_id"))).isEmpty() ? 0 : 1);
            row.addProperty("view_count", v.has("view_count") ? State.text(v, "view_count") : "0");
            rows.add(0, row);
        }
        int limit = r.getInt("limit", 20);
        JsonObject page = State.page(rows, r.getInt("page", 1), limit);
        page.addProperty("current_page", page.get("page").getAsInt());
        page.addProperty("per_page", limit);
        page.add("last_page", page.get("pageCount"));
        return page;
    }
}
