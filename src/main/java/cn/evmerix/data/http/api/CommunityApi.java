/*
 * Declares the community post endpoints: listing, pending posts, detail, creation, deletion and
 * per-member listing. Each method returns a Retrofit call that has not yet run, from one lazily
 * created service.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.bean.BaseBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.IdBean;
import cn.evmerix.data.http.bean.communityBean.CommunityBean;
import cn.evmerix.data.http.bean.communityBean.CommunityListBean;
import cn.evmerix.expandData.http.ApiBuild;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.*;

public class CommunityApi {

    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.createApi(Service.class);
        }
        return instance;
    }

    public interface Service {
        @GET("shop/community/list")
        Call<ApiResponseListBean<CommunityBean>> communityList(@Query("with") String with, @Query("page") int page, @Query("limit") int limit);

        /**
         * The parameters here come as limit before page, unlike communityList; Retrofit binds them
         * by annotation name, so the order matters only to callers.
         */
        @GET("shop/community/wait")
        Call<ApiResponseListBean<CommunityListBean>> waitCommunityList(@Query("token") String token, @Query("limit") int limit, @Query("page") int page, @Query("cond[status]") int status);

        @GET("shop/community/detail")
        Call<CommunityBean> communityDetail(@Query("id") int id);

        /**
         * Every map entry becomes a form field, so the caller builds the whole form body in the
         * map.
         */
        @FormUrlEncoded
        @POST("shop/community/create")
        Call<IdBean> sendCommunity(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("shop/community/delete")
        Call<BaseBean> deleteCommunity(@Field("token") String token, @Field("id") int id);

        /**
         * Shares shop/community/list with communityList and adds the cond[user_id] filter.
         */
        @GET("shop/community/list")
        Call<ApiResponseListBean<CommunityBean>> memberCommunityList(@Query("cond[user_id]") int user_id, @Query("page") int page, @Query("limit") int limit);
    }
}
