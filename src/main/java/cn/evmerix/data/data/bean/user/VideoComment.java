/*
 * Besides the status and paging counters, each Comment carries its author's id, nickname and
 * avatar, the text, and a creation time as a long.
 */
package cn.evmerix.data.data.bean.user;

import java.util.List;

/**
 * A page of a video's comments.
 */
public class VideoComment {
    public int status;
    public int page;
    public int pages;
    public List<Comment> list;

    public static class Comment {
        public String id;
        public String userId;
        public String nickname;
        public String avatar;
        public String content;
        public long createTime;
    }
}
