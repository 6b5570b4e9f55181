/*
 * Static entry points for the app's server calls. Each method forwards its arguments unchanged to
 * the matching method on the GoldApi instance, then passes the returned Observable through the
 * shared RxSchedulers io_main transformer before handing it back. The methods keep no state of
 * their own and can be called in any order. The caller subscribes to the returned Observable to
 * receive the typed result, such as a Product page, a VideoList or a CommentResult.
 */
package com;

import cn.evmerix.data.data.bean.user.Classification;
import cn.evmerix.data.data.bean.user.CommentResult;
import cn.evmerix.data.data.bean.user.Product;
import cn.evmerix.data.data.bean.user.VideoComment;
import cn.evmerix.data.data.bean.user.VideoDetail;
import cn.evmerix.data.data.bean.user.VideoList;

import com.evmerix.http.GoldApi;
import com.evmerix.http.bean.CommonResult;
import com.calririo.beautylive.data.bean.LoveVideo;

import retrofit2.http.Field;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Api接口
 */
public class ApiFactory {

    /**
     * 获取精选视频或图文接口
     */
    public static Observable<Product> getProduct(int page) {
        // The page number is passed through unchecked, so zero or negative values reach GoldApi as
        // given.
        return GoldApi.getInstance().product(page)
                .compose(RxSchedulers.<Product>io_main());
    }

    /**
     * 获取 分类
     */
    public static Observable<Classification> getClassification(int page) {
        // Same pattern as getProduct, but the page yields a Classification result.
        return GoldApi.getInstance().classification(page)
                .compose(RxSchedulers.<Classification>io_main());
    }

    /**
     * 获取视频列表
     *
     * @param page 分页数据
     */
    public static Observable<VideoList> getVideoList(int page) {
        // The page argument selects which page of the video list is fetched.
        return GoldApi.getInstance().videoList(page)
                .compose(RxSchedulers.<VideoList>io_main());
    }

    /**
     * 上传视频
     */
    public static Observable<VideoList> getVideoCreate(@Field("content") String content,
                                                      @Field("video_url") String video_url,
                                                      @Field("video_category") String video_category,
                                                      @Field("user_id") String user_id,
                                                      @Field("title") String title,
                                                      @Field("tags") String tags,
                                                      @Field("goods_id") String goods_id,
                                                      @Field("cover") String cover) {
        // Arguments are positional, so this order must match GoldApi.videoCreate; swapping two
        // String parameters would still compile but send wrong values.
        return GoldApi.getInstance().videoCreate(content, video_url, video_category, user_id, title, tags, goods_id, cover)
                .compose(RxSchedulers.<VideoList>io_main());
    }

    /**
     *  上传图片
     * @param goods_id 商品id
     * @param image_url 图片地址
     */
   public static Observable<VideoList> getImageCreate(@Field("content") String content ,
                                                      @Field("user_id") String user_id ,
                                                      @Field("title") String title ,
                                                      @Field("goods_id") String goods_id ,
                                                      @Field("cover") String image_url){
       // The image address arrives in the parameter tagged cover and is passed as the last
       // argument to ImageCreate.
       return GoldApi.getInstance().ImageCreate(content, user_id, title, goods_id, image_url)
               .compose(RxSchedulers.<VideoList>io_main());
    }
    /**
     * 获取视频lover 接口
     *
     * @param is_recommend 是否推荐
     * @param limit        请求条数限制
     * @param page         页码
     */
    public static Observable<VideoList> VideoHomePage(@Field("is_recommend") String is_recommend,
                                                      @Field("limit") String limit,
                                                      @Field("page") int page) {
        // is_recommend and limit are Strings while page is an int, so callers turn the limit into
        // text first.
        return GoldApi.getInstance().VideoHomePage(is_recommend, limit, page)
                .compose(RxSchedulers.<VideoList>io_main());
    }

    /**
     * 获取视频详情
     *
     * @param videoId 视频id
     */
    public static Observable<VideoDetail> getVideoDetails(@Query("videoId") int videoId) {

        // Fetches the details of one video by its integer id.
        return GoldApi.getInstance().getVideoDetails(videoId)
                .compose(RxSchedulers.<VideoDetail>io_main());
    }

    /**
     * 通过 userid 获取视频列表
     */
    public static Observable<VideoList> getVideosById(@Query("userid") int userid) {

        // Returns the video list for the given user id, with no paging argument.
        return GoldApi.getInstance().getVideosById(userid)
                .compose(RxSchedulers.<VideoList>io_main());
    }

    /**
     *  获取视频评论
     */
    public static Observable<VideoComment> getComment(@Query("videold") int videold,
                                                      @Query("type") int type,
                                                      @Query("page") int page) {

        // Delegates to GoldApi.getContent, passing the video id, type and page in that order.
        return GoldApi.getInstance().getContent(videold, type, page)
                .compose(RxSchedulers.<VideoComment>io_main());
    }

    /**发送评论
     */
    public static Observable<CommentResult> sendComment(@Field("id") int id,
                                                        @Field("content") String content,
                                                        @Field("type") int type){
        // Passes id, content and type in that order; the result is a single CommentResult rather
        // than a list.
        return GoldApi.getInstance().sendComment(id, content, type)
                .compose(RxSchedulers.<CommentResult>io_main());

    }


    /**
     * 获取图文 lover 接口
     *
     * @param is_recommend 是否推荐
     * @param limit        请求条数限制
     * @param page         页码
     */
    public static Observable<VideoList> ImageHomePage(@Field("is_recommend") String is_recommend,
                                                      @Field("limit") String limit,
                                                      @Field("page") int page) {
        // Takes the same parameters as VideoHomePage but calls ImageHomePage, and still yields a
        // VideoList.
        return GoldApi.getInstance().ImageHomePage(is_recommend, limit, page)
                .compose(RxSchedulers.<VideoList>io_main());
    }

    /**
     * 点赞接口
     */
    public static Observable<LoveVideo> loveVideo(@Field("userId") int userId,
                                                  @Field("videoId") int videoId) {
        // The user id goes before the video id; both are ints, so reversing them would still
        // compile.
        return GoldApi.getInstance().loveVideo(userId, videoId)
                .compose(RxSchedulers.<LoveVideo>io_main());
    }

    /**
     * 删除视频
     */
    public static Observable<CommonResult> deleteVideo(@Query("video_id") int videoId) {
        // The deletion result comes back as a CommonResult instead of a video type.
        return GoldApi.getInstance().deleteVideo(videoId)
                .compose(RxSchedulers.<CommonResult>io_main());

    }

}
