/*
 * Receives one result through onSuccess, a failure through onError, and an end signal through
 * onComplete.
 */
package cn.evmerix.data.data.callBack;

import cn.evmerix.data.http.apiBean.ApiErrorBean;

/**
 * 描述：数据层全部采用回调处理，分层解耦
 *
 */

public interface DataCallBack<T> {
    void onSuccess(T data);

    void onError(ApiErrorBean errorBean);

    void onComplete();
}
