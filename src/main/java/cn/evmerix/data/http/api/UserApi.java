/*
 * Declares the user profile, delivery address, community, order red and goods feedback endpoints
 * through a lazily created Retrofit service. Most calls identify the user by a token parameter,
 * while myCommunity takes all of its keys from a map.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.user.AddressIdBean;
import cn.evmerix.data.data.bean.user.AddressMessageBean;
import cn.evmerix.data.data.bean.user.CensusTrendsBean;
import cn.evmerix.data.data.bean.user.GroupsFeedbackBean;
import cn.evmerix.data.data.bean.user.MemberBean;
import cn.evmerix.data.data.bean.user.OrderRedBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.bean.BaseBean;
import cn.evmerix.data.http.bean.communityBean.CommunityBean;
import cn.evmerix.expandData.http.ApiBuild;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.*;

public class UserApi {

    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.createApi(Service.class);
        }
        return instance;
    }

    public interface Service {
        @GET("shop/user/info")
        Call<MemberBean> getMemberMessage(@Query("token") String token);

        /**
         * Sends name and avator as form fields; Retrofit leaves out any that is null.
         */
        @FormUrlEncoded
        @POST("shop/user/update")
        Call<BaseBean> refreshMessage(@Field("token") String token, @Field("name") String name, @Field("avator") String avator);

        @GET("shop/address/list")
        Call<ApiResponseListBean<AddressMessageBean>> getGoodsAddressList(@Query("token") String token, @Query("page") int page, @Query("limit") int limit);

        /**
         * The token field and every map entry go out together in one form body, so the map carries
         * the address fields.
         */
        @FormUrlEncoded
        @POST("shop/address/create")
        Call<AddressIdBean> addGoodsAddress(@Field("token") String token, @FieldMap Map<String, String> options);

        /**
         * Uses the same token-plus-map form as addGoodsAddress, but the reply is a BaseBean
         * instead of an id.
         */
        @FormUrlEncoded
        @POST("shop/address/update")
        Call<BaseBean> updateGoodsAddress(@Field("token") String token, @FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("shop/address/delete")
        Call<BaseBean> deleteGoodsAddress(@Field("token") String token, @Field("id") int id);

        /**
         * Hits shop/community/list like CommunityApi does, with every query key taken from the
         * caller's map.
         */
        @GET("shop/community/list")
        Call<ApiResponseListBean<CommunityBean>> myCommunity(@QueryMap Map<String, String> options);

        @GET("shop/community/count")
        Call<CensusTrendsBean> getCommunityCount(@Query("token") String token);

        @GET("shop/order/red")
        Call<OrderRedBean> getOrderRed(@Query("token") String token);

        /**
         * Posts feedback on one goods id with a nickname and a phone; the GroupsFeedbackBean reply
         * carries an id beside the error fields.
         */
        @FormUrlEncoded
        @POST("shop/goods/feedback")
        Call<GroupsFeedbackBean> getGroupsFeedback(@Field("token") String token, @Field("goods_id") int goods_id, @Field("content") String content, @Field("nick_name") String nick_name, @Field("phone") String phone);
    }
}
