/*
 * Reply of the user info call: id, name and avator, plus errors.
 */
package cn.evmerix.data.data.bean.user;

import cn.evmerix.data.http.bean.BaseBean;

public class MemberBean extends BaseBean {
    public int id;
    public String name;
    public String avator;
}
