package backend;

import com.google.gson.JsonObject;

/** The calririo answer shape, BaseResponse: code and error 0 on success, msg, data. */
public final class Reply {
    /** The answer to an unknown or expired token; the client then posts TokenOverEvent. */
    public static final int TOKEN_EXPIRED = 10203;

    private Reply() {
    }

    public static JsonObject ok(Object data) {
        JsonObject reply = fail(0, "ok");
        reply.add("data", Server.GSON.toJsonTree(data));
        return reply;
    }

    /** A page of rows as data, with its place (pageNo, pageCount, total) beside it. */
    public static JsonObject okPage(JsonObject page) {
        JsonObject reply = ok(page.get("list"));
        reply.add("pageNo", page.get("page"));
        reply.add("pageCount", page.get("pageCount"));
        reply.add("total", page.get("total"));
        return reply;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("error", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    public static JsonObject tokenExpired() {
        return fail(TOKEN_EXPIRED, "登录失效，请重新登录");
    }
}
