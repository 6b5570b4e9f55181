/*
 * Performs the same outcome mapping as the single-object callback, but for replies wrapped in
 * ApiResponseListBean. Results go to a DataListCallBack as a list plus a has-next flag. Success is
 * judged by the wrapper's isSuccess flag rather than an error code, no EventBus event is posted,
 * and onComplete follows the result.
 */
package cn.evmerix.data.http.callBack;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiListCallBack<T> implements Callback<ApiResponseListBean<T>> {
    DataListCallBack<T> dataListCallBack;

    public ApiListCallBack(DataListCallBack<T> callBack) {
        this.dataListCallBack = callBack;
    }

    @Override
    public void onResponse(Call<ApiResponseListBean<T>> call, Response<ApiResponseListBean<T>> response) {

        if (response.isSuccessful()) {//2xx
            try {
                ApiResponseListBean<T> apiResponseBean = response.body();
                // A null body throws here and is reported by the catch below as onError with the
                // exception message. A wrapper marked unsuccessful reports its own code and info.
                if (apiResponseBean.isSuccess()) {
                    dataListCallBack.onSuccess(apiResponseBean.getData(), apiResponseBean.isHasNext());
                } else {
                    dataListCallBack.onError(ApiErrorBean.create(apiResponseBean.getCode(), apiResponseBean.getInfo()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                dataListCallBack.onError(ApiErrorBean.create(e.getMessage()));
            }
        } else {
            //400-500
            //先检查token是否失效
            if (response.code() >= 400) {
                String authentError = response.headers().get("WWW-Authenticate");
                // An invalid-token header clears stored user data and reports code 10203 without
                // reading the error body.
                if (authentError != null && authentError.contains("The access token provided is invalid")) {
                    AccountRepository.clearUseData();
                    dataListCallBack.onError(ApiErrorBean.create(10203, "登录失效，请退出重新登录"));
                } else {
                    try {
                        // The error body is read as text in the platform default charset and
                        // parsed into an ApiErrorBean. A null parse result becomes a generic
                        // server-error bean.
                        String s = new String(response.errorBody().bytes());
                        ApiErrorBean errorBean = GsonUtil.jsonToBean(s, ApiErrorBean.class);
                        dataListCallBack.onError(errorBean == null ? ApiErrorBean.create("服务器错误") : errorBean);
                    } catch (IOException e) {
                        e.printStackTrace();
                        dataListCallBack.onError(ApiErrorBean.create(e.getMessage()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        dataListCallBack.onError(ApiErrorBean.create(e.getMessage()));
                    }
                }
            } else {
                //300
                dataListCallBack.onError(ApiErrorBean.create(response.code(), response.message()));
            }

        }
        dataListCallBack.onComplete();
    }

    @Override
    public void onFailure(Call<ApiResponseListBean<T>> call, Throwable t) {
        t.printStackTrace();
        try {
            ApiErrorBean bean;
            // The message is not null-checked here, so a null message throws and the catch below
            // reports that exception's message instead.
            if (t.getMessage().contains("unexpected end of stream on okhttp3.Address@")) {
                bean = ApiErrorBean.create(-10090, "没有网络");
            } else {
                bean = ApiErrorBean.create(t.getMessage());
            }
            dataListCallBack.onError(bean);
        } catch (Exception e) {
            e.printStackTrace();
            dataListCallBack.onError(ApiErrorBean.create(e.getMessage()));
        }
        dataListCallBack.onComplete();

    }
}
