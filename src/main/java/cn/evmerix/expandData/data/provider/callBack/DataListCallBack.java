/*
 * Receives a list of items and a flag saying whether another page exists, or an error, plus a
 * completion signal.
 */
package cn.evmerix.expandData.data.provider.callBack;

import cn.evmerix.expandData.http.apiBean.ApiErrorBean;

import java.util.List;

public interface DataListCallBack<T> {

    void onSuccess(List<T> data, boolean isHasNextPage);

    void onError(ApiErrorBean result);

    void onComplete();
}
