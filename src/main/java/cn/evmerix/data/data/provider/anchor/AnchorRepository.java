/*
 * Fetches anchor goods through AnchorApi. Each method builds a Retrofit call, passes it to
 * addApiCall from BaseRepository, and then enqueues it asynchronously with an ApiCallBack or
 * ApiListCallBack built around the caller's callback.
 */
package cn.evmerix.data.data.provider.anchor;

import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.api.AnchorApi;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.anchor.AnchorGoodsBean;
import cn.evmerix.data.http.bean.anchor.AnchorGoodsSimpleListBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.List;

import retrofit2.Call;

public class AnchorRepository extends BaseRepository {

    public void getAnchorListGoodsByIds(List<Integer> ids, DataListCallBack<AnchorGoodsSimpleListBean> callBack) {
        // Null or empty ids fail at once through onError, and no request is sent.
        if (ids == null || ids.size() == 0) {
            callBack.onError(ApiErrorBean.create("请传入 id"));
            return;
        }
        // Joins the ids with commas and cuts off the trailing comma; for example, [3, 7, 12]
        // builds "3,7,12," and becomes "3,7,12".
        String uuids = "";
        for (Integer d : ids) {
            uuids += d + ",";
        }
        uuids = uuids.substring(0, uuids.length() - 1);

        Call call = AnchorApi.getInstance().getAnchorListGoodsByIds(uuids);

        addApiCall(call);

        call.enqueue(new ApiListCallBack<AnchorGoodsSimpleListBean>(callBack));

    }

    public void getAnchorGoodsByAnchorId(String player_id, int goods_id, DataCallBack<AnchorGoodsBean> callBack) {
        Call<AnchorGoodsBean> call = AnchorApi.getInstance().getAnchorGoodsByAnchorId(player_id, goods_id);
        addApiCall(call);
        call.enqueue(new ApiCallBack<AnchorGoodsBean>(callBack));
    }

}
