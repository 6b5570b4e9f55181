package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Live lists: the anchors the signed-in user follows. */
final class LiveHandlers {
    static final int PAGE_SIZE = 10;

    private LiveHandlers() {
    }

    static void register(Server server) {
        State st = server.state;
        server.route("live/followed", r -> {
            JsonObject me = st.userByToken(r.token());
            if (me == null) {
                return Reply.tokenExpired();
            }
            List<JsonObject> anchors = new ArrayList<>();
            for (JsonObject follow : st.select("follows", f -> State.same(f, "userId", State.text(me, "id")))) {
                JsonObject anchor = st.find("users", "id", State.text(follow, "anchorId"));
                if (anchor != null) {
                    anchors.add(anchorSummary(anchor, true));
                }
            }
            return Reply.okPage(State.page(anchors, r.getInt("page", 1), r.getInt("size", PAGE_SIZE)));
        });
    }

    /** LiveSummary / HotAnchorSummary: the anchor, their room and whether it is live. */
    static JsonObject anchorSummary(JsonObject user, boolean followed) {
        JsonObject summary = new JsonObject();
        for (String field : new String[]{"id", "nickname", "avatar", "snap", "city", "broadcasting"}) {
            summary.add(field, user.get(field));
        }
        summary.add("curroomnum", user.get("currentRoomNum"));
        summary.addProperty("online", user.has("online") ? user.get("online").getAsInt() : 0);
        summary.addProperty("is_attention", followed ? 1 : 0);
        return summary;
    }
}
