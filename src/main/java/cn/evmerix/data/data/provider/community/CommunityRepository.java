/*
 * Loads, creates and deletes community posts, each method issuing one request through the
 * CommunityApi singleton. Every method builds a Retrofit Call, passes it to the inherited
 * addApiCall, and then enqueues it, so the method returns at once and the response arrives later
 * through the caller's callback. Paged lists wrap a DataListCallBack in ApiListCallBack, and
 * single results wrap a DataCallBack in ApiCallBack. Requests made for the signed-in user read the
 * token from AccountRepository at call time, so that token must be set before they are called. The
 * class declares no fields of its own.
 */
package cn.evmerix.data.data.provider.community;

import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.api.CommunityApi;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.bean.BaseBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.IdBean;
import cn.evmerix.data.http.bean.communityBean.CommunityBean;
import cn.evmerix.data.http.bean.communityBean.CommunityListBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CommunityRepository extends BaseRepository {
    public void communityList(final int page, int limit, final DataListCallBack<CommunityBean> dataListCallBack) {
        // Asks the server to embed each post's profile; no token is sent here, unlike
        // waitCommunityList.
        String with = "profile";
        Call<ApiResponseListBean<CommunityBean>> call = CommunityApi.getInstance().communityList(with, page, limit);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }
    public void waitCommunityList(final int page, int limit, final DataListCallBack<CommunityListBean> dataListCallBack) {
        // The argument order differs from communityList: limit comes before page, followed by a
        // fixed trailing 0.
        Call<ApiResponseListBean<CommunityListBean>> call = CommunityApi.getInstance().waitCommunityList(AccountRepository.getToken(), limit, page,0);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }
    public void communityDetail(int id, final DataCallBack<CommunityBean> dataCallBack) {

        Call<CommunityBean> call = CommunityApi.getInstance().communityDetail(id);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }
    public void sendCommunity(int orderId,int goodId,String type,String content,String url, final DataCallBack<IdBean> dataCallBack) {
        // Every value goes out as a string field, so the numeric ids are converted, for example
        // orderId 15 becomes "15". The url is sent unchanged under the images key.
        Map<String, String> options = new HashMap<>();
        options.put("token", AccountRepository.getToken());
        options.put("type", type);
        options.put("order_id", String.valueOf(orderId));
        options.put("goods_id", String.valueOf(goodId));
        options.put("content", content);
        options.put("images", url);
        Call<IdBean> call = CommunityApi.getInstance().sendCommunity(options);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }
    public void deleteCommunity(int id, final DataCallBack<BaseBean> dataCallBack) {
        Call<BaseBean> call = CommunityApi.getInstance().deleteCommunity(AccountRepository.getToken(), id);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }
    public void memberCommunityList(int user_id,final int page,int limit, final DataListCallBack<CommunityBean> dataListCallBack) {

        // Selects another member's posts by user_id and sends no token, so it does not depend on
        // the current login.
        Call<ApiResponseListBean<CommunityBean>> call = CommunityApi.getInstance().memberCommunityList(user_id, page, limit);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }
}
