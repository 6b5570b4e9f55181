/*
 * Implemented by the user-page screen; MePresenter calls its methods only from onSuccess handlers,
 * after a request has succeeded.
 */
package com.calririo.beautylive.presentation.ui.main.me;

import com.calririo.beautylive.data.bean.me.PlayBackInfo;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.bean.room.PrivateLimitBean;
import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * View contract of a user's page: the profile, follow results, and the private-room checks.
 */
public interface IMe extends BaseUiInterface {
    void showInfo(UserInfo userInfo);

    void getPlayLists(List<PlayBackInfo> playBackInfoList);

    void getPlayUrl(String playUrl);

    void getHitCode(int code);

    void getRemoveHitCode(int code);

    /**
     * Called with the response code after a follow succeeds; getRemoveStartCode does the same for
     * an unfollow.
     */
    void getStartCode(int code);

    void getRemoveStartCode(int code);

    void showPrivateLimit(PrivateLimitBean bean);

    void startGoPlayFragment();
}
