/*
 * Callbacks through which PlayerPresenter hands server results to the player screen: the gift
 * list, the playback url, star result codes, user info, the own stream's JSON, a room token and
 * the balance after a gift.
 */
package com.calririo.beautylive.presentation.ui.room.player;

import com.calririo.beautylive.data.bean.GetFriendBean;
import com.calririo.beautylive.data.bean.gift.Gift;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface PlayerUiInterface extends BaseUiInterface {
    void showGiftList(List<Gift> giftList);

    void onPlaybackReady(String playbackUrl);

    void getStartCode(int code);

    void getRemoveStartCode(int code);

    void showUserInfo(UserInfo userInfo);

    void showFriendList(List<GetFriendBean> friendBeanList);

    /**
     * PlayerPresenter passes PushStreamInfo's stream JSON here, not a bare address.
     */
    void onMyPushReady(String address);

    void getRoomToken(String token);

    /**
     * PlayerPresenter passes String.valueOf of the response data, so a null arrives as "null".
     */
    void upDataLoginBalance(String balance);
}
