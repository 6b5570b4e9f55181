/*
 * Callbacks for the user info dialog. UserInfoDialogPresenter feeds showUserInfo and the four
 * result-code callbacks for setting and removing hits and stars.
 */
package com.calririo.beautylive.presentation.ui.widget;

import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.bean.room.RoomAdminInfo;
import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface IUserInfoDialog extends BaseUiInterface {
    void showUserInfo(UserInfo info);

    void getAdminLists(List<RoomAdminInfo> list);

    void adminnullgoinit();

    void getHitCode(int code);

    void getRemoveHitCode(int code);

    void getStartCode(int code);

    void getRemoveStartCode(int code);

    void getReportCode();
}
