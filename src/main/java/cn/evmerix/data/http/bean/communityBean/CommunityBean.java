/*
 * A community post read from JSON: id, title and content. The class declares getters only, so
 * values come from deserialization.
 */
package cn.evmerix.data.http.bean.communityBean;

import cn.evmerix.data.http.bean.BaseBean;

public class CommunityBean extends BaseBean {
    private int id;
    private String title;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
