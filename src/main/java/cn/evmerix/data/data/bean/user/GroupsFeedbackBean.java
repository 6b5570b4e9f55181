/*
 * Reply to a goods feedback post: BaseBean's error fields plus an id.
 */
package cn.evmerix.data.data.bean.user;

import cn.evmerix.data.http.bean.BaseBean;

public class GroupsFeedbackBean extends BaseBean {
    public int id;
}
