/*
 * Declares the same three methods as DataCallBack but is a separate type, so the two are not
 * interchangeable.
 */
package cn.evmerix.data.data.callBack;

import cn.evmerix.data.http.apiBean.ApiErrorBean;

/**
 * 底部商品拼团用
 * 通用的DataCallBack不好用于这里
 *
 */

public interface GroupGoodsDataCallBack<T> {
    void onSuccess(T data);

    void onError(ApiErrorBean errorBean);

    void onComplete();
}
