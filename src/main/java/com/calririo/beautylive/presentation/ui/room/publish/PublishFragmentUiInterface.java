/*
 * Adds to BaseUiInterface the calls through which the publish screen receives a room token, its
 * friend list, a private-message count and an updated balance string.
 */
package com.calririo.beautylive.presentation.ui.room.publish;

import com.calririo.beautylive.data.bean.GetFriendBean;
import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface PublishFragmentUiInterface extends BaseUiInterface {

    //获取房间token
    public void getRoomToken(String room_token);
    //好友列表
    public void showFriendList(List<GetFriendBean> getFriendBeenList);
    //更新私聊数字
    public void showRecoveryPrivateMsg(int count);
    //更新余额
    public void upDataLoginBalance(String balance);
}
