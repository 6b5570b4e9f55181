package cn.evmerix.data.data.bean.user;

/**
 * The reply to a sent comment: status 1 when it was stored.
 */
public class CommentResult {
    private int status;
    /**
     * Zero when the reply has no status key, because Gson leaves the int at its default.
     */
    public int getStatus() {
        return status;
    }
}
