/*
 * Extends BaseBean with a domain, a token and a long expire_time.
 */
package cn.evmerix.data.http.bean.common;

import cn.evmerix.data.http.bean.BaseBean;

public class QiNiuTokenBean extends BaseBean {
    public String domain;
    public String token;
    public long expire_time;
}
