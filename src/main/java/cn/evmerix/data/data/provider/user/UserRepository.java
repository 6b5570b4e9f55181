/*
 * Wraps the user-related endpoints of UserApi: profile fetch and update, shipping address list,
 * add, update and delete, the user's posts, post status counts, order badge data and group-buy
 * feedback. Each method builds a Retrofit call, registers it through the inherited addApiCall and
 * enqueues it. Results reach the caller's callback asynchronously through ApiCallBack for single
 * objects or ApiListCallBack for paged lists. Unlike the doll-grabbing requests, most methods here
 * take the token from the caller rather than reading it from AccountRepository, and myCommunity
 * sends no token at all.
 */
package cn.evmerix.data.data.provider.user;

import cn.evmerix.data.data.bean.user.AddressIdBean;
import cn.evmerix.data.data.bean.user.AddressMessageBean;
import cn.evmerix.data.data.bean.user.CensusTrendsBean;
import cn.evmerix.data.data.bean.user.GroupsFeedbackBean;
import cn.evmerix.data.data.bean.user.MemberBean;
import cn.evmerix.data.data.bean.user.OrderRedBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.api.UserApi;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.bean.BaseBean;
import cn.evmerix.data.http.bean.communityBean.CommunityBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * @desc 用户管理
 */

public class UserRepository extends BaseRepository {

    /**
     * 获取个人信息
     */
    public void getMemberMessage(String token, final DataCallBack<MemberBean> callBack) {
        Call<MemberBean> call = UserApi.getInstance().getMemberMessage(token);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    /**
     * 修改个人信息
     */
    public void refreshMessage(String token, String name, String avator, final DataCallBack<BaseBean> callBack) {
        Call<BaseBean> call = UserApi.getInstance().refreshMessage(token, name, avator);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    //region- 管理地址

    /**
     * 收货地址列表
     */
    public void getGoodsAddressList(String token, int page, int limit, final DataListCallBack<AddressMessageBean> callBack) {
        // Page comes before limit here, the same order as this method's own parameters.
        Call<ApiResponseListBean<AddressMessageBean>> call = UserApi.getInstance().getGoodsAddressList(token, page, limit);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * 新增收货地址
     */
    public void addGoodsAddress(String token, AddressMessageBean addressMessageBean, final DataCallBack<AddressIdBean> callBack) {
        // Form fields are sent under the server's snake_case names; a null bean still sends the
        // request, just with an empty map.
        Map<String, String> map = new HashMap<>();
        if (addressMessageBean != null) {
            map.put("consignee", addressMessageBean.consignee);
            // Each field is converted with String.valueOf, so it is sent as its text form.
            map.put("mobile", String.valueOf(addressMessageBean.mobile));
            map.put("province_id", String.valueOf(addressMessageBean.province_id));
            map.put("city_id", String.valueOf(addressMessageBean.city_id));
            map.put("area_id", String.valueOf(addressMessageBean.area_id));
            map.put("street", addressMessageBean.street);
            // The cityAddress field is sent under the key city_address.
            map.put("city_address", addressMessageBean.cityAddress);
            map.put("is_default", String.valueOf(addressMessageBean.is_default));
        }
        Call<AddressIdBean> call = UserApi.getInstance().addGoodsAddress(token, map);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    /**
     * 修改收货地址
     */
    public void updateGoodsAddress(String token, AddressMessageBean addressMessageBean, final DataCallBack<BaseBean> callBack) {
        Map<String, String> map = new HashMap<>();
        if (addressMessageBean != null) {
            // This id entry is the only difference from the map that addGoodsAddress builds.
            map.put("id", String.valueOf(addressMessageBean.id));
            map.put("consignee", addressMessageBean.consignee);
            map.put("mobile", String.valueOf(addressMessageBean.mobile));
            map.put("province_id", String.valueOf(addressMessageBean.province_id));
            map.put("city_id", String.valueOf(addressMessageBean.city_id));
            map.put("area_id", String.valueOf(addressMessageBean.area_id));
            map.put("street", addressMessageBean.street);
            map.put("city_address", addressMessageBean.cityAddress);
            map.put("is_default", String.valueOf(addressMessageBean.is_default));
        }
        Call<BaseBean> call = UserApi.getInstance().updateGoodsAddress(token, map);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    /**
     * 删除收货地址
     */
    public void deleteGoodsAddress(String token, int id, final DataCallBack<BaseBean> callBack) {
        // The address is picked by its id alone, with the token passed alongside it.
        Call<BaseBean> call = UserApi.getInstance().deleteGoodsAddress(token, id);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    //endregion

    /**
     * 我的发帖列表
     */
    public void myCommunity(String userId, int page, int limit, final DataListCallBack<CommunityBean> callBack) {
        Map<String, String> map = new HashMap<>();
        // The user id goes under a cond[user_id] filter key, so userId "42" with page 2 and limit
        // 10 gives a map of cond[user_id]=42, page=2 and limit=10.
        map.put("cond[user_id]", userId);
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));

        // No token is sent; the map alone carries both the filter and the paging.
        Call call = UserApi.getInstance().myCommunity(map);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * 个人中心帖子状态统计
     */
    public void getCommunityCount(String token, final DataCallBack<CensusTrendsBean> callBack) {
        Call<CensusTrendsBean> call = UserApi.getInstance().getCommunityCount(token);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    /**
     * 订单红点
     */
    public void getOrderRed(String token, final DataCallBack<OrderRedBean> callBack) {
        Call<OrderRedBean> call = UserApi.getInstance().getOrderRed(token);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    /**
     * 拼团留言
     */
    public void getGroupsFeedback(String token, int goods_id, String content, String nick_name, String phone, final DataCallBack<GroupsFeedbackBean> callBack) {
        // Despite the get prefix, this call sends the feedback content, nickname and phone
        // together with goods_id.
        Call<GroupsFeedbackBean> call = UserApi.getInstance().getGroupsFeedback(token, goods_id, content, nick_name, phone);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }
}
