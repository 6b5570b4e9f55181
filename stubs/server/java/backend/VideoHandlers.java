package backend;

import com.google.gson.JsonObject;

/** My videos: deleting one of the signed-in user's videos (GoldApi Video/deleteVideo). */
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
    }
}
