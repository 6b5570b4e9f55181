/*
 * Requests behind the user info dialog: loading a profile, and setting or removing a hit and a
 * star on a user. Each method sends one request through the shared source, composes it with
 * applyAsySchedulers and registers it with addSubscription. On success it passes the response
 * code, or for the profile the data, to the matching IUserInfoDialog callback. Every other outcome
 * is left to BaseObserver. The methods share nothing but the source, so a set and a remove fired
 * close together may report in either order.
 */
package com.calririo.beautylive.presentation.ui.widget;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.repository.ISource;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;

public class UserInfoDialogPresenter extends BasePresenter<IUserInfoDialog> {
    private final ISource source = SourceFactory.create();

    public UserInfoDialogPresenter(IUserInfoDialog uiInterface) {
        super(uiInterface);
    }

    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric id, before any request. For
     * example, "123" becomes 123.
     */
    public void loadUserInfo(String userId) {
        addSubscription(source.getUserInfo(Integer.valueOf(userId)).compose(UserInfoDialogPresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().showUserInfo(response.getData());
                    }
                }));
    }

    /**
     * Only the code is passed on. The response data is ignored, so the dialog decides success from
     * the code alone.
     */
    public void setHit(String token, String userId) {
        addSubscription(source.setHit(token, userId).compose(UserInfoDialogPresenter.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUiInterface().getHitCode(response.getCode());
                    }
                }));
    }

    /**
     * Mirrors setHit, reporting through getRemoveHitCode.
     */
    public void removeHit(String token, String userId) {
        addSubscription(source.removeHit(token, userId).compose(UserInfoDialogPresenter.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUiInterface().getRemoveHitCode(response.getCode());
                    }
                }));
    }

    /**
     * Unlike the hit calls, the star calls also carry the room id. The response is typed as
     * String, but here too only the code is used.
     */
    public void starUser(String token, String userId, String roomId) {
        addSubscription(source.starUser(token, userId, roomId).compose(UserInfoDialogPresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().getStartCode(response.getCode());
                    }
                }));
    }

    /**
     * Mirrors starUser, reporting through getRemoveStartCode.
     */
    public void unStarUser(String token, String userId, String roomId) {
        addSubscription(source.unStarUser(token, userId, roomId).compose(UserInfoDialogPresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().getRemoveStartCode(response.getCode());
                    }
                }));
    }
}
