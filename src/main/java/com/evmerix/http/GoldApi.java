/*
 * Declares a Retrofit service with two coin-record endpoints and video, image, product, category,
 * comment, like and delete endpoints, and exposes one lazily created shared instance of it. The
 * two coin-record methods return Call objects wrapped in BaseResponse and take a token, offset and
 * length. Every other method returns an RxJava Observable, so the Retrofit instance needs a call
 * adapter for that type. Form-encoded POST methods send each @Field parameter in the request body,
 * while GET methods send @Query parameters in the URL.
 */
package com.evmerix.http;

import cn.evmerix.data.data.bean.user.Classification;
import cn.evmerix.data.data.bean.user.CommentResult;
import cn.evmerix.data.data.bean.user.Product;
import cn.evmerix.data.data.bean.user.VideoComment;
import cn.evmerix.data.data.bean.user.VideoDetail;
import cn.evmerix.data.data.bean.user.VideoList;

import com.evmerix.http.bean.CommonResult;
import com.evmerix.http.bean.GoldRecordBean;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoveVideo;
import com.calririo.beautylive.data.repository.RetrofitSource;
import com.calririo.beautylive.data.repository.SourceFactory;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public class GoldApi {

    /**
     * Relative paths such as user/getCoinInDetail resolve against the Retrofit base URL, while the
     * absolute URLs used by the other methods override it. The video detail path ends in a literal
     * videoId segment, because it has no braces, and the id itself travels as a query parameter.
     * Upload methods send every id as a string field.
     */
    public interface Service {

        /**
         * The offset and length fields page the records. GoldRepository treats a page holding at
         * least length items as a sign that more records may follow.
         */
        @FormUrlEncoded
        @POST("user/getCoinInDetail")
        Call<BaseResponse<List<GoldRecordBean>>> getGoldIncomeRecord(@Field("token") String token,@Field("offset") int offset, @Field("length") int length);

        /**
         * Takes the same token, offset and length fields as the income query, but posts to the
         * spending endpoint.
         */
        @FormUrlEncoded
        @POST("user/getCoinOutDetail")
        Call<BaseResponse<List<GoldRecordBean>>> getGoldOutRecord(@Field("token") String token,@Field("offset") int offset, @Field("length") int length);

        //获取普通视频列表
        @FormUrlEncoded
        @POST("http://api.store.example/api/Video/lists")
        Observable<VideoList> videoList(@Field("page") int page);

        //商品列表
        @FormUrlEncoded
        @POST("http://api.store.example/api/Goods/lists")
        Observable<Product> product(@Field("page") int page);


        //视频分类
        @FormUrlEncoded
        @POST("http://api.store.example/api/VideoCategory/lists")
        Observable<Classification> classification(@Field("page") int page);

        //上传视频
        @FormUrlEncoded
        @POST("http://api.store.example/api/Video/create")
        Observable<VideoList> videoCreate(@Field("content") String content, @Field("video_url") String video_url,
                                          @Field("video_category") String video_category, @Field("user_id") String user_id,
                                          @Field("title") String title, @Field("tags") String tags,
                                          @Field("goods_id") String goods_id, @Field("cover") String cover);
        //上传图片
        @FormUrlEncoded
        @POST("http://api.store.example/api/Image/create")
        Observable<VideoList> ImageCreate(@Field("content") String content, @Field("user_id") String user_id,
                                          @Field("title") String title, @Field("goods_id") String goods_id,
                                          @Field("image_url") String image_url);

        //获取推荐视频页面列表
        @FormUrlEncoded
        @POST("http://api.store.example/api/video/homepage")
        Observable<VideoList> VideoHomePage(@Field("is_recommend") String is_recommend,
                                            @Field("limit") String limit, @Field("page") int page);

        //获取图片页面列表
        @FormUrlEncoded
        @POST("http://api.store.example/api/image/homepage")
        Observable<VideoList> ImageHomePage(@Field("is_recommend") String is_recommend,
                                              @Field("limit") String limit, @Field("page") int page);


        //根据id获取视频
        @GET("http://api.store.example/api/video/getlists")
        Observable<VideoList> getVideosById(@Query("userid") int userId);


        //根据video id获取视频详情
        @GET("http://api.store.example/api/video/VideoInfo/videoId")
        Observable<VideoDetail> getVideoDetails(@Query("videoId") int videoId);

        //评论视频
        @FormUrlEncoded
        @POST("http://api.store.example/api/comment/addComment")
        Observable<CommentResult> sendComment(@Field("id") int videoId,@Field("content") String content,
                                              @Field("type") int type);

        //获取评论
        @GET("http://api.store.example/api/comment/GetVideoComment")
        Observable<VideoComment> getContent(@Query("videoId") int videoId,@Query("type") int type,
                                            @Query("page") int page);


        //喜欢视频
        @FormUrlEncoded
        @POST("http://api.store.example/api/video/lovevideo")
        Observable<LoveVideo> loveVideo(@Field("userId") int userId, @Field("videoId") int videoId);

        //删除视频
        @GET("http://api.store.example/api/Video/deleteVideo")
        Observable<CommonResult> deleteVideo(@Query("video_id") int videoId);

    }
    /**
     * Holds the cached proxy and stays null until getInstance first runs.
     */
    public static Service instance;
    /**
     * On the first call, creates the proxy from the Retrofit instance of SourceFactory.create(),
     * which is cast to RetrofitSource. Later calls return that same proxy.
     */
    public static Service getInstance(){
        if (instance==null){
            instance = ((RetrofitSource)SourceFactory.create()).mRetrofit.create(Service.class);
        }
        return instance;
    }
}
