/*
 * Adapts a Retrofit callback to DataCallBack. A successful response passes its body to onSuccess,
 * and every other outcome becomes an ApiErrorBean passed to onError. onComplete follows on every
 * path, after the success or error call. Responses at 400 or above are first checked for an
 * invalid-token WWW-Authenticate header, then parsed from the error body. Transport failures are
 * sorted by their exception text.
 */
package cn.evmerix.expandData.http.callBack;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.expandData.data.provider.callBack.DataCallBack;
import cn.evmerix.expandData.http.ApiErrorCode;
import cn.evmerix.expandData.http.apiBean.ApiErrorBean;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallBack<T> implements Callback<T> {

    DataCallBack callBack;

    public ApiCallBack(DataCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // The body is passed on unchanged, so it can be null when the server sends no content,
        // e.g. a 204.
        if (response.isSuccessful()) {
            T bean = response.body();
            callBack.onSuccess(bean);
        } else {
            // Statuses that are neither 2xx nor 400 or above, such as a 304, skip body parsing and
            // report the HTTP code and reason phrase.
            if (response.code() >= 400) {
                String authentError = response.headers().get("WWW-Authenticate");
                if (authentError != null && authentError.contains("The access token provided is invalid")) {
                    callBack.onError(ApiErrorBean.create(ApiErrorCode.ERROR_TOKEN_OVERDUE, "登录失效，请退出重新登录"));
                } else {
                    try {
                        String respStr = new String(response.errorBody().bytes());
                        ApiErrorBean errorBean = GsonUtil.jsonToBean(respStr, ApiErrorBean.class);
                        // Falls back to a generic service error with code ERROR_APP when parsing
                        // yields no bean.
                        if (errorBean == null) {
                            errorBean = ApiErrorBean.create("服务错误");
                        }
                        callBack.onError(errorBean);
                    } catch (IOException e) {
                        e.printStackTrace();
                        callBack.onError(ApiErrorBean.create(e.getMessage()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onError(ApiErrorBean.create(e.getMessage()));
                    }
                }
            } else {
                callBack.onError(ApiErrorBean.create(response.code(), response.message()));
            }
        }
        callBack.onComplete();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        ApiErrorBean bean;
        // A lost connection is recognised only by this message text and reported as
        // ERROR_NET_CONNET. Any other throwable becomes ERROR_APP with its own message, which may
        // be null.
        if (t.getMessage() != null && t.getMessage().contains("unexpected end of stream on okhttp3.Address@")) {
            bean = ApiErrorBean.create(ApiErrorCode.ERROR_NET_CONNET, "没有网络");
        } else {
            bean = ApiErrorBean.create(t.getMessage());
        }
        callBack.onError(bean);
        callBack.onComplete();
    }


}
