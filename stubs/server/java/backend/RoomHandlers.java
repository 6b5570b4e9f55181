/*
 * Registers the live-room routes and a RoomSocket whose messages are handled while holding a lock
 * on the shared State. A join records the member's user and room, adds a viewer unless the joiner
 * is the anchor, and announces the entry; chat and heart messages are rebroadcast to the room.
 * Gifts take coins from the sender's coinBalance and add them to the anchor's beanorignal and the
 * latest room's earned. Each gift logs a coinRecords row, which rank/currency later sums per
 * sender, and pushes the gift and the new balance over the socket. A room is located through its
 * anchor's currentRoomNum and latestRoom, which returns the last liveRooms row with that anchorId.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

/** Live rooms: the room socket (chat, enter/leave, hearts, gifts, co-host invitations), playback and push addresses, gifts charged from the coin balance, follow, blacklist, report, rank, start/stop and the end-of-live figures. */
final class RoomHandlers {
    private RoomHandlers() {
    }

    static void register(Server server) {
        State st = server.state;
        RoomSocket[] ref = new RoomSocket[1];
        try {
            ref[0] = new RoomSocket((m, msg) -> {
                synchronized (st) {
                    onMessage(st, ref[0], m, msg);
                }
            }, m -> {
                if (m.roomId != null && m.user != null) {
                    ref[0].broadcast(m.roomId, event("leave", m.user));
                }
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        RoomSocket socket = ref[0];
        server.route("room/socket", r -> Reply.ok(socket.url()));
        server.route("room/gifts", r -> Reply.ok(st.table("gifts")));
        server.route("room/playbackUrl", r -> {
            JsonObject anchor = st.find("users", "currentRoomNum", r.get("roomid"));
            return anchor == null ? Reply.fail(4, "房间不存在") : Reply.ok("rtmp://127.0.0.1/live/" + r.get("roomid"));
        });
        server.route("room/pushStreaming", r -> {
            JsonObject me = st.userByToken(r.token());
            if (me == null) {
                return Reply.tokenExpired();
            }
            String room = State.text(me, "currentRoomNum");
            JsonObject info = new JsonObject();
            info.addProperty("streamName", room);
            info.addProperty("publishUrl", "rtmp://127.0.0.1/live/" + room);
            JsonObject stream = new JsonObject();
            stream.addProperty("id", "live-" + room);
            stream.addProperty("title", room);
            stream.addProperty("hub", "live");
            stream.addProperty("publishKey", Integer.toHexString(room.hashCode()));
            JsonObject hosts = new JsonObject();
            JsonObject publish = new JsonObject();
            publish.addProperty("rtmp", "127.0.0.1");
            hosts.add("publish", publish);
            stream.add("hosts", hosts);
            info.addProperty("streamJson", stream.toString());
            return Reply.ok(info);
        });
        server.route("room/create", r -> {
            JsonObject me = st.userByToken(r.token());
            if (me == null) {
                return Reply.tokenExpired();
            }
            if (!"已认证".equals(State.text(me, "approveid"))) {
                return Reply.fail(5, "未通过主播认证");
            }
            JsonObject room = new JsonObject();
            room.addProperty("roomId", State.text(me, "currentRoomNum"));
            room.addProperty("anchorId", State.text(me, "id"));
            room.addProperty("title", r.get("liveTopic", ""));
            room.addProperty("private", r.get("roompass") != null);
            room.addProperty("privatemsg", r.get("roompass") != null ? "1" : "0");
            room.addProperty("viewers", 0);
            room.addProperty("earned", 0);
            st.insert("liveRooms", room);
            room.addProperty("plid", room.get("id").getAsInt());
            return Reply.ok(room);
        });
        server.route("room/setLiveStatus", r -> {
            JsonObject me = st.userByToken(r.token());
            JsonObject room = me == null ? null : latestRoom(st, State.text(me, "id"));
            if (room == null) {
                return Reply.fail(4, "房间不存在");
            }
            boolean start = "1".equals(r.get("status"));
            me.addProperty("broadcasting", start ? "y" : "n");
            room.addProperty(start ? "startTime" : "endTime", System.currentTimeMillis());
            if (!start) {
                socket.broadcast(State.text(room, "roomId"), event("offline", me));
            }
            return Reply.ok(null);
        });
        // RoomActivity sends its room number: an anchor's names the live just ended (their latest room), a replay's is
        // the one PlayerFragment joins on the socket, the room number followed by the live's start in seconds.
        server.route("room/endInfo", r -> {
            JsonObject room = st.find("users", "currentRoomNum", r.get("result"));
            JsonObject live = room != null ? latestRoom(st, State.text(room, "id")) : st.select("liveRooms", l -> l.has("startTime")
                    && (State.text(l, "roomId") + l.get("startTime").getAsLong() / 1000).equals(r.get("result"))).stream().findFirst().orElse(null);
            if (live == null) {
                return Reply.fail(4, "没有直播记录");
            }
            JsonObject info = new JsonObject();
            info.add("roomId", live.get("roomId"));
            info.add("viewers", live.get("viewers"));
            info.add("earned", live.get("earned"));
            long start = live.has("startTime") ? live.get("startTime").getAsLong() : 0;
            long end = live.has("endTime") ? live.get("endTime").getAsLong() : System.currentTimeMillis();
            info.addProperty("duration", start == 0 ? 0 : (end - start) / 1000);
            return Reply.ok(info);
        });
        server.route("room/recoverPrivate", r -> {
            JsonObject live = st.find("liveRooms", "id", r.get("roomId"));
            if (live == null) {
                return Reply.fail(4, "房间不存在");
            }
            live.addProperty("private", false);
            live.addProperty("privatemsg", "0");
            return Reply.ok(null);
        });
        server.route("room/sendGift", r -> sendGift(st, socket, r, r.getInt("giftCount", 1)));
        server.route("room/hongbao", r -> sendGift(st, socket, r, 1));
        server.route("room/danmu", r -> relay(st, socket, r, "danmu"));
        server.route("room/conferenceMsg", r -> relay(st, socket, r, "conference"));
        server.route("room/token", r -> st.userByToken(r.token()) == null ? Reply.tokenExpired()
                : Reply.ok(Integer.toHexString((r.get("anchor") + r.get("group") + r.token()).hashCode())));
        server.route("conference/delete", r -> Reply.ok(null));
        server.route("user/starUser", r -> follow(st, r, true));
        server.route("user/unStarUser", r -> follow(st, r, false));
        server.route("room/setHit", r -> hit(st, r, true));
        server.route("room/removeHit", r -> hit(st, r, false));
        server.route("user/report", r -> {
            JsonObject me = st.userByToken(r.token());
            if (me == null) {
                return Reply.tokenExpired();
            }
            JsonObject report = new JsonObject();
            report.add("userId", me.get("id"));
            report.addProperty("badUserId", r.get("badUserId"));
            st.insert("reports", report);
            return Reply.ok(null);
        });
        server.route("rank/currency", r -> {
            java.util.Map<String, Double> sums = new java.util.LinkedHashMap<>();
            for (JsonObject rec : st.select("coinRecords", c -> State.same(c, "action", "sendgift"))) {
                sums.merge(State.text(rec, "uid"), rec.get("coin").getAsDouble(), Double::sum);
            }
            List<JsonObject> rows = new java.util.ArrayList<>();
            sums.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).forEach(e -> {
                JsonObject u = st.find("users", "id", e.getKey());
                if (u != null) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"id", "nickname", "avatar"}) {
                        row.add(field, u.get(field));
                    }
                    row.addProperty("amount", e.getValue());
                    rows.add(row);
                }
            });
            JsonObject page = State.page(rows, r.getInt("pageNum", 1), 20);
            JsonObject data = new JsonObject();
            data.add("list", page.get("list"));
            data.add("page", page.get("page"));
            data.add("pageCount", page.get("pageCount"));
            return Reply.ok(data);
        });
    }

    private static void onMessage(State st, RoomSocket socket, RoomSocket.Member m, JsonObject msg) {
        String type = State.text(msg, "type");
        if ("join".equals(type)) {
            m.user = st.userByToken(State.text(msg, "token"));
            m.roomId = State.text(msg, "roomId");
            if (m.user != null) {
                JsonObject anchor = st.find("users", "currentRoomNum", m.roomId);
                JsonObject live = anchor == null ? null : latestRoom(st, State.text(anchor, "id"));
                if (live != null && !State.same(anchor, "id", State.text(m.user, "id"))) {
                    live.addProperty("viewers", live.get("viewers").getAsInt() + 1);
                }
                socket.broadcast(m.roomId, event("enter", m.user));
                JsonObject balance = event("balance", m.user);
                balance.add("balance", m.user.get("coinBalance"));
                m.send(balance);
            }
        } else if (m.user != null && ("chat".equals(type) || "heart".equals(type))) {
            JsonObject out = event(type, m.user);
            out.add("content", msg.get("content"));
            socket.broadcast(m.roomId, out);
        }
    }

    /** A message about a user: its type, userId and nickname. */
    static JsonObject event(String type, JsonObject user) {
        JsonObject e = new JsonObject();
        e.addProperty("type", type);
        e.add("userId", user.get("id"));
        e.add("nickname", user.get("nickname"));
        return e;
    }

    /** The anchor's latest room created through room/create. */
    static JsonObject latestRoom(State st, String anchorId) {
        List<JsonObject> rooms = st.select("liveRooms", l -> State.same(l, "anchorId", anchorId));
        return rooms.isEmpty() ? null : rooms.get(rooms.size() - 1);
    }

    /** The anchor named by id or by room number. */
    private static JsonObject anchor(State st, String idOrRoom) {
        JsonObject a = st.find("users", "id", idOrRoom);
        return a != null ? a : st.find("users", "currentRoomNum", idOrRoom);
    }

    private static Object sendGift(State st, RoomSocket socket, Request r, int count) {
        JsonObject me = st.userByToken(r.token());
        if (me == null) {
            return Reply.tokenExpired();
        }
        JsonObject anchor = anchor(st, r.get("roomId"));
        JsonObject gift = st.find("gifts", "id", r.get("giftId"));
        if (anchor == null || gift == null || count < 1) {
            return Reply.fail(4, "礼物或主播不存在");
        }
        double cost = gift.get("price").getAsDouble() * count;
        double balance = me.get("coinBalance").getAsDouble();
        if (cost > balance) {
            return Reply.fail(6, "余额不足");
        }
        me.addProperty("coinBalance", balance - cost);
        anchor.addProperty("beanorignal", anchor.get("beanorignal").getAsDouble() + cost);
        JsonObject live = latestRoom(st, State.text(anchor, "id"));
        if (live != null) {
            live.addProperty("earned", live.get("earned").getAsDouble() + cost);
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("uid", State.text(me, "id"));
        rec.addProperty("touid", State.text(anchor, "id"));
        rec.addProperty("giftid", State.text(gift, "id"));
        rec.addProperty("giftcount", String.valueOf(count));
        rec.addProperty("type", "expend");
        rec.addProperty("action", "sendgift");
        rec.addProperty("coin", String.valueOf((long) cost));
        rec.addProperty("bean", String.valueOf((long) cost));
        rec.addProperty("addtime", System.currentTimeMillis() / 1000);
        rec.add("content", gift.get("name"));
        st.insert("coinRecords", rec);
        JsonObject out = event("gift", me);
        out.add("content", gift.get("name"));
        out.addProperty("count", count);
        socket.broadcast(State.text(anchor, "currentRoomNum"), out);
        JsonObject pushed = event("balance", me);
        pushed.add("balance", me.get("coinBalance"));
        socket.toUser(State.text(me, "id"), pushed);
        return Reply.ok(me.get("coinBalance"));
    }

    /** A danmu or co-host message: to the target user's sockets, or to the room the target names. */
    private static Object relay(State st, RoomSocket socket, Request r, String type) {
        JsonObject me = st.userByToken(r.token());
        if (me == null) {
            return Reply.tokenExpired();
        }
        JsonObject out = event(type, me);
        out.addProperty("content", r.get("content"));
        String target = r.get("targetUserId");
        if (!socket.in(target).isEmpty()) {
            socket.broadcast(target, out);
        } else {
            socket.toUser(target, out);
        }
        return Reply.ok(null);
    }

    private static Object follow(State st, Request r, boolean on) {
        JsonObject me = st.userByToken(r.token());
        if (me == null) {
            return Reply.tokenExpired();
        }
        String anchorId = r.get("anchorId");
        List<JsonObject> rows = st.select("follows", f -> State.same(f, "userId", State.text(me, "id")) && State.same(f, "anchorId", anchorId));
        if (on && rows.isEmpty() && anchor(st, anchorId) != null) {
            JsonObject f = new JsonObject();
            f.add("userId", me.get("id"));
            f.addProperty("anchorId", Integer.parseInt(anchorId));
            st.insert("follows", f);
        } else if (!on) {
            st.table("follows").removeAll(rows);
        }
        return Reply.ok(on ? "关注成功" : "取消关注");
    }

    private static Object hit(State st, Request r, boolean on) {
        JsonObject me = st.userByToken(r.token());
        if (me == null) {
            return Reply.tokenExpired();
        }
        String hitId = r.get("operatorId");
        List<JsonObject> rows = st.select("hits", h -> State.same(h, "userId", State.text(me, "id")) && State.same(h, "hitId", hitId));
        if (on && rows.isEmpty()) {
            JsonObject h = new JsonObject();
            h.add("userId", me.get("id"));
            h.addProperty("hitId", hitId);
            st.insert("hits", h);
        } else if (!on) {
            st.table("hits").removeAll(rows);
        }
        return Reply.ok(null);
    }
}
