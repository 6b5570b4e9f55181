/*
 * Receives a list result with a hasMore flag for paging, an ApiErrorBean on failure, and a
 * completion signal.
 */
package cn.evmerix.data.data.callBack;

import cn.evmerix.data.http.apiBean.ApiErrorBean;

import java.util.List;

/**
 * 数据层全部采用回调处理，分层解耦
 *
 */

public interface DataListCallBack<T> {
    void onSuccess(List<T> list, boolean hasMore);

    void onError(ApiErrorBean errorBean);

    void onComplete();
}
