// Stand-in for JMessage's model.GroupInfo: a chat group by id.
package cn.jpush.im.android.api.model;

public class GroupInfo {
    private long groupId;

    public long getGroupID() {
        return groupId;
    }
}
