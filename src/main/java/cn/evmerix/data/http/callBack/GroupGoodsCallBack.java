/*
 * Maps a Retrofit result for a bare JSON body, with no response wrapper, onto a
 * GroupGoodsDataCallBack. Any non-null 2xx body counts as success, and a null body becomes code
 * -10080. Non-2xx replies and transport failures are handled as in the other callbacks, and
 * onComplete follows.
 */
package cn.evmerix.data.http.callBack;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.callBack.GroupGoodsDataCallBack;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 直接返回json，没有apiBean
 */
public class GroupGoodsCallBack<T> implements Callback<T> {
    GroupGoodsDataCallBack<T> dataListCallBack;

    public GroupGoodsCallBack(GroupGoodsDataCallBack<T> callBack) {
        this.dataListCallBack = callBack;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {//2xx
            try {
                T body = response.body();
                // With no wrapper there is no error code to check, so the presence of a body is
                // the only success test.
                if (body != null) {
                    dataListCallBack.onSuccess(body);
                } else {
                    dataListCallBack.onError(ApiErrorBean.create(-10080, "数据为空"));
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
                // An invalid-token header clears stored user data through AccountRepository and
                // reports code 10203, skipping the error body.
                if (authentError != null && authentError.contains("The access token provided is invalid")) {
                    AccountRepository.clearUseData();
                    dataListCallBack.onError(ApiErrorBean.create(10203, "登录失效，请退出重新登录"));
                } else {
                    try {
                        // errorBody() is read fully as a string and parsed with GsonUtil. A null
                        // result falls back to a generic server-error bean, and read or parse
                        // exceptions report their message.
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
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        try {
            ApiErrorBean bean;
            // A stream cut short by OkHttp maps to -10090. A null message throws here, and the
            // catch below reports that exception's message.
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
