/*
 * Adds a typed data payload to BaseBean's error code and message.
 */
package cn.evmerix.data.data.bean.user;

import cn.evmerix.data.http.bean.BaseBean;

public class BaseResult<T> extends BaseBean {
    private T data;
}
