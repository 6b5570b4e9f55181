/*
 * Fetches a QiNiuTokenBean from CommonApi, hands the call to the inherited addApiCall, then
 * enqueues it so the result reaches the caller's DataCallBack asynchronously.
 */
package cn.evmerix.data.data.provider.common;

import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.api.CommonApi;
import cn.evmerix.data.http.bean.common.QiNiuTokenBean;
import cn.evmerix.data.http.callBack.ApiCallBack;

import retrofit2.Call;

public class CommonRepository extends BaseRepository {

    public void getQiNiuToken(DataCallBack<QiNiuTokenBean> dataCallBack) {
        Call<QiNiuTokenBean> call = CommonApi.getInstance().getQiNiuToken();
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }
}
