/*
 * Declares the goods, group-buy, order, member, logistics and location endpoints behind one lazily
 * built Retrofit service. Several methods target the same path, such as shop/goods/list,
 * shop/group/records and shop/order/list, and differ only in the filters they send. Reads return
 * list wrappers or single beans, while writes post form fields and return an IdBean or a BaseBean.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.user.BaseResult;
import cn.evmerix.data.data.bean.user.LocationData;
import cn.evmerix.data.data.bean.user.Logistics;
import cn.evmerix.data.data.bean.user.MyMember;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.bean.BaseBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.AddGroupListBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.CategoryGoodsTitleBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.IdBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OderDetailBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OpenGroupListBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OrderListBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OrderPayInfoBean;

import java.util.List;
import cn.evmerix.expandData.http.ApiBuild;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.*;

public class GroupBuyingApi {

    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.createApi(Service.class);
        }
        return instance;
    }

    public interface Service {
        @GET("shop/goods/detail")
        Call<GoodsBean> getGoodsDetail(@Query("id") int id);

        /**
         * Retrofit leaves a null search out of the query, and condCategory filters by category as
         * text.
         */
        @GET("shop/goods/list")
        Call<ApiResponseListBean<GoodsBean>> getRecommendGoodsList(@Query("page") int page, @Query("search") String search, @Query("cond[category]") String condCategory);

        /**
         * Same path as getRecommendGoodsList but without the search parameter.
         */
        @GET("shop/goods/list")
        Call<ApiResponseListBean<GoodsBean>> getRecommendGoodsList2(@Query("page") int page, @Query("cond[category]") String condCategory);

        /**
         * Paged category listing; all four ints are always sent, because primitives cannot be
         * null.
         */
        @GET("shop/goods/list")
        Call<ApiResponseListBean<GoodsBean>> getCategoryList(@Query("cond[category]") int categoryId, @Query("limit") int limit, @Query("page") int page, @Query("cond[is_sale]") int isSale);

        /**
         * sort is passed through as text, so the values it accepts are decided by the server.
         */
        @GET("shop/goods/category")
        Call<ApiResponseListBean<CategoryGoodsTitleBean>> getCategoryTitle(@Query("limit") int limit, @Query("sort") String sort);

        @GET("shop/group/list")
        Call<ApiResponseListBean<OpenGroupListBean>> getOpenGroupList(@Query("cond[goods_id]") int condGoodId, @Query("with") String with, @Query("page") int page, @Query("limit") int limit, @Query("cond[status]") int status);

        @GET("shop/group/detail")
        Call<OpenGroupListBean> fightGroupsDetail(@Query("id") int id, @Query("with") String with);

        /**
         * getAddGroupList and getFreeSingleList both read shop/group/records; this one filters by
         * group action id, the next by goods id and cond[recent_one].
         */
        @GET("shop/group/records")
        Call<ApiResponseListBean<AddGroupListBean>> getAddGroupList(@Query("cond[group_action_id]") int condGroupActionId, @Query("with") String with, @Query("limit") int limit);

        @GET("shop/group/records")
        Call<ApiResponseListBean<AddGroupListBean>> getFreeSingleList(@Query("cond[goods_id]") int condGoodId, @Query("cond[recent_one]") int condRecentOne, @Query("with") String with, @Query("limit") int limit);

        /**
         * Form-encoded post of the token and an id; the IdBean reply carries the id the server
         * returns.
         */
        @FormUrlEncoded
        @POST("shop/group/open")
        Call<IdBean> getOpenGroup(@Field("token") String token, @Field("id") int id);

        /**
         * Every map entry becomes a form field. createGroupOrder below has the same path and
         * signature, so both methods send identical requests for the same map.
         */
        @FormUrlEncoded
        @POST("shop/order/create")
        Call<IdBean> createOrder(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("shop/order/create")
        Call<IdBean> createGroupOrder(@FieldMap Map<String, String> options);

        /**
         * Every order list variant hits shop/order/list. orderList sends token, limit and page,
         * while the QueryMap variants send whatever keys the caller puts in the map.
         */
        @GET("shop/order/list")
        Call<ApiResponseListBean<OrderListBean>> orderList(@Query("token") String token, @Query("limit") int limit, @Query("page") int page);

        @GET("shop/order/list")
        Call<ApiResponseListBean<OrderListBean>> orderAllList(@QueryMap Map<String, String> options);

        @GET("shop/order/list")
        Call<ApiResponseListBean<OrderListBean>> notGroupList(@QueryMap Map<String, String> options);

        /**
         * Sends its filters as cond[pay_status] and cond[order_status] ints, together with token,
         * with and paging.
         */
        @GET("shop/order/list")
        Call<ApiResponseListBean<OrderListBean>> notPayList(@Query("with") String with, @Query("token") String token, @Query("cond[pay_status]") int payStatus, @Query("cond[order_status]") int orderStatus, @Query("limit") int limit, @Query("page") int page);

        @GET("shop/order/list")
        Call<ApiResponseListBean<OrderListBean>> waitSendList(@QueryMap Map<String, String> options);

        @GET("shop/order/list")
        Call<ApiResponseListBean<OrderListBean>> waitGetList(@QueryMap Map<String, String> options);

        @GET("shop/order/detail")
        Call<OderDetailBean> orderDetail(@Query("token") String token, @Query("id") int id, @Query("with") String with);

        @FormUrlEncoded
        @POST("shop/order/pay")
        Call<OrderPayInfoBean> getPayInfo(@Field("token") String token, @Field("order_sn") String orderSn, @Field("pay_way") String payWay);

        /**
         * orderConfirm and deleteOrder each post the token plus an order id and read only
         * BaseBean's error fields.
         */
        @FormUrlEncoded
        @POST("shop/order/confirm")
        Call<BaseBean> orderConfirm(@Field("token") String token, @Field("id") int id);

        @FormUrlEncoded
        @POST("shop/order/delete")
        Call<BaseBean> deleteOrder(@Field("token") String token, @Field("id") int id);

        /**
         * type, reason and explain go as separate form fields beside the token and order id.
         */
        @FormUrlEncoded
        @POST("shop/order/refund")
        Call<BaseBean> applyRefund(@Field("token") String token, @Field("id") int id, @Field("type") String type, @Field("reason") String reason, @Field("explain") String explain);

        /**
         * Wraps the member rows in BaseResult rather than ApiResponseListBean, so no page, limit
         * or total comes back with them; a null memberName drops the name filter.
         */
        @GET("shop/member/list")
        Call<BaseResult<List<MyMember>>> getOrSearchMyMemberData(@Query("user_id") int userId, @Query("page") int pageNo, @Query("member_name") String memberName);

        /**
         * Looks up tracking by order number, unlike the other order calls, which take an int id.
         */
        @GET("shop/order/logistics")
        Call<Logistics> getLogisticsDetail(@Query("order_no") String orderNo);

        /**
         * Returns the province, city and district tree as LocationData and takes no parameters.
         */
        @GET("shop/common/location")
        Call<LocationData> getLocationData();
    }
}
