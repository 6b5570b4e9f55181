/*
 * One join record of a group, holding only a profile object.
 */
package cn.evmerix.data.http.bean.GroupBuyingBean;

public class AddGroupListBean {
    private ProfileBean profile;

    public ProfileBean getProfile() {
        return profile;
    }
}
