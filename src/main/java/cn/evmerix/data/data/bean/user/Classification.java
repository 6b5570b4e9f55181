/*
 * Maps a paged category response. The fields page, pages and rows sit beside server_time, which
 * @SerializedName binds to serverTime, and list holds one ListBean per category entry.
 */
package cn.evmerix.data.data.bean.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public   class Classification {


    /**
     * page : 1
     * pages : 1
     * rows : 10
     * list : [{"id":"1","pid":"0","path":"0-1","title":"全部","status":"1","sort":"0","icon":""},{"id":"2","pid":"0","path":"0-2","title":"课程","status":"1","sort":"0","icon":""},{"id":"3","pid":"0","path":"0-3","title":"精选","status":"1","sort":"0","icon":""}]
     * server_time : 0
     */

    @SerializedName("page")
    public int    page;
    @SerializedName("pages")
    public int    pages;
    @SerializedName("rows")
    public int    rows;
    @SerializedName("server_time")
    public int    serverTime;
    @SerializedName("list")
    public List<ListBean> list;

    /**
     * Every category field is a String, as the quoted sample values are, so id, status or sort
     * must be parsed before numeric use. A key absent from the response leaves its field null.
     */
    public static class ListBean {

        /**
         * id : 1
         * pid : 0
         * path : 0-1
         * title : 全部
         * status : 1
         * sort : 0
         * icon :
         */

        @SerializedName("id")
        public String id;
        @SerializedName("pid")
        public String pid;
        @SerializedName("path")
        public String path;
        @SerializedName("title")
        public String title;
        @SerializedName("status")
        public String status;
        @SerializedName("sort")
        public String sort;
        @SerializedName("icon")
        public String icon;
    }
}
