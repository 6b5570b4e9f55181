/*
 * Receives one parsed result or an error, plus a completion signal.
 */
package cn.evmerix.expandData.data.provider.callBack;

import cn.evmerix.expandData.http.apiBean.ApiErrorBean;

public interface DataCallBack<T> {

    void onSuccess(T data);

    void onError(ApiErrorBean result);

    void onComplete();
}
