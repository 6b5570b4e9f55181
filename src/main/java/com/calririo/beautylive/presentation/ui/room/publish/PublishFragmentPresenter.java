/*
 * Server calls for the anchor's publishing screen. The token request and the private-room recovery
 * report back to PublishFragmentUiInterface. The live-status reports, the room deletion and the
 * message sends all go through run, which ignores success. The live-status calls read the current
 * room number from the stored login each time, so it must already be set when startLive or
 * stopLive runs.
 */
package com.calririo.beautylive.presentation.ui.room.publish;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.repository.ISource;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;

import rx.Observable;

public class PublishFragmentPresenter extends BasePresenter<PublishFragmentUiInterface> {
    private final ISource source = SourceFactory.create();

    public PublishFragmentPresenter(PublishFragmentUiInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * Long.parseLong needs a numeric room id. "1024" becomes 1024, and non-numeric text throws
     * NumberFormatException before any request.
     */
    public void getRoomToken(String roomId, String userId, String role) {
        addSubscription(source.getRoomToken(userId, role, roomId, Long.parseLong(roomId))
                .compose(PublishFragmentPresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().getRoomToken(response.getData());
                    }
                }));
    }

    /** 开播/停播上报：1 开始，0 结束 */
    public void startLive() {
        run(source.setLiveStatus(LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum(), "1"));
    }

    public void stopLive() {
        run(source.setLiveStatus(LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum(), "0"));
    }

    public void deletConferenceRoom(String roomId) {
        // Fire-and-forget: the screen gets no callback for the deletion, whatever its outcome.
        run(source.deletConferenceRoom(roomId));
    }

    public void sendConferenceMsg(String userId, String json) {
        run(source.sendConferenceMsg(userId, json));
    }

    public void sendFlyDanMuMsg(String roomId, String content) {
        // Here the argument order matches sendDanmuMsg (room, then content), unlike the viewer
        // presenter's version.
        run(source.sendDanmuMsg(roomId, content));
    }

    /**
     * The same callback runs from onSuccess and onDataFailure, so the screen sees the server's
     * code in both outcomes. Any other error stays with BaseObserver's own handling.
     */
    public void publishRecoveryPrivate(int plid) {
        addSubscription(source.publishRecoveryPrivate(plid).compose(PublishFragmentPresenter.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUiInterface().showRecoveryPrivateMsg(response.getCode());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        getUiInterface().showRecoveryPrivateMsg(response.getCode());
                    }
                }));
    }

    /**
     * Shared by the fire-and-forget calls. The subscription is still registered through
     * addSubscription like every other request, and success is ignored.
     */
    private void run(Observable<BaseResponse<Object>> call) {
        addSubscription(call.compose(PublishFragmentPresenter.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                    }
                }));
    }
}
