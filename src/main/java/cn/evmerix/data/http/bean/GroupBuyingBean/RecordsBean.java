/*
 * One participant record: a group action id read from group_action_id, plus that participant's
 * profile, which may be null.
 */
package cn.evmerix.data.http.bean.GroupBuyingBean;

import com.google.gson.annotations.SerializedName;

public class RecordsBean {
    @SerializedName("group_action_id")
    private int groupActionId;
    private ProfileBean profile;

    public int getGroupActionId() {
        return groupActionId;
    }

    public ProfileBean getProfile() {
        return profile;
    }
}
