package com.calririo.beautylive.presentation.ui.room.player;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.GetFriendBean;
import com.calririo.beautylive.data.bean.PushStreamInfo;
import com.calririo.beautylive.data.bean.gift.Gift;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.repository.ISource;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;

import java.util.List;

/**
 * Server calls for the viewer side of a live room. Each public method starts one request on the
 * shared source, composes it with applyAsySchedulers and registers it through addSubscription.
 * Most then hand the response's code or data to one PlayerUiInterface callback on success; the two
 * message sends drop the success result. Every other outcome is left to BaseObserver. The calls
 * keep no state of their own, so their callbacks arrive independently and in any order. The two
 * gift sends share balanceObserver.
 */
public class PlayerPresenter extends BasePresenter<PlayerUiInterface> {
    /**
     * One source per presenter, reused by every request below.
     */
    private final ISource source = SourceFactory.create();

    public PlayerPresenter(PlayerUiInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * Only the response code is reported, not the data, so the screen decides from the code alone
     * whether the star took effect.
     */
    public void starUser(String token, String anchorId, String roomNum) {
        addSubscription(source.starUser(token, anchorId, roomNum).compose(PlayerPresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().getStartCode(response.getCode());
                    }
                }));
    }

    /**
     * Mirrors starUser, reporting the code through getRemoveStartCode.
     */
    public void unStarUser(String token, String anchorId, String roomNum) {
        addSubscription(source.unStarUser(token, anchorId, roomNum).compose(PlayerPresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().getRemoveStartCode(response.getCode());
                    }
                }));
    }

    public void loadGiftList() {
        addSubscription(source.getAvailableGifts().compose(PlayerPresenter.<BaseResponse<List<Gift>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<Gift>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Gift>> response) {
                        getUiInterface().showGiftList(response.getData());
                    }
                }));
    }

    /**
     * The playback url arrives as the response's string data.
     */
    public void loadPlaybackUrl(String roomNum) {
        addSubscription(source.getPlaybackUrl(roomNum).compose(PlayerPresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().onPlaybackReady(response.getData());
                    }
                }));
    }

    /**
     * The user id is read from the stored login when the call starts. Only the stream JSON, not
     * the whole PushStreamInfo, reaches onMyPushReady.
     */
    public void generatePushStreaming() {
        addSubscription(source.generatePushStreaming(LocalDataManager.getInstance().getLoginInfo().getUserId())
                .compose(PlayerPresenter.<BaseResponse<PushStreamInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PushStreamInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PushStreamInfo> response) {
                        getUiInterface().onMyPushReady(response.getData().getStreamJson());
                    }
                }));
    }

    public void loadUserInfo(String anchorId) {
        // Integer.valueOf throws NumberFormatException for a non-numeric anchorId, before any
        // request is made. For example, "123" becomes 123.
        addSubscription(source.getUserInfo(Integer.valueOf(anchorId)).compose(PlayerPresenter.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().showUserInfo(response.getData());
                    }
                }));
    }

    public void sendHongBaoGift(String token, String anchorId, String giftId) {
        // The third argument is fixed at "1", and the result is reported through balanceObserver
        // in the same way as sendGift.
        addSubscription(source.sendHongBaoGift(anchorId, giftId, "1").compose(PlayerPresenter.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(balanceObserver()));
    }

    public void sendGift(String anchorId, String giftId, int count, String goodsId) {
        // Count and goods id are forwarded unchanged. The screen learns the new balance only from
        // the response.
        addSubscription(source.sendGift(anchorId, giftId, count, goodsId).compose(PlayerPresenter.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(balanceObserver()));
    }

    /** 送礼后以服务器扣费后的余额为准 */
    private BaseObserver<BaseResponse<Object>> balanceObserver() {
        // A new observer is made for each send, so two gifts in flight each report their own
        // balance.
        return new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // The data object becomes its String.valueOf text. A null data therefore reaches
                // the screen as the text "null".
                getUiInterface().upDataLoginBalance(String.valueOf(response.getData()));
            }
        };
    }

    public void sendConferenceMsg(String userId, String json) {
        // The success result is dropped.
        addSubscription(source.sendConferenceMsg(userId, json).compose(PlayerPresenter.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                    }
                }));
    }

    public void sendFlyDanMuMsg(String content, String targetId) {
        // The parameters come in as content then target, but sendDanmuMsg receives target then
        // content.
        addSubscription(source.sendDanmuMsg(targetId, content).compose(PlayerPresenter.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                    }
                }));
    }

    public void getRoomToken(String roomNum, String userId, String role) {
        // The room number is sent both as text and as a long. Long.parseLong turns "1024" into
        // 1024 and throws NumberFormatException, before any request, if the text is not numeric.
        addSubscription(source.getRoomToken(userId, role, roomNum, Long.parseLong(roomNum))
                .compose(PlayerPresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().getRoomToken(response.getData());
                    }
                }));
    }
}
