/*
 * Each method sends one request and, on success, passes a result to the IMe view: the profile, the
 * follow or unfollow response code, the private-room limit, or the go-ahead to start playing.
 * Follow and unfollow also call UserInfo.setIsAttention statically before telling the view, so
 * code reading that value afterwards sees the new state. All subscriptions go through
 * addSubscription.
 */
package com.calririo.beautylive.presentation.ui.main.me;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.bean.room.PrivateLimitBean;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;

/**
 * A user's page: loads the profile, follows and unfollows them, checks private-room limits and passwords.
 */
public class MePresenter extends BasePresenter<IMe> {

    public MePresenter(IMe uiInterface) {
        super(uiInterface);
    }

    public void loadUserInfo(int userId) {
        addSubscription(SourceFactory.create().getUserInfo(userId)
                .compose(BasePresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().showInfo(response.getData());
                    }
                }));
    }

    public void starUser(String token, String uid, String roomId) {
        addSubscription(SourceFactory.create().starUser(token, uid, roomId)
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // setIsAttention is called on the class, not on a loaded instance, so the
                        // value is not tied to any one UserInfo object.
                        UserInfo.setIsAttention(1);
                        getUiInterface().getStartCode(response.getCode());
                    }
                }));
    }

    public void unStarUser(String token, String uid, String roomId) {
        addSubscription(SourceFactory.create().unStarUser(token, uid, roomId)
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Mirrors starUser: 0 after an unfollow, set before the view hears the
                        // code.
                        UserInfo.setIsAttention(0);
                        getUiInterface().getRemoveStartCode(response.getCode());
                    }
                }));
    }

    public void loadPrivateLimit(String anchorId) {
        addSubscription(SourceFactory.create().loadPrivateLimit(anchorId)
                .compose(BasePresenter.<BaseResponse<PrivateLimitBean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PrivateLimitBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PrivateLimitBean> response) {
                        // The limit data goes to the view as is; deciding on it is left to the
                        // view.
                        getUiInterface().showPrivateLimit(response.getData());
                    }
                }));
    }

    /** A right password (or a level that meets the room's prerequisite) lets the user into the room. */
    public void checkPrivatePass(String type, int plId, String pwd, String userId, String anchorId) {
        // type is parsed with Integer.parseInt before the request is built, so a non-numeric type
        // throws NumberFormatException in the caller and no request is sent; plId goes out as a
        // String. The repository takes the ids in a different order from this method's parameters.
        addSubscription(SourceFactory.create().checkPrivatePass(String.valueOf(plId), Integer.parseInt(type), pwd, userId, anchorId)
                .compose(BasePresenter.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // The response body is not read; success alone triggers
                        // startGoPlayFragment.
                        getUiInterface().startGoPlayFragment();
                    }
                }));
    }
}
