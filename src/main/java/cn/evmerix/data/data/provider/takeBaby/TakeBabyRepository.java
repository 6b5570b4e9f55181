/*
 * Issues network requests for the doll-grabbing feature through TakeBabyApi and delivers the
 * parsed results asynchronously. Every method follows the same three steps: build the Retrofit
 * call with fixed with (and sometimes sort) arguments, register it through the inherited
 * addApiCall, then enqueue it. The response reaches the caller's callback through ApiCallBack for
 * single objects or ApiListCallBack for paged lists. Only the detail request sends the login token
 * read from AccountRepository, and the two "my" lists read the current user id from the stored
 * login info.
 */
package cn.evmerix.data.data.provider.takeBaby;

import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.api.TakeBabyApi;
import cn.evmerix.data.http.bean.takeBabyBean.JoinRecordBean;
import cn.evmerix.data.http.bean.takeBabyBean.TakeBabyDetail;
import cn.evmerix.data.http.bean.takeBabyBean.TakeBabyListBean;
import cn.evmerix.data.http.bean.takeBabyBean.TopRankBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import retrofit2.Call;

/**
 * @desc 揪娃娃
 */

public class TakeBabyRepository extends BaseRepository {

    /**
     * 揪娃娃详情
     */
    public void takeBabyDetail(int id, final DataCallBack<TakeBabyDetail> callBack) {
        // getToken returns null when no login info is stored, so the detail request is then sent
        // with a null token.
        String token = AccountRepository.getToken();
        String with = "rounds";

        Call<TakeBabyDetail> call = TakeBabyApi.getInstance().takeBabyDetail(token, id, with);
        addApiCall(call);
        // The request runs asynchronously, so this method returns before callBack is invoked.
        call.enqueue(new ApiCallBack<>(callBack));
    }

    /**
     * 往期揪娃娃
     */
    public void takeBabyHistoryList(int goodsId, int limit, int page, final DataListCallBack<TakeBabyListBean> callBack) {
        String with = "profile";

        Call call = TakeBabyApi.getInstance().takeBabyHistoryList(with, goodsId, limit, page);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * 揪娃娃列表
     */
    public void takeBabyList(int page, int limit, final DataListCallBack<TakeBabyListBean> callBack) {
        String with = "goods";

        // The API takes limit before page, the reverse of this method's parameter order, plus a
        // fixed trailing argument of 1.
        Call call = TakeBabyApi.getInstance().takeBabyList(with, limit, page, 1);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * 中奖列表
     */
    public void getWin(String user_id, int page, int limit, final DataListCallBack<TakeBabyListBean> callBack) {
        String with = "goods,profile,order2";

        Call call = TakeBabyApi.getInstance().getWin(with, limit, page, user_id);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * 即将揭晓&&往期揭晓列表
     */
    public void publishList(int page, int limit, final DataListCallBack<TakeBabyListBean> callBack) {
        String with = "goods,profile";
        String sort = "announce_time desc";

        // Sorted by announce_time descending, so the most recent entries come first; page and
        // limit are again passed in the API's limit, page order.
        Call call = TakeBabyApi.getInstance().publishList(with, limit, page, sort, 2);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * 参与记录
     */
    public void joinSnatchHistoryList(int roundId, int page, int limit, final DataListCallBack<JoinRecordBean> callBack) {
        String with = "profile";

        Call call = TakeBabyApi.getInstance().joinSnatchHistoryList(with, roundId, limit, page);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * 揪娃娃排行榜
     */
    public void topRankList(int roundId, int page, int limit, final DataListCallBack<TopRankBean> callBack) {
        String with = "profile";
        String sort = "code_num desc";

        Call call = TakeBabyApi.getInstance().topRankList(roundId, limit, page, with, sort);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * 我参与的揪娃娃列表
     */
    public void mySnatchList(int page, int limit, final DataListCallBack<TopRankBean> callBack) {
        String with = "goods,profile,round";

        // Requires stored login info, because getLiveUserInfo returns null when none is saved and
        // getUserId would then be called on null.
        Call call = TakeBabyApi.getInstance().mySnatchList(1, AccountRepository.getLiveUserInfo().getUserId(), limit, page, with);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * 我发起的揪娃娃列表
     */
    public void myPublishSnatchList(int page, int limit, final DataListCallBack<TopRankBean> callBack) {
        String with = "goods,profile,round";

        // Same request as mySnatchList except for the first argument, 2 instead of 1, so both
        // lists share one endpoint and one result type.
        Call call = TakeBabyApi.getInstance().mySnatchList(2, AccountRepository.getLiveUserInfo().getUserId(), limit, page, with);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }
}
