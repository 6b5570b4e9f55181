/*
 * Fetches and changes group-buying goods, group actions and orders, each method issuing one
 * request through the GroupBuyingApi singleton. Every method follows the same three steps: it
 * builds the Retrofit Call, hands it to the inherited addApiCall, and then enqueues it with a
 * wrapper around the caller's callback, so nothing is returned directly. Paged lists use
 * ApiListCallBack, the two category-wide goods queries use GroupGoodsCallBack, and single results
 * use ApiCallBack. Order requests read the token from AccountRepository at call time. Several
 * order lists differ only in the cond[...] filters they put into a form map.
 */
package cn.evmerix.data.data.provider.groupBuying;

import android.text.TextUtils;

import cn.evmerix.data.data.bean.user.BaseResult;
import cn.evmerix.data.data.bean.user.LocationData;
import cn.evmerix.data.data.bean.user.Logistics;
import cn.evmerix.data.data.bean.user.MyMember;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.callBack.GroupGoodsDataCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.api.GroupBuyingApi;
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
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;
import cn.evmerix.data.http.callBack.GroupGoodsCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class GroupBuyingRepository extends BaseRepository
{
    /**
     * Payment channel for getPayInfo, which turns each constant into the string sent to the
     * server.
     */
    public enum PayWay
    {
        alipay, wxpay
    }

    public void getGoodsDetail(int id, DataCallBack<GoodsBean> dataCallBack)
    {
        Call<GoodsBean> call = GroupBuyingApi.getInstance().getGoodsDetail(id);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    public void getRecommendGoodsList(int page, int limit, String search, String condCategory, final DataListCallBack<GoodsBean> dataListCallBack)
    {
        Call<ApiResponseListBean<GoodsBean>> call;
        // TextUtils.isEmpty is true for both null and "", so only a real category switches to the
        // category endpoint. That endpoint takes just page and category, so search is dropped
        // there. Otherwise the search endpoint gets an empty or null category. For example,
        // condCategory "3" calls getRecommendGoodsList2(page, "3"). limit is not sent in either
        // branch.
        if (!TextUtils.isEmpty(condCategory))
            call = GroupBuyingApi.getInstance().getRecommendGoodsList2(page, condCategory);
        else
            call = GroupBuyingApi.getInstance().getRecommendGoodsList(page, search, condCategory);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    public void getGroupCategoryAllGoodsList(final int page, GroupGoodsDataCallBack<ApiResponseListBean<GoodsBean>> goodsDataCallBack)
    {
        Call<ApiResponseListBean<GoodsBean>> call;
        // Empty search and category strings ask for the unfiltered list. The callback here is
        // typed for the whole ApiResponseListBean rather than for a list of items.
        call = GroupBuyingApi.getInstance().getRecommendGoodsList(page, "", "");
        addApiCall(call);
        call.enqueue(new GroupGoodsCallBack<>(goodsDataCallBack));
    }

    public void getSearchGoodsList(int page, int limit, String search, String condCategory, final DataListCallBack<GoodsBean> dataListCallBack)
    {
        Call<ApiResponseListBean<GoodsBean>> call;

        // Unlike getRecommendGoodsList, this always uses the search endpoint, even when
        // condCategory is set, and limit is not sent.
        call = GroupBuyingApi.getInstance().getRecommendGoodsList(page, search, condCategory);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    public void getCategoryList(int categoryId, int limit, int page, DataListCallBack<GoodsBean> dataListCallBack)
    {
        Call<ApiResponseListBean<GoodsBean>> call = GroupBuyingApi.getInstance().getCategoryList(categoryId, limit, page, 1);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    /**
     * 团购商品分类列表
     */
    public void getGroupCategoryList(final int categoryId, final int page, GroupGoodsDataCallBack<ApiResponseListBean<GoodsBean>> goodsDataCallBack)
    {
        Call<ApiResponseListBean<GoodsBean>> call;
        // Reuses the endpoint that getRecommendGoodsList picks for a non-empty category, sending
        // the id as a string, so categoryId 12 becomes "12".
        call = GroupBuyingApi.getInstance().getRecommendGoodsList2(page, String.valueOf(categoryId));
        addApiCall(call);
        call.enqueue(new GroupGoodsCallBack<>(goodsDataCallBack));
    }

    public void getCategoryTitle(int limit, DataListCallBack<CategoryGoodsTitleBean> dataListCallBack)
    {
        Call<ApiResponseListBean<CategoryGoodsTitleBean>> call = GroupBuyingApi.getInstance().getCategoryTitle(limit, "pid,sort");
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    public void getOpenGroupList(int condGoodId, final int page, int limit, final DataListCallBack<OpenGroupListBean> dataListCallBack)
    {
        Call<ApiResponseListBean<OpenGroupListBean>> call = GroupBuyingApi.getInstance().getOpenGroupList(condGoodId, "profile", page, limit, 1);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    public void fightGroupDetail(int id, final DataCallBack<OpenGroupListBean> dataCallBack)
    {
        // Asks for the profile, goods and records relations in one request, so a single response
        // carries all three.
        Call<OpenGroupListBean> call = GroupBuyingApi.getInstance().fightGroupsDetail(id, "profile,goods,records");
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    public void getAddGroupList(int condGroupActionId, int limit, final DataListCallBack<AddGroupListBean> dataListCallBack)
    {
        Call<ApiResponseListBean<AddGroupListBean>> call = GroupBuyingApi.getInstance().getAddGroupList(condGroupActionId, "profile", limit);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    public void getFreeSingleList(int condGoodId, int condRecentOne, int limit, final DataListCallBack<AddGroupListBean> dataListCallBack)
    {
        Call<ApiResponseListBean<AddGroupListBean>> call = GroupBuyingApi.getInstance().getFreeSingleList(condGoodId, condRecentOne, "profile", limit);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    public void getOpenGroup(int id, DataCallBack<IdBean> dataCallBack)
    {
        // Sends the current token, so the user must be logged in before this is called.
        Call<IdBean> call = GroupBuyingApi.getInstance().getOpenGroup(AccountRepository.getToken(), id);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    public void createOrder(int goods_id, int goods_number, int addressId, DataCallBack<IdBean> dataCallBack)
    {
        // The bracketed keys form an array of goods, but only index 0 is filled, so each order
        // holds one goods line with sku_id fixed at 0. type is 1 here and 2 in createGroupOrder.
        Map<String, String> map = new HashMap<>();
        map.put("token", AccountRepository.getToken());
        map.put("type", String.valueOf(1));
        map.put("goods[0][id]", String.valueOf(goods_id));
        map.put("goods[0][sku_id]", String.valueOf(0));
        map.put("goods[0][number]", String.valueOf(goods_number));
        map.put("address_id", String.valueOf(addressId));

        Call<IdBean> call = GroupBuyingApi.getInstance().createOrder(map);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    public void createGroupOrder(int id, int goods_number, int group_action_id, String address_id, String remark, DataCallBack<IdBean> dataCallBack)
    {
        // Unlike createOrder, no sku_id is sent, and address_id and remark arrive as strings that
        // go into the map unchanged.
        Map<String, String> map = new HashMap<>();
        String token = AccountRepository.getToken();
        map.put("token", token);
        map.put("type", String.valueOf(2));
        map.put("goods[0][id]", String.valueOf(id));
        map.put("goods[0][number]", String.valueOf(goods_number));
        map.put("group_action_id", String.valueOf(group_action_id));
        map.put("address_id", address_id);
        map.put("remark", remark);

        Call<IdBean> call = GroupBuyingApi.getInstance().createGroupOrder(map);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    public void orderList(String token, int limit, int page, DataListCallBack<OrderListBean> dataListCallBack)
    {
        // The caller supplies the token here, while the other order lists read it from
        // AccountRepository.
        Call<ApiResponseListBean<OrderListBean>> call = GroupBuyingApi.getInstance().orderList(token, limit, page);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    /**
     * 全部订单
     */
    public void orderAllList(int page, int limit, DataListCallBack<OrderListBean> dataListCallBack)
    {
        // No cond filters are set, so the request is for all of the user's orders, with goods and
        // record embedded.
        Map<String, String> map = new HashMap<>();
        map.put("token", AccountRepository.getToken());
        map.put("with", "goods,record");
        map.put("limit", String.valueOf(limit));
        map.put("page", String.valueOf(page));

        Call<ApiResponseListBean<OrderListBean>> call = GroupBuyingApi.getInstance().orderAllList(map);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    /**
     * 未成团
     */
    public void notGroupList(int page, int limit, DataListCallBack<OrderListBean> dataListCallBack)
    {
        // Sends pay_status 1, shipping_status 0, group_status 0 and type 2. Type 2 is the value
        // createGroupOrder writes, so only orders of that kind match.
        Map<String, String> map = new HashMap<>();
        map.put("token", AccountRepository.getToken());
        map.put("with", "goods,record");
        map.put("cond[pay_status]", String.valueOf(1));
        map.put("cond[shipping_status]", String.valueOf(0));
        map.put("cond[group_status]", String.valueOf(0));
        map.put("cond[type]", String.valueOf(2));
        map.put("limit", String.valueOf(limit));
        map.put("page", String.valueOf(page));
        Call<ApiResponseListBean<OrderListBean>> call = GroupBuyingApi.getInstance().notGroupList(map);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    public void notPayList(final int page, int limit, DataListCallBack<OrderListBean> dataListCallBack)
    {
        // Passes two fixed zeros between the token and limit. page comes last, after limit.
        Call<ApiResponseListBean<OrderListBean>> call = GroupBuyingApi.getInstance().notPayList("goods,record", AccountRepository.getToken(), 0, 0, limit, page);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    /**
     * 待发货
     */
    public void waitSendList(int page, int limit, DataListCallBack<OrderListBean> dataListCallBack)
    {
        // Compared with notGroupList, group_status is 1 and no type filter is sent.
        Map<String, String> map = new HashMap<>();
        map.put("token", AccountRepository.getToken());
        map.put("with", "goods,record");
        map.put("cond[pay_status]", String.valueOf(1));
        map.put("cond[shipping_status]", String.valueOf(0));
        map.put("cond[group_status]", String.valueOf(1));
        map.put("limit", String.valueOf(limit));
        map.put("page", String.valueOf(page));

        Call<ApiResponseListBean<OrderListBean>> call = GroupBuyingApi.getInstance().waitSendList(map);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    /**
     * 待收货
     */
    public void waitGetList(int page, int limit, DataListCallBack<OrderListBean> dataListCallBack)
    {
        // Only pay_status 1 and shipping_status 1 are sent; group_status is not filtered here,
        // unlike notGroupList and waitSendList.
        Map<String, String> map = new HashMap<>();
        map.put("token", AccountRepository.getToken());
        map.put("with", "goods,record");
        map.put("cond[pay_status]", String.valueOf(1));
        map.put("cond[shipping_status]", String.valueOf(1));
        map.put("limit", String.valueOf(limit));
        map.put("page", String.valueOf(page));

        Call<ApiResponseListBean<OrderListBean>> call = GroupBuyingApi.getInstance().waitGetList(map);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    public void orderDetail(int id, DataCallBack<OderDetailBean> dataCallBack)
    {
        // Embeds goods, address, record and shipping, so one response covers the whole order.
        Call<OderDetailBean> call = GroupBuyingApi.getInstance().orderDetail(AccountRepository.getToken(), id, "goods,address,record,shipping");
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    public void getPayInfo(String orderSn, PayWay payWay, DataCallBack<OrderPayInfoBean> dataCallBack)
    {
        // The string stays empty only if no case matches. A null payWay throws
        // NullPointerException at the switch. For example, wxpay is sent as "wx", while alipay
        // keeps its own name.
        String payWayStr = "";
        switch (payWay)
        {
            case wxpay:
                payWayStr = "wx";
                break;
            case alipay:
                payWayStr = "alipay";
                break;
        }

        Call<OrderPayInfoBean> call = GroupBuyingApi.getInstance().getPayInfo(AccountRepository.getToken(), orderSn, payWayStr);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    public void orderConfirm(int id, DataCallBack<BaseBean> baseBeanDataCallBack)
    {
        // The order is identified by its numeric id together with the current token. The server's
        // reply comes back as a BaseBean.
        Call<BaseBean> call = GroupBuyingApi.getInstance().orderConfirm(AccountRepository.getToken(), id);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(baseBeanDataCallBack));
    }

    public void deleteOrder(int id, DataCallBack<BaseBean> baseBeanDataCallBack)
    {
        Call<BaseBean> call = GroupBuyingApi.getInstance().deleteOrder(AccountRepository.getToken(), id);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(baseBeanDataCallBack));
    }

    public void applyRefund(int id, String type, String reason, String explain, DataCallBack<BaseBean> baseBeanDataCallBack)
    {
        // type, reason and explain are sent as given, alongside the order id and the current
        // token.
        Call<BaseBean> call = GroupBuyingApi.getInstance().applyRefund(AccountRepository.getToken(), id, type, reason, explain);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(baseBeanDataCallBack));
    }

    /**
     * 获取或者搜索我的成员数据
     */
    public void getOrSearchMyMemberData(int userId, int pageNo, String memberName, final DataCallBack<BaseResult<List<MyMember>>> dataCallBack)
    {
        // No token is sent. Members are selected by userId, page number and memberName, and the
        // list comes wrapped in BaseResult.
        Call<BaseResult<List<MyMember>>> call = GroupBuyingApi.getInstance().getOrSearchMyMemberData(userId, pageNo, memberName);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    /**
     * 获取物流详情
     */
    public void getLogisticsDetail(String orderNo, final DataCallBack<Logistics> dataCallBack)
    {
        // Looks up shipping by the orderNo string rather than by a numeric order id.
        Call<Logistics> call = GroupBuyingApi.getInstance().getLogisticsDetail(orderNo);
        addApiCall(call);
        call.enqueue(new ApiCallBack<Logistics>(dataCallBack));
    }

    /**
     * 获取用户地址数据
     */
    public void getLocationData(final DataCallBack<LocationData> dataCallBack)
    {
        // Takes no arguments and sends no token.
        Call<LocationData> call = GroupBuyingApi.getInstance().getLocationData();
        addApiCall(call);
        call.enqueue(new ApiCallBack<LocationData>(dataCallBack));
    }
}
