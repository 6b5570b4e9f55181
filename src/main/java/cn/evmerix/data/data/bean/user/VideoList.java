/*
 * Maps a paged video list response together with details of the currently selected tag. Two sets
 * of paging fields sit side by side: total, per_page, current_page and last_page use their own
 * names as keys, while page, pages and rows are bound through @SerializedName. Each ListBean
 * describes one video post, and getImageList turns its comma-separated image string into a list.
 */
package cn.evmerix.data.data.bean.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoList {


    /**
     * pages : 1
     * list : [{"comment_count":"14","id":"69","state":"2","videoCategory":"","content":"","goodsId":"30","updateTime":1520580669,"createTime":1520580669,"deleteTime":null,"userId":"4","isRecommend":"2","viewCount":"1","tags":"","images":""}]
     * total : 1
     * per_page : 20
     * current_page : 1
     * last_page : 1
     */

    public int                 total;//总条数
    public int per_page;//每页条数
    public int current_page;//当前页数
    public int last_page;//总页数
    public List<ListBean> list;

    @SerializedName("page")
    public int    page;
    @SerializedName("pages")
    public int    pages;
    @SerializedName("rows")
    public int    rows;
    @SerializedName("server_time")
    public int    serverTime;
    //下面这几条数据是当前选择标签的信息
    @SerializedName("category_title")
    public String category_title;//当前选择的标签
    @SerializedName("tags")
    public String tags;
    @SerializedName("view_count")
    public int view_count;
    @SerializedName("title")
    public String title;

    /**
     * Implements Serializable so an entry can pass through Java serialization as a single object.
     */
    public static class ListBean implements Serializable {
        /**
         * comment_count : 14
         * id : 69
         * state : 2
         * videoCategory :
         * content :
         * goodsId : 30
         * updateTime : 1520580669
         * createTime : 1520580669
         * deleteTime : null
         * userId : 4
         * isRecommend : 2
         * viewCount : 1
         * tags :
         * images :
         */
        @SerializedName("laudCount")
        public int laudCount;
        @SerializedName("isAttention")
        public int isAttention;//0 没有关注 1 已关注
        @SerializedName("isLaud")
        public int isLaud;//0 没有赞 1 已赞
        @SerializedName("image_url")
        public String images;//多张图片情况下都用","隔开
    /**
     * title and tags belong to ListBean despite their indentation; the outer VideoList has its own
     * title and tags for the selected tag.
     */
    @SerializedName("title")
    public String title;
    @SerializedName("tags")//标签  后台是以逗号分隔的
    public String tags;

        /**
         * Splits images on commas and drops pieces that are blank after trimming, but adds the
         * kept pieces untrimmed. For example, "a.jpg, ,b.jpg" gives [a.jpg, b.jpg], while "a.jpg,
         * b.jpg" keeps the leading space in " b.jpg". A null or empty images returns null, not an
         * empty list.
         */
        public List<String> getImageList() {
            List<String> strings = null;
            if (!TextUtils.isEmpty(images)) {
                strings = new ArrayList<String>();
                for (String s : images.split(",")) {
                    if (!TextUtils.isEmpty(s.trim())) {
                        strings.add(s);
                    }
                }
            }
            return strings;
        }

        /**
         * getContent, getTitle and getId return the stored fields, which are null when the
         * response lacked the key.
         */
        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

    public String getId() {
        return id;
    }

    @SerializedName("comment_count")
        public String comment_count;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("id")
        public String id;
        @SerializedName("cover")
        public String cover;
        @SerializedName("state")
        public String state;

        @SerializedName("video_url")
        public String videoUrl;
        @SerializedName("video_category")
        public String videoCategory;
        @SerializedName("content")
        public String content;
        @SerializedName("goods_id")
        public String goodsId;
        /**
         * updateTime and createTime are longs, so a missing key leaves them at 0.
         */
        @SerializedName("update_time")
        public long updateTime;
        @SerializedName("create_time")
        public long createTime;
        /**
         * Typed Object because the sample holds null here, so its runtime type depends on what the
         * response sends.
         */
        @SerializedName("delete_time")
        public Object deleteTime;
        @SerializedName("user_id")
        public String userId;
        @SerializedName("is_recommend")
        public String isRecommend;
        @SerializedName("view_count")
        public String viewCount;

        /**
         * Concatenates the descriptive fields for logging; laudCount, isAttention and isLaud are
         * not included.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "comment_count='" + comment_count + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", cover='" + cover + '\'' +
                    ", state='" + state + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", videoCategory='" + videoCategory + '\'' +
                    ", content='" + content + '\'' +
                    ", goodsId='" + goodsId + '\'' +
                    ", updateTime=" + updateTime +
                    ", createTime=" + createTime +
                    ", deleteTime=" + deleteTime +
                    ", userId='" + userId + '\'' +
                    ", isRecommend='" + isRecommend + '\'' +
                    ", viewCount='" + viewCount + '\'' +
                    ", tags='" + tags + '\'' +
                    ", images='" + images + '\'' +
                    '}';
        }
    }
}
