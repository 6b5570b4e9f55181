/*
 * Maps a Retrofit result onto a DataCallBack: onSuccess or onError with an ApiErrorBean, then
 * onComplete. A 2xx body that is a BaseBean succeeds only with error code 0, and bodies of other
 * types pass straight through. Non-2xx replies are sorted by status and the WWW-Authenticate
 * header, and onFailure maps transport errors.
 */
package cn.evmerix.data.http.callBack;

import android.text.TextUtils;

import cn.evmerix.TokenOverEvent;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.BaseBean;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 有code以及data的
 */
public class ApiCallBack<T> implements Callback<T> {
    DataCallBack callBack;

    public ApiCallBack(DataCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {//2xx
            try {
                try {
                    // The cast throws ClassCastException when the body is not a BaseBean. A null
                    // body makes the next line throw instead, and the outer catch reports that as
                    // onError with the exception message.
                    BaseBean baseBean = (BaseBean) response.body();
                    if (baseBean.getErrCode() == 0) {
                        callBack.onSuccess(response.body());
                    } else {
                        // Only 10203 triggers the EventBus post. Every non-zero code, 10203
                        // included, still goes to onError with the body's own code and message.
                        if (baseBean.getErrCode() == 10203) {
                            EventBus.getDefault().post(new TokenOverEvent());
                        }
                        callBack.onError(ApiErrorBean.create(baseBean.getErrCode(), baseBean.getErrMsg()));
                    }
                } catch (ClassCastException e) {
                    // Bodies that are not a BaseBean have no error code to check, so they count as
                    // success.
                    callBack.onSuccess(response.body());
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onError(ApiErrorBean.create(e.getMessage()));
            }
        } else {
            //400-500
            //先检查token是否失效
            if (response.code() >= 400) {
                // For status 400 and up, an invalid-token header takes precedence over the error
                // body: stored user data is cleared and the fixed code 10203 is reported.
                String authentError = response.headers().get("WWW-Authenticate");
                if (authentError != null && authentError.contains("The access token provided is invalid")) {
                    AccountRepository.clearUseData();
                    callBack.onError(ApiErrorBean.create(10203, "登录失效，请退出重新登录"));
                } else {
                    try {
                        String s = new String(response.errorBody().bytes());
                        ApiErrorBean errorBean = GsonUtil.jsonToBean(s, ApiErrorBean.class);
                        callBack.onError(errorBean == null ? ApiErrorBean.create("服务错误") : errorBean);
                    } catch (IOException e) {
                        e.printStackTrace();
                        callBack.onError(ApiErrorBean.create(e.getMessage()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onError(ApiErrorBean.create(e.getMessage()));
                    }
                }
            } else {
                //300
                callBack.onError(ApiErrorBean.create(response.code(), response.message()));
            }
        }
        // Reached after whichever branch above reported its result, so the receiver hears
        // onComplete once per response.
        callBack.onComplete();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        ApiErrorBean bean;
        // The isEmpty check keeps a null message from throwing here. An OkHttp stream cut short
        // maps to -10090, and anything else becomes a bean built from the message alone.
        if (!TextUtils.isEmpty(t.getMessage()) && t.getMessage().contains("unexpected end of stream on okhttp3.Address@")) {
            bean = ApiErrorBean.create(-10090, "没有网络");
        } else {
            bean = ApiErrorBean.create(t.getMessage());
        }
        callBack.onError(bean);
        callBack.onComplete();
    }
}
