/*
 * Maps a user's video list: lists.all holds each video's id, title, cover and video_url.
 */
package cn.evmerix.data.data.bean.user;

import java.util.List;

public class UserVideo {
    public ListsBean lists;

    public static class ListsBean {
        public List<AllVideos> all;

        public static class AllVideos {
            public int id;
            public String title;
            public String cover;
            public String video_url;
        }
    }
}
